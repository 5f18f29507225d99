/*
 * Stand-in for the mPaaS upgrade component (com.mpaas.mpaasadapter.api.upgrade). There is no
 * upgrade server here: it finds no new version and a download fails.
 */
package com.mpaas.mpaasadapter.api.upgrade;

import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeDownloadCallback;
import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeForceExitCallback;
import com.alipay.mobile.android.security.upgrade.util.UpgradeConstants;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;

public class MPUpgrade {
    public void setForceExitCallback(UpgradeForceExitCallback callback) {
    }

    public int fastCheckHasNewVersion() {
        return UpgradeConstants.HAS_NO_NEW_VERSION;
    }

    public ClientUpgradeRes fastGetClientUpgradeRes() {
        return null;
    }

    public void update(ClientUpgradeRes res, UpgradeDownloadCallback callback) {
        callback.onFailed(-1, "no upgrade server");
    }
}
