/*
 * Stand-in for the mPaaS upgrade component's download callback
 * (com.alipay.mobile.android.security.upgrade.download.normal): the steps of a package download.
 */
package com.alipay.mobile.android.security.upgrade.download.normal;

public interface UpgradeDownloadCallback {
    void onPrepare();

    void onProgress(int progress);

    void onCancel();

    void onFinish(String savePath);

    void onFailed(int code, String message);
}
