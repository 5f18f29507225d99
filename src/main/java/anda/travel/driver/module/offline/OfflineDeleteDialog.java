package anda.travel.driver.module.offline;

import anda.travel.driver.R;
import anda.travel.utils.DisplayUtil;
import anda.travel.view.dialog.ExSweetAlertDialog;

import android.content.Context;
import android.view.View;

/**
 * Full-screen delete confirmation. Both buttons dismiss the dialog first and then call the same
 * listener, so the listener must check the clicked view's id.
 */
public class OfflineDeleteDialog extends ExSweetAlertDialog {

    /**
     * 有按键的构造函数
     */
    public OfflineDeleteDialog(Context context, View.OnClickListener listener) {
        super(context, R.layout.dialog_offline_delete);

        setDialogWidth(DisplayUtil.getScreenWidth(context));
        // Subtracts the status bar height so the dialog fills the area below it.
        setDialogHeight(DisplayUtil.getScreenHeight(context) - DisplayUtil.getStatusBarHeight(context));
        setInAnimation(R.anim.dialog_selecter_in);
        setOutAnimation(R.anim.dialog_selecter_out);

        View mTvDelete = findViewById(R.id.tv_delete);
        mTvDelete.setOnClickListener(v -> onButtonClick(listener, v));

        View mTvCancel = findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(v -> dismissAndNotify(listener, v));
    }

    final void onButtonClick(View.OnClickListener onClickListener, View view) {
        dismissDialog();
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }

    private void dismissAndNotify(View.OnClickListener onClickListener, View view) {
        dismissDialog();
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }
}
