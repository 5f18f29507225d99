/*
 * Provides the loading view shown while a tiny app starts. Every constructor first sets
 * FLAG_FULLSCREEN on the host window and then inflates activity_loading into this view. update,
 * onError and initView ignore the app info they are given, so the inflated layout never changes
 * after construction.
 */
package com.belbevo.dinggong.mini;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.mpaas.nebula.adapter.api.MPTinyBaseIntermediateLoadingView;
import com.belbevo.dinggong.R;

public class TinyStartupLoadingView extends MPTinyBaseIntermediateLoadingView {

    public TinyStartupLoadingView(Context context) {
        super(context);
        ((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        init();
    }

    public TinyStartupLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        init();
    }

    public TinyStartupLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        init();
    }

    private void init() {
        // With attachToRoot set to true, the inflated layout is added as a child of this view.
        LayoutInflater.from(getContext()).inflate(R.layout.activity_loading, this, true);
    }

    @Override
    public void update(AppInfo appInfo) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void initView(AppInfo appInfo) {

    }
}
