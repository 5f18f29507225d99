/*
 * Tests MiniJSApiPlugin through MiniProgramActivity.call, with the JS-API name and JSON parameters
 * the mini-program would send. It covers login info kept in shared preferences, consent refused,
 * WeChat pay without WeChat, and order info that starts navigation. Each test first resets
 * statics, records consent and starts the app up to the mini-program page. The navigation tests
 * embed home_window before navi_map and read their results from the events in
 * MiniProgramActivity.SENT.
 */
package com.belbevo.dinggong.mini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belbevo.dinggong.Fresh;
import com.belbevo.dinggong.R;
import com.mpaas.nebula.adapter.api.MiniProgramActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.AppRunner;

/** The mini-program's JS-API calls, handed by the container to MiniJSApiPlugin. */
@RunWith(RobolectricTestRunner.class)
public class MiniJSApiPluginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppRunner runner;
    private MiniProgramActivity page;

    @Before
    public void setUp() throws ReflectiveOperationException {
        Fresh.state();
        Fresh.agreed(app);
        runner = AppRunner.start();
        page = runner.await(MiniProgramActivity.class, 1000);
    }

    @Test
    public void loginInfoIsKeptUntilItComesEmpty() {
        // Mode 0 is MODE_PRIVATE. An empty object then removes both keys rather than storing
        // blanks.
        SharedPreferences settings = app.getSharedPreferences("dinggong", 0);
        page.call("tinyToNativeLoginInfo", JSON.parseObject("{driverUuid:'d1',type:1}"));
        assertEquals("d1", settings.getString("driverUuid", null));
        assertEquals(1, settings.getInt("type", 0));
        page.call("tinyToNativeLoginInfo", JSON.parseObject("{}"));
        assertFalse(settings.contains("driverUuid") || settings.contains("type"));
    }

    @Test
    public void consentRefusedInTheMiniProgramClosesTheApp() {
        // exit:false closes the app, and within 100 ms no activity is left.
        page.call("tinyToNativeFirstStart", JSON.parseObject("{exit:false}"));
        runner.run(100);
        assertNull(runner.current());
    }

    @Test
    public void weChatPayWithoutWeChatAnswersNothing() {
        // No WeChat is installed under Robolectric, so call returns false, a toast asks for it to
        // be installed, and nothing is sent back.
        assertFalse(page.call("tinyToNativeWxpay", JSON.parseObject("{appid:'wx1',prepayid:'p1'}")));
        assertEquals("未安装微信，请先安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(MiniProgramActivity.SENT.isEmpty());
    }

    @Test
    public void orderInfoStartsNavigationToThePickup() {
        // The phone has a fix before anything is embedded, so the route to the pickup can be
        // computed.
        placePhone();
        page.embed("home_window", null);
        // The home window gets 100 ms of running before navi_map and order_slide are embedded.
        runner.run(100);
        page.embed("navi_map", null);
        page.embed("order_slide", null);
        // Given subStatus 20200, the route ends at the origin (22.55, 114.06). The path is JSON
        // nested inside the event's JSON, so its quotes appear escaped in the SENT check below.
        page.call("tinyToNativeOrderInfo", JSON.parseObject("{uuid:'o1',subStatus:20200,originLat:22.55,originLng:114.06,"
                + "originAddress:'A',destLat:22.6,destLng:114.1,destAddress:'B'}"));
        runner.run(2000);
        assertEquals("到达上车点", ((TextView) page.findViewById(R.id.tv_content)).getText().toString());
        // SENT joined by newlines is the failure message, so a failing run prints every event that
        // was sent.
        assertTrue(String.join("\n", MiniProgramActivity.SENT), MiniProgramActivity.SENT.stream().anyMatch(sent ->
                sent.startsWith("event naviPathNativeToTiny") && sent.contains("\\\"endPoint\\\":{\\\"latitude\\\":22.55,\\\"longitude\\\":114.06}")
                        && sent.contains("\\\"orderUuid\\\":\\\"o1\\\"")));
    }

    @Test
    public void aRouteThatFailsIsCalculatedAgain() {
        page.embed("home_window", null);
        runner.run(100);
        page.embed("navi_map", null);
        // The phone has no position yet: the route to the pickup fails.
        page.call("tinyToNativeOrderInfo", JSON.parseObject("{uuid:'o1',subStatus:20200,originLat:22.55,originLng:114.06,"
                + "originAddress:'A',destLat:22.6,destLng:114.1,destAddress:'B'}"));
        // 500 ms with no position lets the first route attempt fail. The fix placed next, plus 2 s
        // of running, must produce a route event for o1 without another order info call.
        runner.run(500);
        placePhone();
        runner.run(2000);
        assertTrue(String.join("\n", MiniProgramActivity.SENT), MiniProgramActivity.SENT.stream().anyMatch(sent ->
                sent.startsWith("event naviPathNativeToTiny") && sent.contains("\\\"orderUuid\\\":\\\"o1\\\"")));
    }

    /**
     * Grants coarse and fine location and simulates a fix at the same coordinates DinggongStart
     * uses.
     */
    private void placePhone() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5431);
        fix.setLongitude(114.0579);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
    }
}
