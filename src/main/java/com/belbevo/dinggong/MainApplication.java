/*
 * Sets up the mini-program container and the app's native services in two steps. attachBaseContext
 * saves the context, registers the custom views by their type names and calls
 * QuinoxlessFramework.setup; onCreate then calls QuinoxlessFramework.init and starts sound and
 * speech. Work that needs the finished framework (the JS-API plugin, the loading view and push)
 * runs in the onPostInit callback. FrontTracker follows screen starts and stops for the whole
 * process and reports them to SocketService.
 */
package com.belbevo.dinggong;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alipay.mobile.framework.quinoxless.IInitCallback;
import com.alipay.mobile.framework.quinoxless.QuinoxlessFramework;
import com.belbevo.dinggong.home.HomeWindowEmbedView;
import com.belbevo.dinggong.mini.MiniJSApiPlugin;
import com.belbevo.dinggong.mini.TinyStartupLoadingView;
import com.belbevo.dinggong.mqtt.SocketService;
import com.belbevo.dinggong.sound.SoundUtils;
import com.belbevo.dinggong.sound.SpeechUtil;
import com.belbevo.dinggong.view.AMapHeatEmbedView;
import com.belbevo.dinggong.view.AMapNaviEmbedView;
import com.belbevo.dinggong.view.FareSlideEmbedView;
import com.belbevo.dinggong.view.OrderSlideEmbedView;
import com.mpaas.mps.adapter.api.MPPush;
import com.mpaas.nebula.adapter.api.MPEmbedViewHelper;
import com.mpaas.nebula.adapter.api.MPNebula;
import com.mpaas.nebula.adapter.api.MPTinyHelper;

/**
 * Starts the mini-program container with the app's native parts: the custom views the
 * mini-program's pages show (by type), the JS-API plugin, the loading view, push, sound and
 * speech. It also tells SocketService whether any screen of the app is in front.
 */
public class MainApplication extends Application {
    /**
     * Set in attachBaseContext, before onCreate, so getContext is null only before the application
     * is attached.
     */
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        context = this;
        // Each type string is what a mini-program page names to get the native view of that class;
        // all are registered before the framework is set up.
        MPEmbedViewHelper.registerEmbedView(HomeWindowEmbedView.class.getName(), "home_window");
        MPEmbedViewHelper.registerEmbedView(AMapNaviEmbedView.class.getName(), "navi_map");
        MPEmbedViewHelper.registerEmbedView(AMapHeatEmbedView.class.getName(), "heat_map");
        MPEmbedViewHelper.registerEmbedView(FareSlideEmbedView.class.getName(), "fare_slide");
        MPEmbedViewHelper.registerEmbedView(OrderSlideEmbedView.class.getName(), "order_slide");
        QuinoxlessFramework.setup(this, new IInitCallback() {
            @Override
            public void onPostInit() {
                // Runs only once the framework finishes initialising, so the plugin, loading view
                // and push are registered on a ready container, not directly in attachBaseContext.
                MPNebula.registerH5Plugin(MiniJSApiPlugin.class.getName(), "", "page", MiniJSApiPlugin.MPNEBULA_REGISTER_STRS);
                MPTinyHelper.getInstance().setLoadingViewClass(TinyStartupLoadingView.class);
                MPPush.init(MainApplication.this);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Completes the setup begun in attachBaseContext.
        QuinoxlessFramework.init();
        SoundUtils.getInstance().init(this);
        // Speech is started with the id stored in the xfyun_id string resource.
        SpeechUtil.init(this, getString(R.string.xfyun_id));
        // Registered once for the process, so FrontTracker sees every activity of this process
        // started from here on.
        registerActivityLifecycleCallbacks(new FrontTracker());
    }

    /**
     * Counts the started screens; SocketService brings the app to front for an assigned order
     * only while none is.
     */
    private static class FrontTracker implements ActivityLifecycleCallbacks {
        /**
         * Screens between start and stop; on a move between two screens the new one starts before
         * the old one stops, so the count stays above 0. E.g. A open (1), B starts (2), A stops
         * (1); pressing Home stops B (0) and reports false.
         */
        private int started;

        @Override
        public void onActivityStarted(Activity activity) {
            started++;
            // Reported on every start, not just the first; if SocketService is not ready, the
            // report is skipped and waits for the next start or stop.
            if (SocketService.isReady()) SocketService.getInstance().setFrontStatus(true);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            started--;
            // Only the stop that brings the count to 0 reports false.
            if (started == 0 && SocketService.isReady()) SocketService.getInstance().setFrontStatus(false);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
