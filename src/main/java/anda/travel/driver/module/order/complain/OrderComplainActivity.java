/*
 * Takes a complaint about one order. onCreate injects the presenter, and submit passes the order's
 * uuid, a fixed type and the untrimmed text to it. onComplained confirms the complaint and closes
 * the screen, and onDestroy detaches the presenter.
 */
package anda.travel.driver.module.order.complain;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.module.order.complain.dagger.DaggerOrderComplainComponent;
import anda.travel.driver.module.order.complain.dagger.OrderComplainModule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import javax.inject.Inject;

/**
 * 投诉: what went wrong with the order, in the driver's words.
 */
public class OrderComplainActivity extends BaseActivity implements OrderComplainContract.View {

    @Inject
    OrderComplainPresenter presenter;

    public static void start(Context context, String orderUuid) {
        context.startActivity(new Intent(context, OrderComplainActivity.class).putExtra("ORDER_UUID", orderUuid));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_complain);
        // Injected before the submit listener is set, so a tap always finds the presenter.
        DaggerOrderComplainComponent.builder()
                .appComponent(getAppComponent())
                .module(new OrderComplainModule(this))
                .build()
                .inject(this);
        EditText reason = findViewById(R.id.et_reason);
        findViewById(R.id.tv_submit).setOnClickListener(v -> presenter.complain(
                getIntent().getStringExtra("ORDER_UUID"), "1", reason.getText().toString()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached on destroy so a request finishing later does not call back into this closed
        // screen.
        presenter.detachView();
    }

    @Override
    public void onComplained() {
        toast(R.string.complain_done);
        finish();
    }
}
