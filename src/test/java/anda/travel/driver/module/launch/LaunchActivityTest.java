/*
 * Covers the app's start from the splash screen. A signed-out launch reaches login with the socket
 * service running. A permission request that returns no results leaves the app asking. A session
 * created before launch opens the main screen. The backend runs for the whole class. Each test
 * assigns runner, which stopService needs after it. The push test registers an EventBus subscriber
 * before launch and unregisters it in a finally block, so no later test receives its events.
 */
package anda.travel.driver.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import anda.travel.driver.DriverStart;
import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.event.MessageEvent;
import anda.travel.driver.module.login.LoginActivity;
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.mqtt.SocketService;
import anda.travel.driver.mqtt.utils.InfoUtils;
import anda.travel.driver.util.PermissionUtil;
import anda.travel.network.RequestParams;

import android.content.Intent;
import android.widget.VideoView;

import backend.Backend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;
import start.AppRunner;

/**
 * The app's start: splash, permissions, remote config, SocketService, then login or main.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /**
     * Set by each test before it drives the app; stopService runs it after the service stop.
     */
    private AppRunner runner;

    @BeforeClass
    public static void startBackend() throws IOException {
        Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /** Stops the socket service, whose instance would otherwise outlive this test. */
    @After
    public void stopService() {
        RuntimeEnvironment.getApplication().stopService(
                new Intent(RuntimeEnvironment.getApplication(), SocketService.class));
        runner.run(100);
    }

    /** The tips of the messages the app announces. */
    public static class Messages {
        /**
         * Holds each MessageEvent's data in the order it was posted.
         */
        public final List<Object> received = new ArrayList<>();

        @Subscribe
        public void onMessageEvent(MessageEvent event) {
            received.add(event.data);
        }
    }

    @Test
    public void signedOutOpensLogin() {
        runner = DriverStart.launch();
        runner.await(LoginActivity.class, 5000);
        // The socket service starts even while signed out.
        assertTrue(SocketService.isRunning());
    }

    /** An interrupted permission request (no results) grants nothing: the app asks again. */
    @Test
    public void anInterruptedPermissionRequestIsNotTakenAsAllowed() {
        // AppRunner.start leaves the splash for the test to drive, unlike DriverStart.launch.
        runner = AppRunner.start();
        LaunchActivity launch = (LaunchActivity) runner.current();
        // Runs the clock for the length of the splash video.
        runner.run(DriverStart.VIDEO_MILLIS);
        // Fires the video's completion listener by hand, with no player.
        shadowOf((VideoView) launch.findViewById(R.id.videoView)).getOnCompletionListener().onCompletion(null);
        // Empty permission and result arrays, as Android delivers for an interrupted request, must
        // count as denied rather than granted.
        launch.onRequestPermissionsResult(PermissionUtil.REQUEST_CODE_PERMISSIONS, new String[0], new int[0]);
        runner.run(1000);
        // The denial shows a SweetAlertDialog, and the launch screen stays current.
        assertEquals("权限获取失败", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        assertTrue(runner.current() instanceof LaunchActivity);
    }

    @Test
    public void signedInOpensMainAndTheSocketServiceReceivesPushes() throws IOException {
        // Logs in through the repository before launch and blocks for the single result, so the
        // launch finds a session.
        Application.getAppComponent().userRepository().reqLogin(new RequestParams.Builder()
                .putParam("mobile", "13800000001").putParam("password", "123456").build())
                .toBlocking().single();
        Messages subscriber = new Messages();
        List<Object> messages = subscriber.received;
        EventBus.getDefault().register(subscriber);
        try {
            runner = DriverStart.launch();
            runner.await(MainActivity.class, 5000);
            // The driver is known once the subscription has succeeded.
            for (int i = 0; i < 100 && !"d0001".equals(InfoUtils.getInstance().getUuid()); i++) {
                runner.run(100);
            }
            // A second start call gives this test a handle to push with.
            Backend backend = Backend.start();
            // A push addressed to another driver must not reach this app.
            backend.push("d0002", 40401, "{\"typeStr\":\"系统\",\"content\":\"for another driver\"}");
            backend.push("d0001", 40401, "{\"typeStr\":\"系统\",\"content\":\"明天早班\"}");
            // Waits at most 5 s, and only until the first message arrives.
            for (int i = 0; i < 50 && messages.isEmpty(); i++) {
                runner.run(100);
            }
            // Exactly one item, whose text is the type and content joined by a comma. A list of
            // two items would print with ", " between them.
            assertEquals("[系统,明天早班]", messages.toString());
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
