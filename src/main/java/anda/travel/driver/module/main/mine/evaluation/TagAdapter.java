/*
 * Shows one tag per row of item_tag, starting with an empty list.
 */
package anda.travel.driver.module.main.mine.evaluation;

import anda.travel.adapter.SuperAdapter;
import anda.travel.adapter.internal.SuperViewHolder;
import anda.travel.driver.R;
import anda.travel.driver.module.vo.TagVO;

import android.content.Context;

import java.util.ArrayList;

/**
 * The tags passengers gave, with their counts.
 */
public class TagAdapter extends SuperAdapter<TagVO> {

    public TagAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_tag);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, TagVO item) {
        // Only the title is written; no other TagVO field reaches this row.
        holder.setText(R.id.tv_title, item.title);
    }
}
