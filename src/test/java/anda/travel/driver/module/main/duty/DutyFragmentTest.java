/*
 * Covers going on and off duty from the home page. Each test gets its own backend and a driver
 * logged in through the real login screen. goOnDuty passes the face check. The test then checks
 * the duty button's text and the backend's duty log, which records one entry per change. Teardown
 * stops the socket service before the backend.
 */
package anda.travel.driver.module.main.duty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anda.travel.driver.DriverStart;
import anda.travel.driver.R;
import anda.travel.driver.module.login.LoginActivity;
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.mqtt.SocketService;

import android.content.Intent;
import android.widget.TextView;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import start.AppRunner;

/**
 * Going on and off duty from the home page's duty button.
 */
@RunWith(RobolectricTestRunner.class)
public class DutyFragmentTest {

    /**
     * Per-test backend; its orders duty log is read by the first test.
     */
    private Backend backend;
    private AppRunner runner;

    @Before
    public void logIn() throws IOException {
        backend = Backend.start();
        runner = DriverStart.launch();
        runner.await(LoginActivity.class, 5000);
        DriverStart.logIn(runner, "13800000001", "123456");
        runner.await(MainActivity.class, 5000);
        // Lets the main screen settle after it opens, before the duty button is used.
        runner.run(500);
    }

    @After
    public void stop() {
        RuntimeEnvironment.getApplication().stopService(
                new Intent(RuntimeEnvironment.getApplication(), SocketService.class));
        runner.run(100);
        Backend.stop();
    }

    private String dutyButton() {
        return ((TextView) runner.current().findViewById(R.id.tv_duty)).getText().toString();
    }

    @Test
    public void theFaceCheckPutsTheDriverOnDutyAndTheButtonTakesHimOff() {
        DriverStart.goOnDuty(runner);
        runner.run(500);
        assertTrue(ShadowToast.showedToast("验证通过"));
        // On duty, the button offers the off-duty action.
        assertEquals("收车", dutyButton());
        // The first log entry for d0001 records going on duty.
        assertTrue(backend.orders.dutyLog("d0001").get(0).getBooleanValue("onDuty"));

        // The same button now takes the driver off duty, adding a second log entry.
        runner.current().findViewById(R.id.tv_duty).performClick();
        runner.run(500);
        assertEquals("出车", dutyButton());
        assertEquals(2, backend.orders.dutyLog("d0001").size());
    }

    @Test
    public void theServersOffDutyPushPutsTheDriverOffDuty() {
        DriverStart.goOnDuty(runner);
        runner.run(500);
        // A push of type 60001 forces the driver off duty; its content is shown as a toast.
        backend.push("d0001", 60001, "{\"content\":\"您已被强制收车\"}");
        runner.run(1000);
        assertEquals("出车", dutyButton());
        assertEquals("您已被强制收车", ShadowToast.getTextOfLatestToast());
    }
}
