/*
 * Forwards upgrade-download events to the home embed view's progress dialog. Every callback is
 * posted to a Handler on the main looper, so the dialog is only touched on the UI thread,
 * whichever thread reports. onPrepare opens the dialog and onProgress updates it. onCancel,
 * onFinish and onFailed each close it; onFinish then opens the system installer on the saved file,
 * and onFailed shows the failure message as a toast.
 */
package com.belbevo.dinggong.home;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeDownloadCallback;

import java.io.File;

/**
 * Shows the progress of an upgrade download in the home view's progress dialog, on the main
 * thread, and hands the downloaded package to Android's installer.
 */
public class DownloadCallback implements UpgradeDownloadCallback {
    private final HomeWindowEmbedView embedView;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DownloadCallback(HomeWindowEmbedView embedView, Context context) {
        this.embedView = embedView;
        this.context = context;
    }

    @Override
    public void onPrepare() {
        handler.post(embedView::showDownloadProgressDialog);
    }

    @Override
    public void onProgress(int progress) {
        handler.post(() -> embedView.updateDownloadProgressDialog(progress));
    }

    @Override
    public void onCancel() {
        handler.post(embedView::cancelDownloadProgressDialog);
    }

    @Override
    public void onFinish(String savePath) {
        handler.post(() -> {
            embedView.cancelDownloadProgressDialog();
            // The file is exposed through a content URI whose authority is the package name plus
            // ".fileprovider". That authority must match a FileProvider declared for the app, or
            // getUriForFile throws inside the posted task.
            Intent install = new Intent(Intent.ACTION_VIEW).setDataAndType(FileProvider.getUriForFile(context,
                    context.getPackageName() + ".fileprovider", new File(savePath)), "application/vnd.android.package-archive");
            // NEW_TASK is needed because context need not be an activity. The read grant lets the
            // installer open the content URI it is given.
            context.startActivity(install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
        });
    }

    @Override
    public void onFailed(int code, String message) {
        handler.post(() -> {
            embedView.cancelDownloadProgressDialog();
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        });
    }
}
