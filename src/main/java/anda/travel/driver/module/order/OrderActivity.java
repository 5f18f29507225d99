/*
 * Shows one order on a single screen and swaps in the page that fits its status. start() packs the
 * uuid, an optional order and a refresh flag into the intent. show() reads them on first create or
 * on every new intent, and uses the given order or loads it from the order repository. showPage()
 * records in the duty repository whether the order is ongoing, then replaces the fragment
 * container with the chosen page. A failed load toasts and closes the screen.
 */
package anda.travel.driver.module.order;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.module.order.begin.OrderBeginFragment;
import anda.travel.driver.module.order.detail.AndaOrderDetailFragment;
import anda.travel.driver.module.order.ongoing.OrderOngoingFragment;
import anda.travel.driver.module.vo.OrderVO;
import anda.travel.network.RequestError;
import anda.travel.utils.RxUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import rx.subscriptions.CompositeSubscription;

/**
 * 订单页: the screen of one order; it shows the page of the order's status (to set off, on the
 * way, or done) and changes page as the order moves on.
 */
public class OrderActivity extends BaseActivity {

    /**
     * Extra keys written by start() and read back by show(); both sides must use the same keys.
     */
    static final String ORDER_UUID = "ORDER_UUID";
    static final String ORDER_VO = "ORDER_VO";
    static final String REFRESH = "REFRESH";

    /**
     * Holds the detail load so onDestroy can unsubscribe it; a load finishing after destroy would
     * otherwise run showPage or finish on a dead screen.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * An order screen already open comes to the front with this order. Without the order, or
     * with refresh, the order is loaded from the server first.
     */
    public static void start(Context context, String orderUuid, OrderVO order, boolean refresh) {
        // CLEAR_TOP with SINGLE_TOP closes screens above an existing order screen and delivers the
        // intent to onNewIntent instead of stacking a second copy.
        Intent intent = new Intent(context, OrderActivity.class)
                .putExtra(ORDER_UUID, orderUuid)
                .putExtra(ORDER_VO, order)
                .putExtra(REFRESH, refresh)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // On recreation the fragment manager restores the page already shown, so it is built only
        // on a fresh create.
        if (savedInstanceState == null) {
            show(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so later getIntent() calls see the newest order rather than the one the screen
        // was first opened with.
        setIntent(intent);
        show(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.clear();
    }

    private void show(Intent intent) {
        String orderUuid = intent.getStringExtra(ORDER_UUID);
        OrderVO order = (OrderVO) intent.getSerializableExtra(ORDER_VO);
        // Example: an order with refresh false is shown at once; a null order, or refresh true,
        // goes to the server by uuid.
        if (order != null && !intent.getBooleanExtra(REFRESH, false)) {
            showPage(orderUuid, order);
            return;
        }
        subscriptions.add(getAppComponent().orderRepository().reqOrderDetail(orderUuid, false)
                .map(OrderVO::createFrom)
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(loaded -> showPage(orderUuid, loaded), e -> {
                    // A server message is shown when there is one; an empty one, or any other
                    // error, falls back to the generic network text.
                    String message = e instanceof RequestError ? ((RequestError) e).getMsg() : null;
                    if (TextUtils.isEmpty(message)) {
                        toast(R.string.network_error);
                    } else {
                        toast(message);
                    }
                    // With no order to show the screen has nothing to display, so it closes.
                    finish();
                }));
    }

    /**
     * 20100 to set off; the rest of 20 on the way; otherwise (to pay, paid, cancelled) the detail.
     * Only an order of 20 is ongoing.
     */
    private void showPage(String orderUuid, OrderVO order) {
        // Set before the page is chosen, and on every page change, so leaving status 20 also
        // clears the flag.
        getAppComponent().dutyRepository().setOrderOngoing(order.mainStatus != null && order.mainStatus == 20);
        Fragment page;
        // Each check guards against null before unboxing. Example: mainStatus 20 with subStatus
        // 20300 skips this branch and gets the ongoing page; a null mainStatus gets the detail
        // page and the ongoing flag false.
        if (order.mainStatus != null && order.mainStatus == 20 && order.subStatus != null && order.subStatus == 20100) {
            page = OrderBeginFragment.newInstance(orderUuid, order);
        } else if (order.mainStatus != null && order.mainStatus == 20) {
            page = OrderOngoingFragment.newInstance(orderUuid, order);
        } else {
            page = AndaOrderDetailFragment.newInstance(orderUuid, order, false);
        }
        // The load may finish after the state is saved, where commit() would throw; allowing state
        // loss avoids that, though the change can be lost if the screen is later restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, page).commitAllowingStateLoss();
    }
}
