/*
 * Binds each order summary to a list row: departure date and time, origin and destination
 * addresses, and a status label chosen from the order's main, sub and pay status codes. A date
 * header is shown only on the first row of each day, found by comparing the row's formatted date
 * with the previous row's, so the grouping depends on the list already being in date order.
 */
package anda.travel.driver.module.order.list;

import anda.travel.adapter.internal.SuperViewHolder;
import anda.travel.driver.R;
import anda.travel.driver.module.vo.OrderSummaryVO;
import anda.travel.utils.DateUtil;
import anda.travel.view.refreshview.RefreshAdapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

/**
 * Describe: 列表适配器
 */

public class OrderListAdapter extends RefreshAdapter<OrderSummaryVO> {

  public OrderListAdapter(Context activity, int layoutId) {
    super(activity, new ArrayList<OrderSummaryVO>(), layoutId);
  }

  @Override
  public void bindView(SuperViewHolder holder, int viewType, int position, OrderSummaryVO item) {
    //订单时间
    String date = DateUtil.formatSafe(new Date(item.getDepartTime()), "MM月dd日");
    String time = DateUtil.formatSafe(new Date(item.getDepartTime()), "HH:mm");

    // Example: two consecutive rows on the same day give equal date strings, so the second hides
    // tv_date, while the first row of the next day gets a different string and shows it again.
    if (position == 0) {
      holder.setVisibility(R.id.tv_date, View.VISIBLE);
    } else {
      OrderSummaryVO lastOrder = dataList.get(position - 1);
      String lastDate = DateUtil.formatSafe(new Date(lastOrder.getDepartTime()), "MM月dd日");
      boolean sameDay = date.equals(lastDate);
      holder.setVisibility(R.id.tv_date, sameDay ? View.GONE : View.VISIBLE);
    }

    holder.setText(R.id.tv_date, date)
        .setText(R.id.tv_time, time)
        .setText(R.id.tv_start, item.getOriginAddress())
        .setText(R.id.tv_end, item.getDestAddress());

    //隐藏订单类型
    TextView tvType = holder.getView(R.id.tv_type);
    tvType.setVisibility(View.GONE);

    //根据状态说明显示不同的界面
    updateStatus(holder, item);
  }

  private void updateStatus(SuperViewHolder holder, OrderSummaryVO item) {
    // Both statuses are unboxed below, so a null in either leaves tv_status empty and unselected.
    TextView tvStatus = holder.getView(R.id.tv_status);
    if (item.mainStatus == null || item.subStatus == null) {
      tvStatus.setText("");
      tvStatus.setSelected(false);
      return;
    }

    //设定状态显示内容与样式
    String statusStr = "";
    boolean isSelect = false;
    // Label by mainStatus: 40 shows the fare as paid, 30 shows it as unpaid and highlighted, 90
    // shows unpaid only when payStatus is 200 and otherwise closed for subStatus 90301 or
    // cancelled for any other value; any other mainStatus falls through to the subStatus switch.
    switch (item.mainStatus.intValue()) {
      case 40:
        statusStr = item.getStrFare() + "  " + "已支付";
        break;
      case 30:
        statusStr = item.getStrFare() + "  " + "未支付";
        isSelect = true;
        break;
      case 90:
        boolean isUnpaid = (item.payStatus != null && item.payStatus.intValue() == 200);
        if (isUnpaid) {
          statusStr = item.getStrFare() + "  " + "未支付";
          isSelect = true;
        } else {
          statusStr = item.subStatus == 90301 ? "已关闭" : "已取消";
        }
        break;
      default:
        // Unlisted subStatus values keep the empty string and the unselected state set above.
        switch (item.subStatus.intValue()) {
          case 20100:
            statusStr = "未开始";
            isSelect = true;
            break;

          case 20200:
          case 20300:
          case 20400:
            statusStr = "进行中";
            isSelect = true;
            break;

          case 20500:
            statusStr = item.getStrFare() + "  " + "未支付";
            isSelect = true;
            break;
        }
        break;
    }

    tvStatus.setText(statusStr);
    tvStatus.setSelected(isSelect);
  }
}
