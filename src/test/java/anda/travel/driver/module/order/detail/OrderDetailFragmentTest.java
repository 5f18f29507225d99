/*
 * Checks OrderDetailFragment hosted on its own by FragmentHost, for an order grabbed before each
 * test by a driver who is signed in and on duty. FragmentHost.runUntil keeps the app running until
 * a condition on the views holds, so the asserts read loaded data. After each test the socket
 * service and backend stop.
 */
package anda.travel.driver.module.order.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anda.travel.driver.DriverStart;
import anda.travel.driver.FragmentHost;
import anda.travel.driver.R;
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.module.order.OrderActivity;
import anda.travel.driver.mqtt.SocketService;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import start.AppRunner;

/**
 * The plainer order-detail page, opened on its own for an order the driver has grabbed.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailFragmentTest {

    private Backend backend;
    private AppRunner runner;
    private String order;

    @Before
    public void grabbed() throws Exception {
        backend = Backend.start();
        runner = DriverStart.signIn("13800000001", "123456");
        DriverStart.goOnDuty(runner);
        runner.run(500);
        order = DriverStart.grabNewOrder(runner, "d0001");
    }

    @After
    public void stop() {
        RuntimeEnvironment.getApplication().stopService(
                new Intent(RuntimeEnvironment.getApplication(), SocketService.class));
        Backend.stop();
    }

    @Test
    public void itShowsAServedOrdersFare() throws Exception {
        DriverStart.serveToCash(runner, "30");

        // The page fills the price only after the order loads, which runUntil waits for.
        Activity activity = FragmentHost.open(OrderDetailFragment.newInstance(order, null, true));
        TextView price = activity.findViewById(R.id.tv_price);
        FragmentHost.runUntil(() -> price.getText().length() > 0);
        // 30 entered, 1 of tolls.
        assertEquals("31.00元", price.getText().toString());
        assertEquals("已支付", ((TextView) activity.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void anOrderWaitingForItsDriverSetsOffFromIt() throws Exception {
        // Closes the order screen the grab opened, so the OrderActivity awaited at the end must be
        // one the detail page starts.
        runner.current().finish();
        runner.await(MainActivity.class, 1000);
        Activity activity = FragmentHost.open(OrderDetailFragment.newInstance(order, null, true));
        View begin = activity.findViewById(R.id.tv_begin);
        // The begin button shows only once the order has loaded, so runUntil waits for it before
        // isEnabled is checked.
        FragmentHost.runUntil(() -> begin.getVisibility() == View.VISIBLE);
        assertTrue(begin.isEnabled());

        begin.performClick();
        // Setting off asks for confirmation in a SweetAlert dialog.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // The detail page finishes itself after setting off. The backend sub status is then 20200,
        // and the order screen opens.
        FragmentHost.runUntil(activity::isFinishing);
        assertEquals(20200, backend.orders.order(order).getIntValue("subStatus"));
        runner.await(OrderActivity.class, 2000);
    }
}
