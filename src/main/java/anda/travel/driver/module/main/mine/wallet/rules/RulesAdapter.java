/*
 * Shows each WithdrawRuleEntity as a ScalingTextView row and highlights at most one row. Clicking
 * a row stores its position and redraws the whole list, so on rebinding only the row at that
 * position is selected.
 */
package anda.travel.driver.module.main.mine.wallet.rules;

import anda.travel.adapter.SuperAdapter;
import anda.travel.adapter.internal.SuperViewHolder;
import anda.travel.driver.R;
import anda.travel.driver.data.entity.WithdrawRuleEntity;
import anda.travel.driver.widget.ScalingTextView;
import anda.travel.utils.TypeUtil;

import android.content.Context;

import java.util.ArrayList;

public class RulesAdapter extends SuperAdapter<WithdrawRuleEntity> {
    /**
     * -1 matches no row, so every row starts deselected.
     */
    private int selectedPosition = -1;

    public RulesAdapter(Context context) {
        super(context, new ArrayList<WithdrawRuleEntity>(), R.layout.item_rules);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int position, WithdrawRuleEntity item) {
        ScalingTextView scalingTextView = holder.getView(R.id.stv);
        scalingTextView.setTitle(TypeUtil.getValue(item.getTitle()));
        scalingTextView.setContent(TypeUtil.getValue(item.getContent()));

        // Both branches are needed because row views are reused; without deselect() a reused view
        // could keep an earlier highlight.
        if (selectedPosition == position) {
            scalingTextView.select();
        } else {
            scalingTextView.deselect();
        }

        scalingTextView.setOnClickListener(new ScalingTextView.OnClickListener() {
            @Override
            public void onClick() {
                // Uses the position captured at bind time. For example, clicking the third row
                // stores 2, then the full refresh selects that row and deselects the rest.
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
    }
}
