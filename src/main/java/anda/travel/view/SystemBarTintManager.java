/*
 * Adds one tint view to the activity's decor view when constructed; later calls only toggle its
 * visibility and set its background. The window's status bar flags are left as they are.
 */
package anda.travel.view;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Draws a colour under a translucent status bar: a view of the status bar's height at the top of
 * the window's decor view.
 */
public class SystemBarTintManager {

    private final View statusBarTintView;

    public SystemBarTintManager(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        statusBarTintView = new View(activity);
        // FrameLayout params with the height from the platform's status_bar_height resource, or 0
        // if there is none.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity.getResources()));
        params.gravity = Gravity.TOP;
        statusBarTintView.setLayoutParams(params);
        // Hidden until setStatusBarTintEnabled(true), so creating the manager alone changes
        // nothing on screen.
        statusBarTintView.setVisibility(View.GONE);
        // Added last, so it draws above the decor view's existing children along the top edge.
        decorView.addView(statusBarTintView);
    }

    private static int getStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintResource(int colorRes) {
        // A colour or drawable resource becomes the view's background; it shows only while the
        // tint is enabled.
        statusBarTintView.setBackgroundResource(colorRes);
    }
}
