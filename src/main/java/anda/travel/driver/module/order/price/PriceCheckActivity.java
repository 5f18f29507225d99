/*
 * Shows the metered fare of a finished trip and lets the driver confirm it. onCreate loads the
 * realtime fare for the order uuid into the total and the item list. confirm sends the uuid to
 * confirmFare, turns the reply into an OrderVO and opens the order. When CAN_INPUT is set the
 * driver can switch to PriceInputActivity instead, which receives the same uuid and order.
 */
package anda.travel.driver.module.order.price;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.entity.OrderCostEntity;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.module.vo.OrderVO;
import anda.travel.driver.util.Navigate;
import anda.travel.network.RequestError;
import anda.travel.utils.NumberUtil;
import anda.travel.utils.RxUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import rx.subscriptions.CompositeSubscription;

/**
 * 核对车费: the fare of the trip by the meter (start fare, distance, time, waiting, dispatch
 * fee); the driver confirms it, or goes back to entering the fare himself.
 */
public class PriceCheckActivity extends BaseActivity {

    /**
     * Holds the fare load and every confirm request. Clearing it in onDestroy unsubscribes them,
     * so no callback reaches a finished activity.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private PriceDetailAdapter adapter;
    private OrderRepository orderRepository;
    private String orderUuid;
    /**
     * This screen only passes it on to PriceInputActivity; the fare shown here comes from the
     * repository.
     */
    private OrderVO order;

    /**
     * The extra keys are plain strings and must match the ones read in onCreate.
     */
    public static void start(Context context, String orderUuid, OrderVO order, boolean canInput) {
        context.startActivity(new Intent(context, PriceCheckActivity.class)
                .putExtra("ORDER_UUID", orderUuid)
                .putExtra("PARAMS", order)
                .putExtra("CAN_INPUT", canInput));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_check);
        orderUuid = getIntent().getStringExtra("ORDER_UUID");
        order = (OrderVO) getIntent().getSerializableExtra("PARAMS");
        orderRepository = getAppComponent().orderRepository();
        adapter = new PriceDetailAdapter(this, R.layout.item_order_cost);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        View input = findViewById(R.id.tv_switch);
        // A missing CAN_INPUT extra reads as false, which hides the switch.
        input.setVisibility(getIntent().getBooleanExtra("CAN_INPUT", false) ? View.VISIBLE : View.GONE);
        input.setOnClickListener(v -> {
            PriceInputActivity.start(this, orderUuid, order);
            // Finishing here makes the input screen replace this one rather than stack on top of
            // it.
            finish();
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm());
        // The fare is loaded once, on creation. A failure only toasts and leaves the total and the
        // list unset.
        subscriptions.add(orderRepository.getRealtimeFare(orderUuid)
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(this::showCost, this::showError));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.clear();
    }

    private void showCost(OrderCostEntity cost) {
        ((TextView) findViewById(R.id.tv_price)).setText(NumberUtil.formatDouble(cost.totalFare) + "元");
        // Replaces the list's rows with the reply's cost items.
        adapter.setAll(cost.costItemBean);
    }

    private void confirm() {
        // Only the order uuid is sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("orderUuid", orderUuid);
        // The non-cancelable loading view appears on subscribe and is hidden after success and
        // error alike.
        subscriptions.add(orderRepository.confirmFare(params)
                .map(OrderVO::createFrom)
                .compose(RxUtil.ioToMainTransformer())
                .doOnSubscribe(() -> showLoadingView(false))
                .doAfterTerminate(this::hideLoadingView)
                .subscribe(confirmed -> {
                    // The order is opened with the confirmed reply, not with the OrderVO this
                    // screen was started with.
                    Navigate.openOrder(this, orderUuid, confirmed);
                    finish();
                }, this::showError));
    }

    private void showError(Throwable e) {
        // A RequestError with a non-empty message is toasted as it is. Any other error, or an
        // empty message, falls back to network_error.
        String message = e instanceof RequestError ? ((RequestError) e).getMsg() : null;
        if (TextUtils.isEmpty(message)) {
            toast(R.string.network_error);
        } else {
            toast(message);
        }
    }
}
