/*
 * Helpers shared by the Dinggong tests. state resets the statics that outlive a test, and agreed
 * records privacy consent the way the consent screen does. Tests call state first in setUp, then
 * agreed when they should start past the consent screen, both before AppRunner.start.
 */
package com.belbevo.dinggong;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alipay.mobile.framework.quinoxless.QuinoxlessPrivacyUtil;
import com.belbevo.dinggong.mqtt.SocketService;
import com.belbevo.dinggong.push.MyPushMsgService;
import com.mpaas.nebula.adapter.api.MiniProgramActivity;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Robolectric keeps static state from one test to the next in a JVM: this drops what an earlier
 * test left, the EventBus subscribers, a running SocketService, the container's record and
 * registered plugins, and the push token.
 */
public final class Fresh {
    public static void state() throws ReflectiveOperationException {
        // A running service is torn down through its own onDestroy, and only when isReady reports
        // one.
        if (SocketService.isReady()) {
            SocketService.getInstance().onDestroy();
        }
        // With EventBus's private defaultInstance set to null, the next getDefault builds a fresh
        // bus, so no subscriber from an earlier test receives events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        MiniProgramActivity.SENT.clear();
        // PLUGINS is a private static map and is cleared in place; MainActivityTest shows that
        // before consent no plugin then answers a call.
        Field plugins = MiniProgramActivity.class.getDeclaredField("PLUGINS");
        plugins.setAccessible(true);
        ((Map<?, ?>) plugins.get(null)).clear();
        MyPushMsgService.pushToken = null;
    }

    /**
     * The user has agreed to the privacy terms, as on the consent screen: the consent is kept and
     * the container starts its services.
     */
    public static void agreed(Context context) {
        QuinoxlessPrivacyUtil.setUserAgreedState(context, true);
        QuinoxlessPrivacyUtil.sendPrivacyAgreedBroadcast(context);
        // Idling the main looper delivers the consent broadcast, and whatever it posts, before the
        // test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
