/*
 * Checks the Dinggong app's start-up around privacy consent. Without recorded consent the privacy
 * screen comes first; agreeing records consent and opens the mini-program, while a consent stored
 * beforehand goes straight there. The exit button with its confirm dialog closes the app. setUp
 * calls Fresh.state, so consent, plugins and push token left by an earlier test do not leak in.
 */
package com.belbevo.dinggong;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.framework.quinoxless.QuinoxlessPrivacyUtil;
import com.belbevo.dinggong.privacy.PrivacyActivity;
import com.belbevo.dinggong.push.MyPushMsgService;
import com.mpaas.nebula.adapter.api.MiniProgramActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import start.AppRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws ReflectiveOperationException {
        Fresh.state();
    }

    @Test
    public void firstStartShowsThePrivacyScreen() {
        AppRunner.start().await(PrivacyActivity.class, 1000);
    }

    @Test
    public void agreeingOpensTheMiniProgram() {
        AppRunner runner = AppRunner.start();
        runner.await(PrivacyActivity.class, 1000).findViewById(R.id.agree).performClick();
        runner.await(MiniProgramActivity.class, 1000);
        assertTrue(QuinoxlessPrivacyUtil.isUserAgreed(app));
    }

    @Test
    public void theContainerStartsItsServicesOnlyOnceTheUserAgrees() {
        AppRunner runner = AppRunner.start();
        PrivacyActivity privacy = runner.await(PrivacyActivity.class, 1000);
        // Before consent no plugin answers the mini-program and push has no token.
        MiniProgramActivity early = Robolectric.buildActivity(MiniProgramActivity.class).setup().get();
        assertFalse(early.call("tinyToNativeLoginInfo", JSON.parseObject("{driverUuid:'d1',type:1}")));
        assertNull(MyPushMsgService.pushToken);
        privacy.findViewById(R.id.agree).performClick();
        MiniProgramActivity page = runner.await(MiniProgramActivity.class, 1000);
        // After agreeing, the same call is handled and push has a token: both wait on consent.
        assertTrue(page.call("tinyToNativeLoginInfo", JSON.parseObject("{driverUuid:'d1',type:1}")));
        assertNotNull(MyPushMsgService.pushToken);
    }

    @Test
    public void anAgreedStartOpensTheMiniProgramAtOnce() {
        // Consent stored before start, so the app never shows the privacy screen.
        QuinoxlessPrivacyUtil.setUserAgreedState(app, true);
        AppRunner.start().await(MiniProgramActivity.class, 1000);
    }

    @Test
    public void exitingClosesTheApp() {
        AppRunner runner = AppRunner.start();
        runner.await(PrivacyActivity.class, 1000).findViewById(R.id.exit).performClick();
        ArrayList<View> quit = new ArrayList<>();
        // The exit button opens a confirm dialog. Its quit button is found by text and clicked,
        // and after 100 ms no activity is left.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(quit, "退出应用", View.FIND_VIEWS_WITH_TEXT);
        quit.get(0).performClick();
        runner.run(100);
        assertNull(runner.current());
    }
}
