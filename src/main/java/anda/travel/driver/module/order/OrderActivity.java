package anda.travel.driver.module.order;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.module.vo.OrderVO;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 订单页: the screen of one order; it shows the page of the order's status and changes page as
 * the order moves on.
 */
public class OrderActivity extends BaseActivity {

    static final String ORDER_UUID = "ORDER_UUID";
    static final String ORDER_VO = "ORDER_VO";
    static final String REFRESH = "REFRESH";

    /**
     * An order screen already open comes to the front with this order.
     */
    public static void start(Context context, String orderUuid, OrderVO order, boolean refresh) {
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
    }
}
