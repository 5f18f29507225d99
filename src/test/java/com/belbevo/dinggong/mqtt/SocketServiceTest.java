/*
 * Tests the app's MQTT service under Robolectric against a Broker on the loopback address, which
 * setUp creates on the same port it later hands to the mini-program as mqttUrl. Each test starts
 * from Fresh state and launches the app through AppRunner. It embeds home_window and sends the
 * login info and login status calls, then waits until the page has been sent the network event of
 * type 1. The tests either publish on the broker or stop the service, then advance app time with
 * runner.run. They check the strings recorded in MiniProgramActivity.SENT, the foreground
 * notification or the toast count.
 */
package com.belbevo.dinggong.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.belbevo.dinggong.DinggongStart;
import com.belbevo.dinggong.Fresh;
import com.mpaas.nebula.adapter.api.MiniProgramActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

import backend.Broker;
import start.AppRunner;

/** The MQTT link the mini-program logs the driver in to, with the start's broker on this machine. */
@RunWith(RobolectricTestRunner.class)
public class SocketServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Broker broker;
    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        Fresh.state();
        broker = new Broker("127.0.0.1", DinggongStart.MQTT_PORT, false);
        Fresh.agreed(app);
        // AppRunner.start first destroys the screens and services the previous test's runner left
        // running.
        runner = AppRunner.start();
        // Waits at least 1000 ms of both app time and real time for the page before failing.
        MiniProgramActivity page = runner.await(MiniProgramActivity.class, 1000);
        page.embed("home_window", null);
        // One 100 ms step runs what the embed queued and settles started activities and services
        // before the login calls.
        runner.run(100);
        page.call("tinyToNativeLoginInfo", JSON.parseObject("{driverUuid:'d1',type:1}"));
        // The URL carries DinggongStart.MQTT_PORT, the port the broker in setUp listens on, so the
        // service connects to it.
        page.call("tinyToNativeLoginStatus", JSON.parseObject("{uuid:'d1',mqttUrl:'tcp://127.0.0.1:" + DinggongStart.MQTT_PORT
                + "',mqttUsername:'u',mqttToken:'t'}"));
        // Subscribed: the mini-program hears that the link is up.
        awaitSent(sent -> sent.equals("event sendNetworkNativeToTiny {\"type\":1}"));
    }

    @After
    public void tearDown() {
        // Stops the broker this test's setUp created.
        broker.stop();
    }

    @Test
    public void aServerMessageReachesTheMiniProgram() {
        broker.publish("dingo-client", "{\"body\":{\"operateCode\":20501,\"data\":{\"pushTime\":1}}}");
        // The forwarded event must carry both the topic the broker used and the operate code from
        // the body.
        awaitSent(sent -> sent.startsWith("event nativeMqttMessageToTiny") && sent.contains("dingo-client")
                && sent.contains("20501"));
    }

    @Test
    public void aRepeatedMessageIsForwardedOnce() {
        broker.publish("dingo-client", "{\"body\":{\"operateCode\":20501,\"data\":{\"pushTime\":1}}}");
        broker.publish("dingo-client", "{\"body\":{\"operateCode\":20501,\"data\":{\"pushTime\":1}}}");
        broker.publish("dingo-client", "{\"body\":{\"operateCode\":20501,\"data\":{\"pushTime\":2}}}");
        // SENT holds the payload escaped inside a JSON string, so the Java literal matches the
        // text pushTime\":2. Waiting for this third, distinct message leaves the two identical
        // ones time to arrive before they are counted.
        awaitSent(sent -> sent.contains("pushTime\\\":2"));
        // Of the two identical pushTime 1 messages, exactly one must have been forwarded.
        assertEquals(1, MiniProgramActivity.SENT.stream().filter(sent -> sent.contains("pushTime\\\":1")).count());
    }

    @Test
    public void theForegroundNotificationHasItsChannel() {
        // Reads the notification the running service last passed to startForeground, through its
        // Robolectric shadow.
        Notification shown = shadowOf(SocketService.getInstance()).getLastForegroundNotification();
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(shown.getChannelId()));
    }

    @Test
    public void aStoppedServiceNoLongerChecksOrUploadsThePosition() {
        // Robolectric only records the stop; the next step's settle in AppRunner picks it up and
        // destroys the service.
        app.stopService(new Intent(app, SocketService.class));
        runner.run(100);
        // The toast count after the stop is the baseline; 31000 ms of app time, 310 steps, must
        // add no toast.
        int toasts = ShadowToast.shownToastCount();
        runner.run(31000);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    private void awaitSent(Predicate<String> wanted) {
        // Polls at most 300 steps of 100 ms, which is 30 s of app time and about 3 s of real time
        // at 10 ms sleep per step. It stops as soon as a sent string matches.
        for (int i = 0; i < 300 && MiniProgramActivity.SENT.stream().noneMatch(wanted); i++) {
            runner.run(100);
        }
        // On failure every sent string is listed, one per line, as the assertion message.
        assertTrue(String.join("\n", MiniProgramActivity.SENT), MiniProgramActivity.SENT.stream().anyMatch(wanted));
    }
}
