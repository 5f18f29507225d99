/*
 * Covers a driver's first login, and the password he sets himself. The backend is started before
 * and stopped after every test, rather than once per class. SignedIn.stop cleans up the runner
 * before the backend goes down. The second test walks the same identity, code and new-password
 * screens as the forgot-password flow, then logs in with the password it set.
 */
package anda.travel.driver.module.account.firstlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import anda.travel.driver.DriverStart;
import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.module.account.code.CodeActivity;
import anda.travel.driver.module.account.identity.IdentityActivity;
import anda.travel.driver.module.account.newpwd.NewPwdActivity;
import anda.travel.driver.module.login.LoginActivity;
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.module.main.mine.SignedIn;

import android.app.Activity;
import android.widget.EditText;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import start.AppRunner;

/**
 * The first login of 13800000003: the driver and his car are shown and he goes back to log
 * in; once he has set his own password he logs in as any driver.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstLoginActivityTest {

    private Backend backend;
    private AppRunner runner;

    @Before
    public void openLogin() throws IOException {
        backend = Backend.start();
        runner = DriverStart.launch();
        runner.await(LoginActivity.class, 5000);
    }

    @After
    public void stop() {
        // Runner cleanup comes first, while the backend is still up; then the backend stops.
        SignedIn.stop(runner);
        Backend.stop();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void aFirstLoginShowsTheDriverAndGoesBackToLogIn() {
        // With this account's starting password, login leads to FirstLoginActivity instead of the
        // main screen.
        DriverStart.logIn(runner, "13800000003", "111111");
        FirstLoginActivity first = runner.await(FirstLoginActivity.class, 5000);
        assertEquals("赵新", SignedIn.text(first, R.id.tv_name));
        assertEquals("浙A24680", SignedIn.text(first, R.id.tv_car_number));
        assertEquals("西湖出租", SignedIn.text(first, R.id.tv_car_info));
        // While the first-login screen shows, the user repository does not report a logged-in
        // session.
        assertFalse(Application.getAppComponent().userRepository().isLogin());
        // The relogin action returns to the login screen.
        SignedIn.tap(runner, R.id.tv_relogin);
        runner.await(LoginActivity.class, 5000);
    }

    @Test
    public void withAPasswordOfHisOwnTheDriverLogsIn() {
        // The phone must be on the login screen before the forgot-password tap.
        type(runner.current(), R.id.et_login_phone, "13800000003");
        SignedIn.tap(runner, R.id.tv_login_forget);
        type(runner.await(IdentityActivity.class, 5000), R.id.et_id, "330102199212123456");
        SignedIn.tap(runner, R.id.tv_next);
        CodeActivity code = runner.await(CodeActivity.class, 5000);
        // Waits up to 50 × 100 ms for the code to be sent; the resend button turns disabled once
        // the countdown runs.
        for (int i = 0; i < 50 && code.findViewById(R.id.tv_resend).isEnabled(); i++) {
            runner.run(100);
        }
        type(code, R.id.code_input, backend.smsCode("13800000003"));
        NewPwdActivity newPwd = runner.await(NewPwdActivity.class, 5000);
        type(newPwd, R.id.et_new_pwd, "zhao2024");
        SignedIn.tap(runner, R.id.btn_submit);
        runner.await(LoginActivity.class, 5000);

        // After setting his own password, login goes straight to the main screen and skips the
        // first-login screen.
        DriverStart.logIn(runner, "13800000003", "zhao2024");
        runner.await(MainActivity.class, 5000);
    }
}
