/*
 * Wraps a Dialog around an inflated layout and lets callers set its size, cancel rules, enter and
 * exit animations, texts and click handlers. The size and the in animation are stored and applied
 * only in show, while the out animation runs in dismissDialog before the real dismiss. Views are
 * found by id in contentView, so every id passed in must belong to the inflated layout.
 */
package anda.travel.view.dialog;

import anda.travel.driver.R;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

/**
 * A dialog of the app's own layout: its size, the animations it comes and goes with, and the
 * texts and clicks of its views by id.
 */
public class ExSweetAlertDialog extends Dialog {

    /**
     * Click callbacks receive the dialog so they can dismiss it or read its views.
     */
    public interface OnDialogClickListener {
        void onClick(ExSweetAlertDialog dialog);
    }

    private final View contentView;
    /**
     * Animation resource ids; 0, the default, means no animation.
     */
    private int inAnimation;
    private int outAnimation;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public ExSweetAlertDialog(Context context, int layoutRes) {
        super(context, R.style.alert_dialog);
        // Inflated without a parent, so the root's own layout_width and layout_height are not
        // applied; the window size comes from width and height instead.
        contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        setContentView(contentView);
        // A transparent window background lets the layout's own shape and margins show instead of
        // the window's default background.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setCancelOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }

    public void setInAnimation(int animRes) {
        inAnimation = animRes;
    }

    public void setOutAnimation(int animRes) {
        outAnimation = animRes;
    }

    public void setDialogWidth(int width) {
        this.width = width;
    }

    public void setDialogHeight(int height) {
        this.height = height;
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView, and
     * NullPointerException if no view has that id.
     */
    public void setText(int viewId, String text) {
        ((TextView) findView(viewId)).setText(text);
    }

    public void setOnClickListener(int viewId, OnDialogClickListener listener) {
        // findView returns null for an unknown id, which fails here at once, not at click time.
        findView(viewId).setOnClickListener(v -> listener.onClick(this));
    }

    public View findView(int viewId) {
        return contentView.findViewById(viewId);
    }

    @Override
    public void show() {
        super.show();
        // Applied on every show, so size setters called while the dialog is showing take effect at
        // the next show.
        getWindow().setLayout(width, height);
        if (inAnimation != 0) {
            contentView.startAnimation(AnimationUtils.loadAnimation(getContext(), inAnimation));
        }
    }

    /**
     * Goes with its out animation, if it has one.
     */
    public void dismissDialog() {
        if (outAnimation == 0) {
            dismiss();
            return;
        }
        Animation out = AnimationUtils.loadAnimation(getContext(), outAnimation);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted instead of called directly, so the window is removed after the animation
                // callback returns, not from inside it.
                contentView.post(ExSweetAlertDialog.this::dismiss);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentView.startAnimation(out);
    }
}
