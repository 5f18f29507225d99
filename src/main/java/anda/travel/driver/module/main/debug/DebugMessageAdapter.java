/*
 * Renders each AndaMessageEntity into an item_message row through SuperAdapter, starting from an
 * empty list that callers fill later.
 */
package anda.travel.driver.module.main.debug;

import anda.travel.adapter.SuperAdapter;
import anda.travel.adapter.internal.SuperViewHolder;
import anda.travel.driver.R;
import anda.travel.driver.data.entity.AndaMessageEntity;

import android.content.Context;

import java.util.ArrayList;

/**
 * A stored message on the debug page: its kind and its text.
 */
public class DebugMessageAdapter extends SuperAdapter<AndaMessageEntity> {

    public DebugMessageAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_message);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, AndaMessageEntity item) {
        // The title gets the entity's type string and the content field gets its body text;
        // nothing else on the row is touched.
        holder.setText(R.id.tv_title, item.getTypeStr());
        holder.setText(R.id.tv_content, item.getContent());
    }
}
