/*
 * Fills each row of the button list from an OrderBtnVO. The label shows its text, and isDisable is
 * mapped onto the TextView's selected state rather than its enabled state, so only the row's look
 * changes and the view still receives clicks.
 */
package anda.travel.driver.module.order.detail;

import anda.travel.adapter.SuperAdapter;
import anda.travel.adapter.internal.SuperViewHolder;
import anda.travel.driver.R;
import anda.travel.driver.module.vo.OrderBtnVO;

import android.content.Context;
import android.widget.TextView;

/**
 * The detail page's buttons, between its header and footer; a greyed one still takes taps.
 */
public class AndaOrderAdapter extends SuperAdapter<OrderBtnVO> {

    public AndaOrderAdapter(Context context) {
        super(context, null, R.layout.item_order_button);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, OrderBtnVO item) {
        TextView tv = holder.getView(R.id.tv);
        tv.setText(item.text);
        tv.setSelected(item.isDisable);
    }
}
