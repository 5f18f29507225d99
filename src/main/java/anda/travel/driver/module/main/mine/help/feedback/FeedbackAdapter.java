/*
 * Shows each feedback item as its text with the reply below it, and hides the reply row when there
 * is no reply; the list starts empty.
 */
package anda.travel.driver.module.main.mine.help.feedback;

import anda.travel.adapter.SuperAdapter;
import anda.travel.adapter.internal.SuperViewHolder;
import anda.travel.driver.R;
import anda.travel.driver.module.vo.FeedbackVO;
import anda.travel.utils.TypeUtil;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * The driver's feedback and the platform's reply, when there is one.
 */
public class FeedbackAdapter extends SuperAdapter<FeedbackVO> {

    public FeedbackAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_feedback);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, FeedbackVO item) {
        holder.setText(R.id.tv_content, item.content);
        holder.setText(R.id.tv_reply, TypeUtil.getValue(item.reply));
        // Visibility checks only for null, so a reply of zero length keeps the row visible.
        holder.setVisibility(R.id.tv_reply, item.reply == null ? View.GONE : View.VISIBLE);
    }
}
