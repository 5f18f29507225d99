/*
 * Stand-in for the mPaaS upgrade component's constants
 * (com.alipay.mobile.android.security.upgrade.util).
 */
package com.alipay.mobile.android.security.upgrade.util;

public class UpgradeConstants {
    public static final int HAS_NO_NEW_VERSION = 0;
    public static final int HAS_NEW_VERSION = 1;
}
