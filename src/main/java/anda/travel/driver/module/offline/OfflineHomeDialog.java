/*
 * Shows a modal notice built from a string template filled with the city name, or a fixed fallback
 * text when the city is null. Three clickable views all forward their clicks to one
 * caller-supplied listener, and show() then widens the window to a share of the screen width.
 */
package anda.travel.driver.module.offline;

import anda.travel.driver.R;
import anda.travel.utils.DisplayUtil;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Description: 离线提示对话框
 */

public class OfflineHomeDialog extends Dialog {

    public OfflineHomeDialog(Context context, String city, final View.OnClickListener listener) {
        super(context, R.style.alert_dialog);
        // The layout must be set before any findViewById call, or the lookups below would find no
        // views.
        setContentView(R.layout.dialog_offline_home);
        ((TextView) findViewById(R.id.tv_content)).setText(context.getString(R.string.offline_home_notice_content, city == null ? "当前城市" : city));
        // All three views forward to the same listener, so the caller tells them apart by the
        // view's id. A null listener makes these clicks do nothing, and none of the handlers
        // dismisses the dialog.
        findViewById(R.id.tv1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClick(v);
            }
        });
        findViewById(R.id.tv2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClick(v);
            }
        });
        findViewById(R.id.tv3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClick(v);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The width is changed after super.show(). For example, a screen 1080 px wide gives a
        // width of (int) (1080 * 0.7) = 756 px.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (DisplayUtil.getScreenWidth(getContext()) * 0.7);
        getWindow().setAttributes(params);
    }
}
