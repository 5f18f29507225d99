/*
 * Shows the messages as rows, each with a title and its content; the list starts empty.
 */
package anda.travel.driver.module.main.mine.message;

import anda.travel.adapter.SuperAdapter;
import anda.travel.adapter.internal.SuperViewHolder;
import anda.travel.driver.R;
import anda.travel.driver.data.entity.AndaMessageEntity;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * A message: its title (or kind) and its text.
 */
public class MessageAdapter extends SuperAdapter<AndaMessageEntity> {

    public MessageAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_message);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, AndaMessageEntity item) {
        // TextUtils.isEmpty treats null and zero length alike, so a message with no title shows
        // its type text instead, and the row is blank only when both are empty.
        holder.setText(R.id.tv_title, TextUtils.isEmpty(item.getTitle()) ? item.getTypeStr() : item.getTitle());
        holder.setText(R.id.tv_content, item.getContent());
    }
}
