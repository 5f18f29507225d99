/*
 * Renders bill items in one row layout and formats each item's time with the default time zone and
 * locale. A day header is shown only when the day differs from the row above, and positive amounts
 * get a plus sign.
 */
package anda.travel.driver.module.main.mine.wallet.bill;

import anda.travel.adapter.SuperAdapter;
import anda.travel.adapter.internal.SuperViewHolder;
import anda.travel.driver.R;
import anda.travel.driver.module.vo.BillItemVO;
import anda.travel.utils.NumberUtil;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BillRecordAdapter extends SuperAdapter<BillItemVO> {
    /**
     * The pattern puts the yyyy-MM-dd day in the first ten characters and the HH:mm:ss clock after
     * a space, which onBind splits with substring.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public BillRecordAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_bill_record);
    }

    @Override
    public void onBind(SuperViewHolder holder, final int viewType, final int position, BillItemVO item) {
        RelativeLayout dateHeader = holder.getView(R.id.rl);
        String time = dateFormat.format(new Date(item.time));
        holder.setText(R.id.tv_date, time.substring(0, 10));
        // Show the date header only on the first item of each day
        if (position == 0) {
            dateHeader.setVisibility(View.VISIBLE);
        } else {
            dateHeader.setVisibility(View.GONE);
            // Only the item directly above is compared, so rows of one day share a header only
            // when they are adjacent in data.
            String previousTime = dateFormat.format(new Date(data.get(position - 1).time));
            if (time.substring(0, 10).equals(previousTime.substring(0, 10))) {
                dateHeader.setVisibility(View.GONE);
            } else {
                dateHeader.setVisibility(View.VISIBLE);
            }
        }
        holder.setText(R.id.tv_project, item.getRemark());
        // substring(10) leaves the space plus HH:mm:ss, and trim drops the space.
        holder.setText(R.id.tv_time, time.substring(10).trim());
        // Zero and negative amounts are shown without a plus sign.
        if (item.money > 0) {
            holder.setText(R.id.tv_fee, "+" + NumberUtil.formatDouble(Double.valueOf(item.money)));
        } else {
            holder.setText(R.id.tv_fee, NumberUtil.formatDouble(Double.valueOf(item.money)));
        }
    }
}
