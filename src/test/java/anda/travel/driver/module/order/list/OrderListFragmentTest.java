/*
 * Checks the order list. Before each test a fresh backend starts and the driver signs in and goes
 * on duty; afterwards the socket service and backend stop. The test grabs an order, cancels it
 * with a reason, and checks the backend's main status. It then leaves the order screen for the
 * main screen and opens the orders tab to find the cancelled order.
 */
package anda.travel.driver.module.order.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anda.travel.driver.DriverStart;
import anda.travel.driver.R;
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.module.order.OrderActivity;
import anda.travel.driver.module.order.cancel.OrderCancelActivity;
import anda.travel.driver.mqtt.SocketService;

import android.content.Intent;
import android.widget.EditText;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import start.AppRunner;

/**
 * The order list of the driver's orders.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListFragmentTest {

    private Backend backend;
    private AppRunner runner;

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

    @Test
    public void anOrderCancelledBeforeSettingOffShowsInTheList() throws IOException {
        String order = DriverStart.grabNewOrder(runner, "d0001");
        // Grabbing leaves the order screen current, so its cancel button is found on
        // runner.current().
        runner.current().findViewById(R.id.tv_cancel).performClick();
        OrderCancelActivity cancel = runner.await(OrderCancelActivity.class, 2000);
        ((EditText) cancel.findViewById(R.id.et_reason)).setText("车辆故障");
        cancel.findViewById(R.id.tv_submit).performClick();
        // Submitting the reason returns to the order screen; the 500 ms run comes before the
        // backend status is read.
        runner.await(OrderActivity.class, 2000);
        runner.run(500);
        assertEquals(90, backend.orders.order(order).getIntValue("mainStatus"));

        runner.current().finish();
        runner.await(MainActivity.class, 1000);
        // The tab is clicked directly rather than through SignedIn.tap, so the following 1000 ms
        // run gives the list time to load.
        runner.current().findViewById(R.id.tv_tab_orders).performClick();
        runner.run(1000);
        assertTrue(AppRunner.texts(runner.current()).contains("已取消"));
        // The list must show both the cancelled status and the order's address.
        assertTrue(AppRunner.texts(runner.current()).contains("杭州东站"));
    }
}
