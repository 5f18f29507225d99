/*
 * Checks the settings screens: a password change, the listening settings, and a refused old
 * password. The backend runs once for the class. Each test signs in itself, because the tests use
 * different accounts, and stop ends the socket service after each one. submitOldPassword walks
 * from the driver's tab into settings and the first step of changing the password. type fills the
 * password field that both password steps share.
 */
package anda.travel.driver.module.main.mine.setting;

import static anda.travel.driver.module.main.mine.SignedIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anda.travel.driver.DriverStart;
import anda.travel.driver.R;
import anda.travel.driver.module.account.newpwd.InnerNewPwdActivity;
import anda.travel.driver.module.account.newpwd.InnerOldPwdActivity;
import anda.travel.driver.module.login.LoginActivity;
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.module.main.mine.SignedIn;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import backend.Backend;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import start.AppRunner;

/**
 * Settings: changing the password, then signing out and in again.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Assigned inside each test rather than in a Before method, because the account differs from
     * test to test.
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

    @After
    public void stop() {
        SignedIn.stop(runner);
    }

    /**
     * Needs the driver's tab to be current, as it is right after signIn. It returns the
     * old-password activity whether or not the server accepts the password.
     */
    private InnerOldPwdActivity submitOldPassword(String password) {
        tap(runner, R.id.tv_setting);
        runner.await(SettingActivity.class, 5000);
        tap(runner, R.id.tv_modify);
        InnerOldPwdActivity old = runner.await(InnerOldPwdActivity.class, 5000);
        type(old, password);
        tap(runner, R.id.btn_submit);
        return old;
    }

    /**
     * The old-password and new-password screens both use et_new_pwd for their input, so one helper
     * serves both.
     */
    private static void type(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_new_pwd)).setText(text);
    }

    @Test
    public void thePasswordIsChangedAndOnlyTheNewOneLogsIn() {
        // Uses a second account, so changing its password leaves the account the other tests use
        // untouched.
        runner = SignedIn.signIn("13800000002", "654321");
        submitOldPassword("654321");
        InnerNewPwdActivity newPwd = runner.await(InnerNewPwdActivity.class, 5000);
        type(newPwd, "abc12345");
        tap(runner, R.id.btn_submit);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        runner.await(SettingActivity.class, 5000);

        // Signing out asks first; confirming the dialog returns to the login screen.
        tap(runner, R.id.tv_exit);
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        runner.await(LoginActivity.class, 5000);
        // The old password must now be refused with the wrong-password toast, while the new one
        // reaches the main screen.
        DriverStart.logIn(runner, "13800000002", "654321");
        runner.run(1000);
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        DriverStart.logIn(runner, "13800000002", "abc12345");
        runner.await(MainActivity.class, 5000);
    }

    /** The listening settings open over the settings and say what was saved. */
    @Test
    public void listeningToRealtimeOrdersOnlyIsSaved() {
        runner = SignedIn.signIn("13800000001", "123456");
        tap(runner, R.id.tv_setting);
        // The settings activity is captured here so its summary line can be read again after the
        // listening settings close over it.
        SettingActivity settings = runner.await(SettingActivity.class, 5000);
        assertEquals("听单设置 全部订单", SignedIn.text(settings, R.id.tv_report));
        tap(runner, R.id.layout_report);
        // Choosing real-time orders hides the time layout.
        tap(runner, R.id.rb_realtime);
        assertEquals(View.GONE, settings.findViewById(R.id.layout_time).getVisibility());
        tap(runner, R.id.btn_save);
        assertEquals("听单设置已保存", ShadowToast.getTextOfLatestToast());
        // After saving, the summary line on the same settings activity must show the changed
        // choice.
        assertEquals("听单设置 部分订单", SignedIn.text(settings, R.id.tv_report));
    }

    @Test
    public void aWrongOldPasswordIsRefused() {
        runner = SignedIn.signIn("13800000001", "123456");
        submitOldPassword("654321");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // A refused old password keeps the driver on the old-password screen.
        assertTrue(runner.current() instanceof InnerOldPwdActivity);
    }
}
