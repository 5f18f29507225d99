/*
 * Checks the order screen, starting from one grabbed order. Before each test, a fresh backend
 * starts and the driver signs in, goes on duty and grabs a new order for d0001, keeping its id.
 * The tests drive the service through DriverStart helpers and read the order's state straight from
 * backend.orders, so the screen and the server are checked together. After each test the socket
 * service and backend stop.
 */
package anda.travel.driver.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anda.travel.driver.DriverStart;
import anda.travel.driver.R;
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.module.main.mine.SignedIn;
import anda.travel.driver.module.main.mine.wallet.MyWalletActivity;
import anda.travel.driver.module.main.mine.wallet.bill.BillActivity;
import anda.travel.driver.module.order.price.PriceInputActivity;
import anda.travel.driver.module.web.WebActivity;
import anda.travel.driver.mqtt.SocketService;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import start.AppRunner;

/**
 * Serving an order on its screen, from setting off to the passenger's payment.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    private Backend backend;
    private AppRunner runner;
    /**
     * Id of the grabbed order, used to look it up in backend.orders.
     */
    private String order;

    @Before
    public void grabAnOrder() throws IOException {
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
        runner.run(100);
        Backend.stop();
    }

    @Test
    public void anOrderIsServedFromSettingOffToCashPayment() {
        DriverStart.serveToCash(runner, "30");
        JSONObject paid = backend.orders.order(order);
        assertEquals(40, paid.getIntValue("mainStatus"));
        // 30 entered, 1 of tolls; the trip added nothing.
        assertEquals(31.0, paid.getDoubleValue("totalFare"), 0.001);
        assertEquals("已支付", ((TextView) runner.current().findViewById(R.id.tv_status)).getText().toString());

        // The wallet (222.90 before) gains the fare less the 3.10 commission.
        runner.current().finish();
        // Closing the order screen must bring back the main screen within 1000 ms.
        runner.await(MainActivity.class, 1000);
        SignedIn.tap(runner, R.id.tv_tab_mine);
        SignedIn.tap(runner, R.id.tv_wallet);
        // 222.90 + 31.00 - 3.10 = 250.80.
        assertEquals("250.80", SignedIn.text(runner.await(MyWalletActivity.class, 5000), R.id.tv_balance));
        SignedIn.tap(runner, R.id.tv_bill);
        runner.await(BillActivity.class, 5000);
        runner.run(500);
        // The fare and the commission show as two separate bills.
        assertTrue(AppRunner.texts(runner.current()).contains("+31.00"));
        assertTrue(AppRunner.texts(runner.current()).contains("-3.10"));
    }

    @Test
    public void aFareConfirmedAfterALookAtThePriceRulesReachesTheServer() {
        PriceInputActivity input = DriverStart.serveToFare(runner);
        // Opening the price rules page and closing it must bring back the same input activity,
        // which is still filled in afterwards.
        input.findViewById(R.id.tv_rule).performClick();
        runner.await(WebActivity.class, 2000).finish();
        runner.await(PriceInputActivity.class, 2000);
        ((EditText) input.findViewById(R.id.et_price)).setText("30");
        // Clicking the slide view confirms the fare and returns to the order screen, after which
        // the server holds main status 30.
        input.findViewById(R.id.slide_view).performClick();
        runner.await(OrderActivity.class, 3000);
        assertEquals(30, backend.orders.order(order).getIntValue("mainStatus"));
    }

    @Test
    public void theFareScreensLeftHeadContinuesTheService() {
        PriceInputActivity input = DriverStart.serveToFare(runner);
        // The fare screen's left head text is the continue-service action.
        TextView left = input.findViewById(R.id.head_view).findViewById(R.id.tv_head_left);
        assertEquals("继续服务", left.getText().toString());
        left.performClick();
        runner.run(1000);
        // Continuing must set the order's sub status on the backend to 20400.
        assertEquals(20400, backend.orders.order(order).getIntValue("subStatus"));
    }
}
