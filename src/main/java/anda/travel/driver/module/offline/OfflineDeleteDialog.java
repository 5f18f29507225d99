/*
 * Builds a delete confirmation dialog sized to the full screen width and to the screen height
 * minus the status bar, with custom enter and exit animations. Both the delete and the cancel view
 * close the dialog and pass the clicked view to the single listener, which tells them apart by
 * view id.
 */
package anda.travel.driver.module.offline;

import anda.travel.driver.R;
import anda.travel.utils.DisplayUtil;
import anda.travel.view.dialog.ExSweetAlertDialog;

import android.content.Context;
import android.view.View;

public class OfflineDeleteDialog extends ExSweetAlertDialog {

    /**
     * 有按键的构造函数
     */
    public OfflineDeleteDialog(Context context, View.OnClickListener listener) {
        super(context, R.layout.dialog_offline_delete);

        setDialogWidth(DisplayUtil.getScreenWidth(context));
        setDialogHeight(DisplayUtil.getScreenHeight(context) - DisplayUtil.getStatusBarHeight(context));
        setInAnimation(R.anim.dialog_selecter_in);
        setOutAnimation(R.anim.dialog_selecter_out);

        View deleteView = findViewById(R.id.tv_delete);
        deleteView.setOnClickListener(v -> dismissAndNotify(listener, v));

        View cancelView = findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(v -> dismissAndNotify(listener, v));
    }

    /**
     * The dialog closes before the listener runs. With a null listener, both buttons only close
     * it.
     */
    private void dismissAndNotify(View.OnClickListener onClickListener, View view) {
        dismissDialog();
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }
}
