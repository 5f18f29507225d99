/*
 * Logs in through the login screen against a backend shared by the class. It covers a good login,
 * a wrong password, an empty phone, and the version upgrade offer the server triggers. Every test
 * starts on a freshly launched login screen. Afterwards the socket service is stopped and the stop
 * is processed, so the next launch starts without it.
 */
package anda.travel.driver.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import anda.travel.driver.DriverStart;
import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.mqtt.SocketService;
import anda.travel.driver.mqtt.utils.InfoUtils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import backend.Backend;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import cn.pedant.SweetAlert.SweetAlertDialog;
import start.AppRunner;

/**
 * Logging in with phone and password through the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    private AppRunner runner;

    @BeforeClass
    public static void startBackend() throws IOException {
        Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Before
    public void openLogin() {
        runner = DriverStart.launch();
        runner.await(LoginActivity.class, 5000);
    }

    @After
    public void stopService() {
        RuntimeEnvironment.getApplication().stopService(
                new Intent(RuntimeEnvironment.getApplication(), SocketService.class));
        runner.run(100);
    }

    /**
     * Gives the login request a second to answer and its toast to show.
     */
    private void logInAndWait(String phone, String password) {
        DriverStart.logIn(runner, phone, password);
        runner.run(1000);
    }

    @Test
    public void goodLoginKeepsTheSessionAndOpensMainAndTheSocket() {
        logInAndWait("13800000001", "123456");
        runner.await(MainActivity.class, 5000);
        UserRepository users = Application.getAppComponent().userRepository();
        // The session is kept in the user repository, along with the phone as the account.
        assertTrue(users.isLogin());
        assertEquals("13800000001", users.getAccount());
        // The socket service, started signed out, now subscribes and loads the driver.
        for (int i = 0; i < 100 && InfoUtils.getInstance().getUuid() == null; i++) {
            runner.run(100);
        }
        assertEquals("d0001", InfoUtils.getInstance().getUuid());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        logInAndWait("13800000001", "000000");
        // A wrong password shows the server's message as a toast and leaves login in front.
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertTrue(runner.current() instanceof LoginActivity);
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnyRequest() {
        logInAndWait("", "123456");
        // An empty phone is refused with the app's own string resource.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_empty_phone),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theServersNewerVersionIsOfferedAndARefusedPackageLeavesNoStuckNotice() {
        // The upgrade dialog appears without any tap. The loop polls up to 50 × 100 ms for the
        // first dialog.
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() == null; i++) {
            runner.run(100);
        }
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The title is the upgrade_title string formatted with the version the server offers.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.upgrade_title, "1.1.0"),
                dialog.getTitleText());

        // The placeholder package is not signed like the app: refused, and its notice can go.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // The download's progress notice is the notification with id 123456.
        NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The wait is bounded by a 5 s wall-clock deadline rather than a count of rounds.
        long end = System.currentTimeMillis() + 5000;
        // The flags are compared as a whole, so the loop keeps waiting while any other flag is set
        // beside FLAG_AUTO_CANCEL.
        while (shadowOf(notices).getNotification(123456).flags != Notification.FLAG_AUTO_CANCEL
                && System.currentTimeMillis() < end) {
            runner.run(100);
        }
        // Only auto-cancel remains set, so the user can clear the notice.
        assertEquals(Notification.FLAG_AUTO_CANCEL, shadowOf(notices).getNotification(123456).flags);
    }
}
