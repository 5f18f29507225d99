/*
 * Stand-in for the mPaaS mini-program custom view base (com.alipay.mobile.nebula.view): the
 * container creates a registered view, asks it for its Android view and passes it the page's
 * render data, messages, permission results and lifecycle.
 */
package com.alipay.mobile.nebula.view;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Page;

import java.util.Map;

public abstract class MPBaseEmbedView {
    private Context context;

    /** Called by the container: keeps the page's context, then runs onEmbedViewCreate. */
    public final void create(Context context, H5Page h5Page) {
        this.context = context;
        onEmbedViewCreate(context, h5Page);
    }

    public Context getContext() {
        return context;
    }

    public void onEmbedViewCreate(Context context, H5Page h5Page) {
    }

    public abstract View getView(int width, int height, String viewId, String type, Map<String, String> params);

    public void onReceivedMessage(String name, JSONObject data, H5BridgeContext bridgeContext) {
    }

    public void onReceivedRender(JSONObject data, H5BridgeContext bridgeContext) {
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onWebViewResume() {
    }

    public void onWebViewPause() {
    }

    public void onWebViewDestory() {
    }
}
