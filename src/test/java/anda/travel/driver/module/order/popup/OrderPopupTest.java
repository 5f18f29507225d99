/*
 * Drives the driver app under Robolectric against a local Backend: each test signs a driver in,
 * puts the driver on duty, has the backend create an order, and then checks both the screens the
 * app shows and the order record the backend keeps. The grab helper waits for the pushed popup,
 * taps its grab button and lets the request settle, so callers then await the screen that follows.
 * The backend and runner are shared between setUp, the tests and teardown. Teardown stops
 * SocketService and lets it run 100 ms before the backend stops.
 */
package anda.travel.driver.module.order.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import anda.travel.driver.DriverStart;
import anda.travel.driver.R;
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.module.main.mine.SignedIn;
import anda.travel.driver.module.main.mine.setting.SettingActivity;
import anda.travel.driver.module.order.OrderActivity;
import anda.travel.driver.mqtt.SocketService;

import android.content.Intent;
import android.widget.TextView;

import backend.Backend;

import com.alibaba.fastjson.JSONObject;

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
 * A pushed order: grabbed, refused, or accepted by itself when dispatched.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPopupTest {

    private Backend backend;
    private AppRunner runner;

    /**
     * Runs before every test; the final 500 ms lets the app handle going on duty before any test
     * creates an order.
     */
    @Before
    public void onDuty() throws IOException {
        backend = Backend.start();
        runner = DriverStart.signIn("13800000001", "123456");
        DriverStart.goOnDuty(runner);
        runner.run(500);
    }

    @After
    public void stop() {
        RuntimeEnvironment.getApplication().stopService(
                new Intent(RuntimeEnvironment.getApplication(), SocketService.class));
        runner.run(100);
        Backend.stop();
    }

    /** The passenger's order reaches the driver as a popup; the driver grabs it. */
    private OrderPopupActivity grab(String orderUuid) {
        // Waits up to 3 s for the pushed popup. The second of running lets it finish coming up
        // before grab is clicked, and the 1.5 s after the click lets the grab request and its
        // answer be handled.
        OrderPopupActivity popup = runner.await(OrderPopupActivity.class, 3000);
        runner.run(1000);
        popup.findViewById(R.id.tv_grab).performClick();
        runner.run(1500);
        return popup;
    }

    @Test
    public void aGrabbedOrderOpensAndShowsAsTheCurrentOrder() {
        // The second argument is false here and true in the dispatched test, whose popup accepts
        // on its own; false gives an order the driver has to grab.
        String order = backend.orders.createOrder("d0001", false);
        grab(order);
        runner.await(OrderActivity.class, 3000);
        JSONObject served = backend.orders.order(order);
        assertEquals("d0001", served.getString("driverUuid"));
        // The same subStatus the dispatched test expects after its automatic acceptance, so a grab
        // and a dispatch leave the order in one state.
        assertEquals(20100, served.getIntValue("subStatus"));

        // Closing the order screen falls back to MainActivity; the extra second lets the main
        // screen refresh its order bar before it is read.
        runner.current().finish();
        runner.await(MainActivity.class, 1000);
        runner.run(1000);
        assertEquals("进行中的订单：去接乘客",
                ((TextView) runner.current().findViewById(R.id.tv_order)).getText().toString());
    }

    @Test
    public void aSecondOrderIsRefusedWhileOneIsOngoing() {
        grab(backend.orders.createOrder("d0001", false));
        runner.await(OrderActivity.class, 3000);

        // Created while the first order is still ongoing, so the server turns the grab down and
        // its message shows as the latest toast.
        String second = backend.orders.createOrder("d0001", false);
        OrderPopupActivity popup = grab(second);
        assertEquals("您有进行中的订单，完成后再接单", ShadowToast.getTextOfLatestToast());
        // The popup stays, with the server's words, until its retry countdown ends.
        assertFalse(popup.isFinishing());
        // Three seconds covers the retry countdown. After it, the popup is finishing or already
        // destroyed, and the refused order's mainStatus is still 10.
        runner.run(3000);
        assertTrue(popup.isFinishing() || popup.isDestroyed());
        assertEquals(10, backend.orders.order(second).getIntValue("mainStatus"));
    }

    @Test
    public void anAppointmentIsNotPushedToADriverWhoListensToRealtimeOrdersOnly() {
        // Goes through Mine, Settings and the report layout, picks realtime only and saves,
        // leaving the settings screen on top.
        SignedIn.tap(runner, R.id.tv_tab_mine);
        SignedIn.tap(runner, R.id.tv_setting);
        runner.await(SettingActivity.class, 5000);
        SignedIn.tap(runner, R.id.layout_report);
        SignedIn.tap(runner, R.id.rb_realtime);
        SignedIn.tap(runner, R.id.btn_save);

        // The third argument puts the order one hour (3,600,000 ms) ahead, which makes it an
        // appointment. No uuid comes back and no popup replaces the settings screen, while a
        // realtime order made just after still reaches the popup.
        assertNull(backend.orders.createOrder("d0001", false, System.currentTimeMillis() + 3600000));
        runner.run(1500);
        assertTrue(runner.current() instanceof SettingActivity);
        backend.orders.createOrder("d0001", false);
        runner.await(OrderPopupActivity.class, 3000);
    }

    @Test
    public void aDispatchedOrderIsAcceptedWhenItsCountdownEnds() {
        // A dispatched order: the popup appears and, with no tap, OrderActivity follows within 20
        // s once the popup's countdown has run out.
        String order = backend.orders.createOrder("d0001", true);
        runner.await(OrderPopupActivity.class, 3000);
        runner.await(OrderActivity.class, 20000);
        assertEquals(20100, backend.orders.order(order).getIntValue("subStatus"));
    }
}
