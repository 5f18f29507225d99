/*
 * Fills the rows of the fare list that PriceCheckActivity shows, one row per cost item.
 */
package anda.travel.driver.module.order.price;

import anda.travel.adapter.SuperAdapter;
import anda.travel.adapter.internal.SuperViewHolder;
import anda.travel.driver.R;
import anda.travel.driver.data.entity.OrderCostEntity;
import anda.travel.utils.NumberUtil;

import android.content.Context;

/**
 * The items of a fare: each name and its amount.
 */
public class PriceDetailAdapter extends SuperAdapter<OrderCostEntity.CostItemBean> {

    public PriceDetailAdapter(Context context, int layoutId) {
        // Starts with no items. Rows appear once setAll is called, as PriceCheckActivity does with
        // the fare's cost items.
        super(context, null, layoutId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, OrderCostEntity.CostItemBean item) {
        // The fee is formatted by NumberUtil.formatDouble and given the 元 suffix, the same way
        // PriceCheckActivity shows the total.
        holder.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_fee, NumberUtil.formatDouble(item.fare) + "元");
    }
}
