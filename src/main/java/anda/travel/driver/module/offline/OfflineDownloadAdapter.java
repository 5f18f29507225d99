/*
 * Lists offline map cities in two sections that share one list. The first downloadingCount rows
 * are cities still downloading or paused, and the rest are finished. Each section's first row
 * shows a header tag. Unfinished rows show size, a progress bar and a percentage, and finished
 * rows show a done or update label. updateData swaps in a new list together with its section
 * boundary.
 */
package anda.travel.driver.module.offline;

import anda.travel.adapter.SuperAdapter;
import anda.travel.adapter.internal.SuperViewHolder;
import anda.travel.driver.R;
import anda.travel.utils.SizeUtils;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.maps.offlinemap.OfflineMapCity;

import java.util.ArrayList;
import java.util.List;

public class OfflineDownloadAdapter extends SuperAdapter<OfflineMapCity> {

    private int downloadingCount; // 正在下载或暂停的个数

    public OfflineDownloadAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_offline_download);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition,
                         OfflineMapCity city) {
        holder.setText(R.id.tv_name, city.getCity());

        ProgressBar progressBar = (ProgressBar) holder.findViewById(R.id.progress_bar);
        TextView tvStatus = (TextView) holder.findViewById(R.id.tv_status);

        String statusHint;
        int statusColor;
        // Example: with downloadingCount 2, rows 0 and 1 are unfinished, row 0 gets the
        // in-progress tag, row 2 gets the complete tag, and rows 3 onward get none. With a count
        // of 0, row 0 carries the complete tag.
        if (layoutPosition < downloadingCount) {
            if (layoutPosition == 0) {
                holder.findViewById(R.id.tv_tag).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_tag, R.string.offline_download_ing);
            } else {
                // Every branch sets tag visibility explicitly, because a reused row may still show
                // a tag from another position.
                holder.findViewById(R.id.tv_tag).setVisibility(View.GONE);
            }
            holder.setText(R.id.tv_size, SizeUtils.formatSize(city.getSize()));
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setMax(100);

            int progress;
            // State 1 is drawn as 100 regardless of getcompleteCode().
            if (city.getState() == 1) {
                progress = 100;
            } else {
                progress = city.getcompleteCode();
            }
            progressBar.setProgress(progress);

            // States 0, 1 and 2 show only the percentage in blue. Any other state in this section
            // shows the paused text in red; for example, state 3 with completion 40 becomes the
            // paused label followed by "40%".
            if (city.getState() == 0 || city.getState() == 1 || city.getState() == 2) {
                statusHint = progress + "%";
                statusColor = R.color.main_blue;
            } else {
                statusHint = "已暂停 " + progress + "%";
                statusColor = R.color.main_red;
            }
        } else {
            if (layoutPosition == downloadingCount) {
                holder.findViewById(R.id.tv_tag).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_tag, R.string.offline_download_complete);
            } else {
                holder.findViewById(R.id.tv_tag).setVisibility(View.GONE);
            }
            // Cleared so a recycled row does not keep the size text from an unfinished city.
            holder.setText(R.id.tv_size, "");
            progressBar.setVisibility(View.GONE);

            if (city.getState() == 7) { // 待更新
                statusHint = "更新";
            } else {
                statusHint = "完成";
            }
            // Finished rows always use the primary text colour, whether they show done or update.
            statusColor = R.color.text_primary;
        }
        tvStatus.setText(statusHint);
        tvStatus.setTextColor(getContext().getResources().getColor(statusColor));
    }

    /**
     * The list must hold unfinished cities first, since onBind treats the first downloadingCount
     * positions as that section.
     */
    public void updateData(List<OfflineMapCity> list, int downloadingCount) {
        // Set before setAll so that the rebinding it triggers sees the new section boundary.
        this.downloadingCount = downloadingCount;
        setAll(list);
    }

    /**
     * Lets the fragment tell whether a clicked row lies in the unfinished section.
     */
    public int getDownloadingCount() {
        return downloadingCount;
    }
}
