/*
 * Lets the driver cancel an order with a typed reason. start() passes the uuid and sub-status, the
 * sub-status chooses the notice text, and submit sends the cancel request. On success the order is
 * reopened with a refresh and this screen closes. On failure it stays open with an error toast.
 */
package anda.travel.driver.module.order.cancel;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.util.Navigate;
import anda.travel.network.RequestError;
import anda.travel.utils.RxUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import rx.subscriptions.CompositeSubscription;

/**
 * 取消订单: the driver cancels an order before the passenger is on board, with the reason.
 */
public class OrderCancelActivity extends BaseActivity {

    /**
     * Holds the cancel request so onDestroy can unsubscribe it before its callbacks touch the
     * closed screen.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public static void start(Context context, String orderUuid, Integer subStatus) {
        context.startActivity(new Intent(context, OrderCancelActivity.class)
                .putExtra("ORDER_UUID", orderUuid)
                .putExtra("SUB_STATUS", subStatus == null ? 0 : subStatus));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_cancel);
        // Waiting at the pick-up point: the passenger may still come.
        int notice = getIntent().getIntExtra("SUB_STATUS", 0) == 20300 ? R.string.cancel_notice_waiting
                : R.string.cancel_notice;
        ((TextView) findViewById(R.id.tv_notice)).setText(notice);
        EditText reason = findViewById(R.id.et_reason);
        // The reason is trimmed, but an empty reason is still sent.
        findViewById(R.id.tv_submit).setOnClickListener(v -> cancel(reason.getText().toString().trim()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.clear();
    }

    private void cancel(String reason) {
        String orderUuid = getIntent().getStringExtra("ORDER_UUID");
        OrderRepository orders = getAppComponent().orderRepository();
        subscriptions.add(orders.reqCancelOrder(orderUuid, 2, reason)
                .compose(RxUtil.ioToMainTransformer())
                .doOnSubscribe(() -> showLoadingView(false))
                .doAfterTerminate(this::hideLoadingView)
                .subscribe(result -> {
                    toast(R.string.cancel_done);
                    // No order and refresh true, so the order screen loads the cancelled order
                    // from the server.
                    Navigate.openOrder(this, orderUuid, null, true);
                    finish();
                }, e -> {
                    // Errors leave the screen open so the driver can submit again; a non-empty
                    // server message wins over the generic text.
                    String message = e instanceof RequestError ? ((RequestError) e).getMsg() : null;
                    if (TextUtils.isEmpty(message)) {
                        toast(R.string.network_error);
                    } else {
                        toast(message);
                    }
                }));
    }
}
