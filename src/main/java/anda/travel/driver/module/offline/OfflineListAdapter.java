/*
 * Binds a list of OpenCityEntity rows, each with a name, a size status and an optional group tag.
 * A searching flag picks between two tag rules: one search-result header on the first row, or a
 * header at each change of the isCurrent value. setCities sets the flag and then replaces the
 * data, so every row is rebound under the new mode.
 */
package anda.travel.driver.module.offline;

import anda.travel.adapter.SuperAdapter;
import anda.travel.adapter.internal.SuperViewHolder;
import anda.travel.driver.R;
import anda.travel.driver.data.entity.OpenCityEntity;
import anda.travel.utils.SizeUtils;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 城市列表/搜索结果列表 适配器
 */

public class OfflineListAdapter extends SuperAdapter<OpenCityEntity> {

    /**
     * Package-private and written in this file only by setCities. It decides which tag rule onBind
     * applies.
     */
    boolean searching;

    public OfflineListAdapter(Context context) {
        super(context, new ArrayList<OpenCityEntity>(), R.layout.item_offline_list);
    }

    @Override
    public void onBind(SuperViewHolder holder, int layoutId, int position, OpenCityEntity city) {
        holder.setText(R.id.tv_name, city.cityName);

        // state 为 4 或 1 时视为已下载
        if (city.state == 4 || city.state == 1) {
            // Downloaded rows get a prefix on the size text and a selected status view, so these
            // rows can be told apart from the others.
            holder.setText(R.id.tv_status, "已下载 " + SizeUtils.formatSize(city.size));
            holder.getView(R.id.tv_status).setSelected(true);
        } else {
            holder.setText(R.id.tv_status, SizeUtils.formatSize(city.size));
            holder.getView(R.id.tv_status).setSelected(false);
        }

        // In search mode only the row at position 0 shows a tag, and that tag always carries the
        // search label.
        if (searching) {
            holder.getView(R.id.tv_tag).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            holder.setText(R.id.tv_tag, R.string.offline_list_search);
        } else {
            // 仅在每组的第一项显示标签
            boolean gone = position != 0 && data.get(position - 1).isCurrent == city.isCurrent;
            // A tag shows where isCurrent differs from the row before. For example, isCurrent
            // values [true, false, false] show tags at positions 0 and 1 only. This assumes that
            // current and other cities arrive grouped together; if they alternate, a tag repeats
            // at every switch.
            holder.getView(R.id.tv_tag).setVisibility(gone ? View.GONE : View.VISIBLE);
            holder.setText(R.id.tv_tag, city.isCurrent ? R.string.offline_list_current : R.string.offline_list_open);
        }
    }

    public void setCities(List<OpenCityEntity> list, boolean searching) {
        // The flag must be set before setAll, so the rebind uses the new mode.
        this.searching = searching;
        setAll(list);
    }
}
