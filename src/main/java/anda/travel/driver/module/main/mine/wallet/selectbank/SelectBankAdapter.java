/*
 * Lists banks for selection, writing each BankEntity's bank name into tv_name of one item_bank
 * row.
 */
package anda.travel.driver.module.main.mine.wallet.selectbank;

import anda.travel.adapter.SuperAdapter;
import anda.travel.adapter.internal.SuperViewHolder;
import anda.travel.driver.R;
import anda.travel.driver.data.entity.BankEntity;

import android.content.Context;

import java.util.ArrayList;

public class SelectBankAdapter extends SuperAdapter<BankEntity> {

    public SelectBankAdapter(Context context) {
        // The adapter starts with an empty list, so no rows appear until data is added.
        super(context, new ArrayList<>(), R.layout.item_bank);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, BankEntity item) {
        holder.setText(R.id.tv_name, item.getBankName());
    }
}
