/*
 * Lets the driver pay for an order with the balance, Alipay or WeChat. onCreate reads the uuid,
 * fare and flag from the intent, shows the fare, builds an OrderPayPresenter by hand and starts
 * it. The presenter answers through showPayTypes, payByWechat or payByAlipay, and then onPaid or
 * onPayFailed. payTypes mirrors the list rows in the same order, so a tapped position maps
 * straight to its entity.
 */
package anda.travel.driver.module.order.pay;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.entity.PayTypeEntity;
import anda.travel.driver.data.entity.WxpayInfo;
import anda.travel.driver.module.pay.AlipayUtils;
import anda.travel.driver.module.pay.WxPayUtils;
import anda.travel.driver.util.Navigate;
import anda.travel.utils.NumberUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线支付: the commission of a cash order, paid online when the balance can't cover it.
 */
public class OrderPayActivity extends BaseActivity implements OrderPayContract.View {

    OrderPayPresenter presenter;
    ListView mListView;
    private final List<PayTypeEntity> payTypes = new ArrayList<>();
    /**
     * Read once from the intent, 0 when absent. It is both shown and passed as the WeChat amount.
     */
    private double totalFare;

    public static void start(Context context, String orderUuid, double totalFare) {
        // A plain start leaves the cash notice hidden.
        startWithFlag(context, orderUuid, totalFare, false);
    }

    /**
     * With cashConfirmed, the driver has already confirmed the passenger's cash.
     */
    public static void startWithFlag(Context context, String orderUuid, double totalFare, boolean cashConfirmed) {
        context.startActivity(new Intent(context, OrderPayActivity.class)
                .putExtra("ORDER_UUID", orderUuid)
                .putExtra("TOTAL_FARE", totalFare)
                .putExtra("CASH_CONFIRMED", cashConfirmed));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        totalFare = getIntent().getDoubleExtra("TOTAL_FARE", 0);
        ((TextView) findViewById(R.id.tv_price)).setText(getString(R.string.order_pay_total,
                NumberUtil.formatDouble(totalFare)));
        findViewById(R.id.tv_notice).setVisibility(getIntent().getBooleanExtra("CASH_CONFIRMED", false)
                ? View.VISIBLE : View.GONE);
        mListView = findViewById(R.id.lv_pay_types);
        // The lambda reads payTypes when a row is tapped, so it always sees the latest list passed
        // to showPayTypes.
        mListView.setOnItemClickListener((parent, view, position, id) -> pay(payTypes.get(position)));
        AppComponent component = getAppComponent();
        presenter = new OrderPayPresenter(this, component.orderRepository(), component.userRepository());
        presenter.setOrderUuid(getIntent().getStringExtra("ORDER_UUID"));
        // The Alipay result comes back through a handler of the main thread.
        AlipayUtils.getInstance();
        presenter.startPresenting();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenting stops before the view is detached.
        presenter.stopPresenting();
        presenter.detachView();
    }

    private void pay(PayTypeEntity type) {
        // The method is chosen by comparing the entity's name with the string resources. Any name
        // that matches neither balance nor Alipay goes to WeChat.
        if (getString(R.string.order_pay_balance).equals(type.name)) {
            presenter.payWithBalance();
        } else if (getString(R.string.order_pay_alipay).equals(type.name)) {
            presenter.payWithAlipay();
        } else {
            // The amount is the text form of the fare. For example, 12.5 gives "12.5" and 12.0
            // gives "12.0".
            presenter.payWithWechat(String.valueOf(totalFare));
        }
    }

    @Override
    public void showPayTypes(List<PayTypeEntity> types) {
        // The list is cleared first so its positions match the new adapter exactly, with no rows
        // left from an earlier list.
        payTypes.clear();
        payTypes.addAll(types);
        List<String> names = new ArrayList<>();
        for (PayTypeEntity type : types) {
            names.add(type.name);
        }
        mListView.setAdapter(new ArrayAdapter<>(this, R.layout.item_pay_type, R.id.tv, names));
    }

    @Override
    public void payByWechat(WxpayInfo info) {
        WxPayUtils.getInstance(this).pay(info);
    }

    @Override
    public void payByAlipay(String payload) {
        AlipayUtils.getInstance().pay(this, payload);
    }

    @Override
    public void onPaid() {
        toast(R.string.order_pay_success);
        // The order page opens with only the uuid. This screen then finishes, so Back does not
        // return to payment.
        Navigate.openOrder(this, presenter.getOrderUuid(), null, true);
        finish();
    }

    @Override
    public void onPayFailed() {
        toast(R.string.order_pay_failed);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
