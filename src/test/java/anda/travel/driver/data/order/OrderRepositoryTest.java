/*
 * Each test starts the backend, signs in a second seed driver, puts them on duty and grabs a fresh
 * order through the app's screens. It then calls the repositories directly and checks the server's
 * refusals and stored statuses. Requests block through toBlocking().single(), so a server refusal
 * surfaces as a thrown RequestError. After each test the socket service is stopped before the
 * backend, so the app's connection closes first.
 */
package anda.travel.driver.data.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import anda.travel.driver.DriverStart;
import anda.travel.driver.common.Application;
import anda.travel.driver.data.entity.OrderCostEntity;
import anda.travel.driver.mqtt.SocketService;
import anda.travel.network.RequestError;

import android.content.Intent;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.HashMap;

import rx.Observable;
import start.AppRunner;

/**
 * The server's rules on an order's steps, fares and payments, as the app's order data meets them.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRepositoryTest {

    private Backend backend;
    private AppRunner runner;
    private OrderRepository orders;
    private String order;

    @Before
    public void grabAnOrder() throws IOException {
        backend = Backend.start();
        runner = DriverStart.signIn("13800000002", "654321");
        DriverStart.goOnDuty(runner);
        runner.run(500);
        // The driver uuid is fixed to the seed driver signed in above rather than read from
        // InfoUtils.
        order = DriverStart.grabNewOrder(runner, "d0002");
        // The repository comes from the app's own component, so its requests carry the session the
        // screens set up.
        orders = Application.getAppComponent().orderRepository();
    }

    @After
    public void stop() {
        RuntimeEnvironment.getApplication().stopService(
                new Intent(RuntimeEnvironment.getApplication(), SocketService.class));
        // 100 ms of app time lets the service act on the stop before the backend goes away.
        runner.run(100);
        Backend.stop();
    }

    /**
     * Returns the server message of a RequestError; any other exception propagates. A success
     * fails the test, so the return null is never reached.
     */
    private static String refusal(Observable<?> request) {
        try {
            request.toBlocking().single();
        } catch (RequestError e) {
            return e.getMsg();
        }
        fail("not refused");
        return null;
    }

    @Test
    public void aStepOutOfOrderIsRefused() {
        // Right after the grab, getting on board or arriving would skip steps, so both are refused
        // and subStatus keeps the value it has after the grab.
        assertEquals("订单状态错误", refusal(orders.reqGeton(order)));
        assertEquals("订单状态错误", refusal(orders.reqArrive(order, 5, 0)));
        assertEquals(20100, backend.orders.order(order).getIntValue("subStatus"));
    }

    @Test
    public void theDriverCannotGoOffDutyOrCancelOnceThePassengerIsOnBoard() {
        // The server accepts pick-up, depart and get-on in this order. Once the passenger is on
        // board, both cancelling and going off duty are refused.
        orders.reqPickUpPas(order).toBlocking().single();
        orders.reqDepart(order).toBlocking().single();
        orders.reqGeton(order).toBlocking().single();
        assertEquals("乘客已上车，不能取消订单", refusal(orders.reqCancelOrder(order, 2, "")));
        assertEquals("您有进行中的订单，不能收车",
                refusal(Application.getAppComponent().dutyRepository().reqOffDuty()));
    }

    /**
     * The fare: the meter over the trip's kilometres, or what the driver enters plus the fees;
     * a driver whose balance can't cover the commission pays it online, and paying it from the
     * balance is refused.
     */
    @Test
    public void theFareAndTheCommission() {
        orders.reqPickUpPas(order).toBlocking().single();
        orders.reqDepart(order).toBlocking().single();
        orders.reqGeton(order).toBlocking().single();
        // Arrives with 7 km travelled, which gives the meter value checked below.
        orders.reqArrive(order, 7, 0).toBlocking().single();
        // 10 for the first 3 km, 2.5 a km for the other 4.
        OrderCostEntity meter = orders.getRealtimeFare(order).toBlocking().single();
        assertEquals(20.0, meter.totalFare, 0.001);

        HashMap<String, String> fare = new HashMap<>();
        fare.put("orderUuid", order);
        fare.put("fare", "0");
        // A zero fare is refused whatever fees accompany it.
        assertEquals("应收车费需大于0", refusal(orders.reqUpdateFare(fare)));
        fare.put("fare", "25.5");
        fare.put("highwayFare", "10");
        fare.put("parkingFare", "5");
        // 25.5 + 10 highway + 5 parking = 40.5: the entered fare replaces the meter's 20, and the
        // fees are added on top.
        assertEquals(40.5, orders.reqUpdateFare(fare).toBlocking().single().totalFare, 0.001);

        // d0002 has no balance for the 4.1 commission.
        assertEquals(1, backend.orders.order(order).getIntValue("isPumping"));
        // Completion is refused while the commission is unpaid, and so is paying it from the empty
        // balance. mainStatus stays at 30.
        assertEquals("余额不足以扣除平台抽成，请先支付抽成", refusal(orders.completeOrder(order)));
        assertEquals("余额不足", refusal(orders.payByBalance(order)));
        assertEquals(30, backend.orders.order(order).getIntValue("mainStatus"));
    }
}
