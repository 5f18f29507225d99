/*
 * Stand-in for mPaaS's mini-program resource access (com.alipay.mobile.nebulaappproxy.api): the
 * app's own resources.
 */
package com.alipay.mobile.nebulaappproxy.api;

import android.content.res.Resources;

import com.mpaas.framework.adapter.api.MPFramework;

public class H5AppProxyUtil {
    public static Resources getResources() {
        return MPFramework.getApplicationContext().getResources();
    }
}
