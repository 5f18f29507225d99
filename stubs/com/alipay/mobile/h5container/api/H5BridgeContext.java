/*
 * Stand-in for the mPaaS Nebula container's JS-API call context
 * (com.alipay.mobile.h5container.api): the page's activity and the way back to the caller.
 */
package com.alipay.mobile.h5container.api;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

public interface H5BridgeContext {
    Activity getActivity();

    boolean sendBridgeResult(JSONObject result);
}
