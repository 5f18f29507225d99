/*
 * Stand-in for the mPaaS upgrade component's forced-exit callback
 * (com.alipay.mobile.android.security.upgrade.download.normal).
 */
package com.alipay.mobile.android.security.upgrade.download.normal;

import com.alipay.mobile.framework.MicroApplicationContext;

public interface UpgradeForceExitCallback {
    boolean needForceExit(boolean isForceUpgrade, MicroApplicationContext context);

    void doForceExit(boolean isForceUpgrade, MicroApplicationContext context);
}
