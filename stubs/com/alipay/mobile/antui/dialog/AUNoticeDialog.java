/*
 * Stand-in for the mPaaS AntUI notice dialog (com.alipay.mobile.antui.dialog): a title, a message
 * and two buttons, each of which closes the dialog and calls its listener.
 */
package com.alipay.mobile.antui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Puts the message above a positive button and then a negative one; either button first dismisses
 * the dialog and then calls its listener if one is set, so without a listener it only closes.
 */
public class AUNoticeDialog extends Dialog {
    public interface OnClickPositiveListener {
        void onClick();
    }

    public interface OnClickNegativeListener {
        void onClick();
    }

    private OnClickPositiveListener positiveListener;
    private OnClickNegativeListener negativeListener;

    public AUNoticeDialog(Context context, CharSequence title, CharSequence message, String positiveText,
                          String negativeText, boolean cancelable) {
        super(context);
        setTitle(title);
        setCancelable(cancelable);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        layout.addView(messageView);
        Button positive = new Button(context);
        positive.setText(positiveText);
        positive.setOnClickListener(v -> {
            dismiss();
            if (positiveListener != null) positiveListener.onClick();
        });
        layout.addView(positive);
        Button negative = new Button(context);
        negative.setText(negativeText);
        negative.setOnClickListener(v -> {
            dismiss();
            if (negativeListener != null) negativeListener.onClick();
        });
        layout.addView(negative);
        setContentView(layout);
    }

    public void setPositiveListener(OnClickPositiveListener listener) {
        positiveListener = listener;
    }

    public void setNegativeListener(OnClickNegativeListener listener) {
        negativeListener = listener;
    }
}
