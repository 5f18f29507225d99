/*
 * Lets the user pick a bank from a list and returns the chosen bank's name to the activity that
 * started it for a result. onCreate builds the Dagger component that injects the presenter, sets
 * up the list with a header row, and asks the presenter to load banks. The presenter sends lists
 * back through showBankList, which replaces the adapter's contents. A tap on a row sets RESULT_OK
 * with the name in the "BANK" extra and closes the screen, and the caller reads that extra in
 * onActivityResult.
 */
package anda.travel.driver.module.main.mine.wallet.selectbank;

import anda.travel.adapter.OnClickListener;
import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.entity.BankEntity;
import anda.travel.driver.module.main.mine.wallet.selectbank.dagger.DaggerSelectBankComponent;
import anda.travel.driver.module.main.mine.wallet.selectbank.dagger.SelectBankModule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

public class SelectBankActivity extends BaseActivity implements SelectBankContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Inject
    SelectBankPresenter presenter;
    SelectBankAdapter adapter;

    /**
     * The caller must handle the same requestCode in onActivityResult, and the "BANK" extra is
     * present only when resultCode is RESULT_OK.
     */
    public static void start(Activity activity, int requestCode) {
        Intent starter = new Intent(activity, SelectBankActivity.class);
        activity.startActivityForResult(starter, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bank);
        ButterKnife.bind(this);

        // Injection has to happen before the listener setup and loadBankList below, because they
        // use presenter. The module carries this activity as the contract's View.
        DaggerSelectBankComponent.builder()
                .setAppComponent(getAppComponent())
                .setModule(new SelectBankModule(this))
                .build()
                .inject(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectBankAdapter(this);
        // Inflating with the RecyclerView as parent but attach set to false gives the header the
        // list's layout params and leaves adding it to the adapter.
        View header = LayoutInflater.from(this).inflate(R.layout.activity_select_bank_header, mRecyclerView, false);
        adapter.addHeaderView(header);
        mRecyclerView.setAdapter(adapter);

        // Only taps on the R.id.layout_item view of a row reach this listener, and item is the
        // BankEntity bound to that row.
        adapter.setOnClickListener(R.id.layout_item, new OnClickListener<BankEntity>() {
            @Override
            public void onClick(int position, View view, BankEntity item) {
                onBankItemClick(position, view, item);
            }
        });

        presenter.loadBankList();
    }

    private void onBankItemClick(int position, View view, BankEntity item) {
        // Returns early when isFastClick reports true, so no result is set for that tap.
        if (isFastClick()) return;
        returnBankName(item.getBankName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    public boolean shouldShowProgress() {
        return false;
    }

    @Override
    public void showBankList(List<BankEntity> list) {
        adapter.setAll(list);
    }

    @Override
    public void returnBankName(String name) {
        // The extra is added to the intent that started this screen, and that same intent is sent
        // back as the result data.
        setResult(RESULT_OK, getIntent().putExtra("BANK", name));
        finish();
    }
}
