/*
 * Decides at launch between the privacy screen and the mini-program, using the framework's record
 * of whether the user agreed. It stays registered on the default EventBus for its whole life, so
 * the privacy flow can tell it to start the mini-program or to close. actionStartFromService lets
 * code outside any screen bring this task forward.
 */
package com.belbevo.dinggong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.mobile.framework.quinoxless.QuinoxlessPrivacyUtil;
import com.belbevo.dinggong.event.UserEvent;
import com.belbevo.dinggong.privacy.PrivacyActivity;
import com.mpaas.nebula.adapter.api.MPNebula;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Launcher. Until the user agrees to the privacy terms it shows PrivacyActivity; then it starts the
 * mini-program in the container and stays beneath it. UserEvent REINIT (agreed) starts the
 * mini-program, CLOSE closes the app.
 */
public class MainActivity extends Activity {
    private static final String MINI_APP_ID = "0000000000000001";

    /**
     * Brings the app's task to front, as the launcher icon does.
     */
    public static void actionStartFromService(Context context) {
        // NEW_TASK is needed when the context is not an Activity, such as a service; with the
        // launcher action and category the intent matches the launcher's, so an existing task is
        // brought to front.
        Intent intent = new Intent(context, MainActivity.class)
                .setAction(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before either branch so an event sent from PrivacyActivity reaches this
        // screen; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        if (QuinoxlessPrivacyUtil.isUserAgreed(this)) {
            MPNebula.startApp(MINI_APP_ID);
        } else {
            PrivacyActivity.startIntent(this);
        }
    }

    /**
     * MAIN delivery runs startApp and finish on the main thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        if (event.type == UserEvent.REINIT) {
            MPNebula.startApp(MINI_APP_ID);
        } else if (event.type == UserEvent.CLOSE) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops the bus from holding this finished screen and delivering to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
