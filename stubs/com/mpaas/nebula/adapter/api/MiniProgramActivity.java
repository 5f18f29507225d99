/*
 * Stand-in for the mPaaS mini-program container screen (a host program, not rebuilt here). It
 * shows the registered loading view, then the page: the mini-program's app id and the custom views
 * the mini-program creates (embed). It hands the mini-program's JS-API calls to the registered
 * plugins (call) and its messages to custom views (message), and records in SENT what native code
 * sends back: "result <action> <json>" for bridge results, "event <name> <json>" for
 * sendDataWarpToWeb.
 */
package com.mpaas.nebula.adapter.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Bridge;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5CallBack;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5Session;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebula.view.MPBaseEmbedView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MiniProgramActivity extends Activity implements H5Page, H5Bridge, H5Session {
    public static final String EXTRA_APP_ID = "appId";
    /** What native code sent to the mini-program, in order. */
    public static final List<String> SENT = Collections.synchronizedList(new ArrayList<>());
    static final Map<String, String> PLUGINS = new HashMap<>();
    static final Map<String, String> EMBED_VIEWS = new HashMap<>();
    static Class<? extends MPTinyBaseIntermediateLoadingView> loadingViewClass;
    private static MiniProgramActivity top;

    public static final H5Service SERVICE = new H5Service() {
        @Override
        public H5Page getTopH5Page() {
            return top;
        }

        @Override
        public H5Session getTopSession() {
            return top;
        }
    };

    private final Map<String, H5SimplePlugin> plugins = new HashMap<>();
    private final Map<String, H5EventFilter> filters = new HashMap<>();
    private final Map<String, MPBaseEmbedView> embedViews = new LinkedHashMap<>();
    private LinearLayout page;
    private boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        top = this;
        String appId = getIntent().getStringExtra(EXTRA_APP_ID);
        FrameLayout root = new FrameLayout(this);
        page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView appIdView = new TextView(this);
        appIdView.setText(appId);
        page.addView(appIdView);
        root.addView(page);
        if (loadingViewClass != null) {
            MPTinyBaseIntermediateLoadingView loading;
            try {
                loading = loadingViewClass.getConstructor(Context.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            MPTinyBaseIntermediateLoadingView.AppInfo appInfo = new MPTinyBaseIntermediateLoadingView.AppInfo();
            appInfo.appId = appId;
            loading.initView(appInfo);
            page.setVisibility(View.GONE);
            root.addView(loading);
            // Here the loading view goes on the next pass of the main loop, so onError is never
            // called; the mPaaS container keeps the view until the mini-program has loaded and
            // calls onError when loading fails.
            root.post(() -> {
                root.removeView(loading);
                page.setVisibility(View.VISIBLE);
            });
        }
        setContentView(root);
    }

    /** The mini-program calls a JS API; returns whether a plugin handled it. */
    public boolean call(String action, JSONObject param) {
        String className = PLUGINS.get(action);
        if (className == null) {
            return false;
        }
        H5SimplePlugin plugin = plugins.get(className);
        if (plugin == null) {
            plugin = (H5SimplePlugin) newInstance(className);
            H5EventFilter filter = new H5EventFilter();
            plugin.onPrepare(filter);
            plugins.put(className, plugin);
            filters.put(className, filter);
        }
        return filters.get(className).hasAction(action) && plugin.handleEvent(new H5Event(action, param), context(action));
    }

    /** The mini-program's page shows a custom view of this type, with its render data (or null). */
    public MPBaseEmbedView embed(String type, JSONObject render) {
        MPBaseEmbedView view = (MPBaseEmbedView) newInstance(EMBED_VIEWS.get(type));
        view.create(this, this);
        View androidView = view.getView(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                String.valueOf(embedViews.size()), type, new HashMap<>());
        if (androidView != null) {
            page.addView(androidView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        embedViews.put(type, view);
        if (render != null) {
            view.onReceivedRender(render, context(type));
        }
        if (resumed) {
            view.onWebViewResume();
        }
        return view;
    }

    /** The mini-program posts a message to its custom view of this type. */
    public void message(String type, String name, JSONObject data) {
        embedViews.get(type).onReceivedMessage(name, data, context(type));
    }

    private H5BridgeContext context(String name) {
        return new H5BridgeContext() {
            @Override
            public Activity getActivity() {
                return MiniProgramActivity.this;
            }

            @Override
            public boolean sendBridgeResult(JSONObject result) {
                SENT.add("result " + name + " " + result);
                return true;
            }
        };
    }

    private static Object newInstance(String className) {
        if (className == null) {
            throw new IllegalArgumentException("nothing registered");
        }
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public H5Bridge getBridge() {
        return this;
    }

    @Override
    public void sendDataWarpToWeb(String name, JSONObject data, H5CallBack callBack) {
        // The callBack is never invoked here; in Nebula it receives the page's reply to the event.
        SENT.add("event " + name + " " + data);
    }

    @Override
    public boolean exitSession() {
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        top = this;
        resumed = true;
        for (MPBaseEmbedView view : embedViews.values()) {
            view.onWebViewResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        for (MPBaseEmbedView view : embedViews.values()) {
            view.onWebViewPause();
        }
    }

    @Override
    protected void onDestroy() {
        for (MPBaseEmbedView view : embedViews.values()) {
            view.onWebViewDestory();
        }
        if (top == this) {
            top = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (MPBaseEmbedView view : embedViews.values()) {
            view.onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }
}
