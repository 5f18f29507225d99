/*
 * Drives the forgot-password flow through the real screens, from login through the identity and
 * code screens to the new password, and ends with a login using the result. The backend is static
 * and shared by the whole class. Only the first test changes a password, and it uses an account
 * the other two tests do not touch. Each test launches the app onto the login screen.
 * submitIdentity and awaitCodeSent carry it through the first two screens. After every test the
 * socket service is stopped and the runner is run briefly, so the stop is handled before the next
 * launch.
 */
package anda.travel.driver.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anda.travel.driver.DriverStart;
import anda.travel.driver.R;
import anda.travel.driver.module.account.code.CodeActivity;
import anda.travel.driver.module.account.identity.IdentityActivity;
import anda.travel.driver.module.account.newpwd.NewPwdActivity;
import anda.travel.driver.module.login.LoginActivity;
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.mqtt.SocketService;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import backend.Backend;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import start.AppRunner;

/**
 * Forgot password from the login screen: phone and ID card, the SMS code, the new password.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    private static Backend backend;
    private AppRunner runner;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Before
    public void openLogin() {
        // A new runner for every test, so each test starts on a fresh login screen.
        runner = DriverStart.launch();
        runner.await(LoginActivity.class, 5000);
    }

    @After
    public void stopService() {
        RuntimeEnvironment.getApplication().stopService(
                new Intent(RuntimeEnvironment.getApplication(), SocketService.class));
        // Lets the main thread process the service stop before the next test launches again.
        runner.run(100);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps "forgot password" with the phone typed in, then gives the ID card and taps next. */
    private IdentityActivity submitIdentity(String phone, String idCard) {
        // The phone is typed on the login screen before the forgot-password tap, not on the
        // identity screen.
        type(runner.current(), R.id.et_login_phone, phone);
        runner.current().findViewById(R.id.tv_login_forget).performClick();
        IdentityActivity identity = runner.await(IdentityActivity.class, 1000);
        type(identity, R.id.et_id, idCard);
        identity.findViewById(R.id.tv_next).performClick();
        // Returns the identity screen rather than waiting for the next one. A caller can then
        // check it, as the refusal test does, or await the code screen itself.
        return identity;
    }

    /** On the code screen, waits until the code is sent (the resend countdown runs). */
    private CodeActivity awaitCodeSent() {
        CodeActivity code = runner.await(CodeActivity.class, 5000);
        // The resend button stays enabled until the code has gone out and the countdown starts.
        // Polling stops after 50 rounds of 100 ms, about 5 s, and returns the screen even if the
        // button is still enabled.
        for (int i = 0; i < 50 && code.findViewById(R.id.tv_resend).isEnabled(); i++) {
            runner.run(100);
        }
        return code;
    }

    @Test
    public void aForgottenPasswordIsReplacedAndTheNewOneLogsIn() {
        IdentityActivity identity = submitIdentity("13800000002", "33010219850505567x");
        assertTrue(identity.findViewById(R.id.tv_next).isEnabled());
        CodeActivity code = awaitCodeSent();
        // Typing the code is enough to move on: no submit button is tapped. The backend hands back
        // the code it sent to this phone.
        type(code, R.id.code_input, backend.smsCode("13800000002"));
        NewPwdActivity newPwd = runner.await(NewPwdActivity.class, 5000);
        type(newPwd, R.id.et_new_pwd, "abc12345");
        newPwd.findViewById(R.id.btn_submit).performClick();
        runner.await(LoginActivity.class, 5000);

        // A password other than the newly set one is refused with the server's message, and the
        // screen stays on login.
        DriverStart.logIn(runner, "13800000002", "654321");
        runner.run(1000);
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        DriverStart.logIn(runner, "13800000002", "abc12345");
        runner.await(MainActivity.class, 5000);
    }

    @Test
    public void anIdCardThatIsNotTheAccountsIsRefused() {
        // The ID card does not belong to this account, so the identity screen refuses it and stays
        // in front.
        submitIdentity("13800000001", "330102199001019999");
        runner.run(1000);
        assertEquals("身份证号与手机号不匹配", ShadowToast.getTextOfLatestToast());
        assertTrue(runner.current() instanceof IdentityActivity);
    }

    @Test
    public void aWrongCodeIsRefusedAndCleared() {
        submitIdentity("13800000003", "330102199212123456");
        CodeActivity code = awaitCodeSent();
        // Picks a code that cannot match the sent one. If the backend sent "000000", the test
        // types "111111"; otherwise it types "000000".
        String wrong = "000000".equals(backend.smsCode("13800000003")) ? "111111" : "000000";
        type(code, R.id.code_input, wrong);
        runner.run(1000);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The refused code is cleared from the input, and the code screen stays current.
        assertEquals("", ((EditText) code.findViewById(R.id.code_input)).getText().toString());
        assertTrue(runner.current() instanceof CodeActivity);
    }
}
