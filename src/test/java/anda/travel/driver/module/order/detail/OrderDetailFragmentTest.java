package anda.travel.driver.module.order.detail;

import static org.junit.Assert.assertEquals;

import anda.travel.driver.DriverStart;
import anda.travel.driver.FragmentHost;
import anda.travel.driver.R;
import anda.travel.driver.module.login.LoginActivity;
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.mqtt.SocketService;
import anda.travel.driver.mqtt.utils.InfoUtils;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppRunner;

/**
 * The plainer order-detail page, opened on its own for an order the driver has served.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailFragmentTest {

    @Test
    public void itShowsAServedOrdersFare() throws Exception {
        Backend.start();
        try {
            AppRunner runner = DriverStart.launch();
            runner.await(LoginActivity.class, 5000);
            DriverStart.logIn(runner, "13800000001", "123456");
            runner.await(MainActivity.class, 5000);
            for (int i = 0; i < 100 && InfoUtils.getInstance().getUuid() == null; i++) {
                runner.run(100);
            }
            DriverStart.goOnDuty(runner);
            runner.run(500);
            String order = DriverStart.grabNewOrder(runner, "d0001");
            DriverStart.serveToCash(runner, "30");

            Activity activity = FragmentHost.open(OrderDetailFragment.newInstance(order, null, true));
            TextView price = activity.findViewById(R.id.tv_price);
            FragmentHost.runUntil(() -> price.getText().length() > 0);
            // 30 entered, 1 of tolls.
            assertEquals("31.00元", price.getText().toString());
            assertEquals("已支付", ((TextView) activity.findViewById(R.id.tv_status)).getText().toString());
        } finally {
            RuntimeEnvironment.getApplication().stopService(
                    new Intent(RuntimeEnvironment.getApplication(), SocketService.class));
            Backend.stop();
        }
    }
}
