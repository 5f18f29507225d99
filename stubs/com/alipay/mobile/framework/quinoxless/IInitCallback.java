/*
 * Stand-in for the mPaaS framework's start-up callback (com.alipay.mobile.framework.quinoxless).
 */
package com.alipay.mobile.framework.quinoxless;

public interface IInitCallback {
    void onPostInit();
}
