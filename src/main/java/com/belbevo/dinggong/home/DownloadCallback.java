package com.belbevo.dinggong.home;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeDownloadCallback;

/**
 * Shows the progress of an upgrade download in the home view's progress dialog, on the main
 * thread.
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
        handler.post(embedView::cancelDownloadProgressDialog);
    }

    @Override
    public void onFailed(int code, String message) {
        handler.post(() -> {
            embedView.cancelDownloadProgressDialog();
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        });
    }
}
