/*
 * Stand-in for the mPaaS Nebula container's JS-API event (com.alipay.mobile.h5container.api):
 * the action the mini-program called and its parameters.
 */
package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

public class H5Event {
    private final String action;
    private final JSONObject param;

    public H5Event(String action, JSONObject param) {
        this.action = action;
        this.param = param;
    }

    public String getAction() {
        return action;
    }

    public JSONObject getParam() {
        return param;
    }
}
