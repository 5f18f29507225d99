/*
 * Binds one comment per row of item_evaluation, starting with an empty list.
 */
package anda.travel.driver.module.main.mine.evaluation;

import anda.travel.adapter.SuperAdapter;
import anda.travel.adapter.internal.SuperViewHolder;
import anda.travel.driver.R;
import anda.travel.driver.data.entity.AndaCommentEntity;
import anda.travel.driver.widget.Start;
import anda.travel.utils.DateUtil;

import android.content.Context;

import java.util.ArrayList;

/**
 * The passengers' comments: stars, text and day.
 */
public class EvaluationAdapter extends SuperAdapter<AndaCommentEntity> {

    public EvaluationAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_evaluation);
    }

    /**
     * The Start widget shows item.score as its level; the cast fails if R.id.start in the row
     * layout is not a Start.
     */
    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, AndaCommentEntity item) {
        ((Start) holder.getView(R.id.start)).setLevel(item.score);
        holder.setText(R.id.tv_content, item.content);
        // createTime is formatted by DateUtil with FORMAT_CN_DATE; the shown pattern is decided
        // there, not in this adapter.
        holder.setText(R.id.tv_time, DateUtil.format(item.createTime, DateUtil.FORMAT_CN_DATE));
    }
}
