package com.belbevo.dinggong;

import com.belbevo.dinggong.mqtt.SocketService;
import com.mpaas.nebula.adapter.api.MiniProgramActivity;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * Robolectric keeps static state from one test to the next in a JVM: this drops what an earlier
 * test left, the EventBus subscribers, a running SocketService and the container's record.
 */
public final class Fresh {
    public static void state() throws ReflectiveOperationException {
        if (SocketService.isReady()) {
            SocketService.getInstance().onDestroy();
        }
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        MiniProgramActivity.SENT.clear();
    }
}
