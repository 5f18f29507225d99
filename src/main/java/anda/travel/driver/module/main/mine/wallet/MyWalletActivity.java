/*
 * Shows the driver's balance and opens the bill, withdrawal and rules screens. onCreate finds the
 * views and makes this activity the click handler, then has DaggerMyWalletComponent inject the
 * presenter, with this activity as its view. onResume calls the presenter's start, and showWallet
 * is the view callback that puts the balance text on screen.
 */
package anda.travel.driver.module.main.mine.wallet;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.module.main.mine.wallet.bill.BillActivity;
import anda.travel.driver.module.main.mine.wallet.dagger.DaggerMyWalletComponent;
import anda.travel.driver.module.main.mine.wallet.dagger.MyWalletModule;
import anda.travel.driver.module.main.mine.wallet.rules.RulesActivity;
import anda.travel.driver.module.main.mine.wallet.withdrawal.WithdrawalActivity;
import anda.travel.driver.module.vo.MyWalletVO;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import javax.inject.Inject;

/**
 * 我的钱包: the balance, and the bills, withdrawal and withdrawal rules.
 */
public class MyWalletActivity extends BaseActivity implements MyWalletContract.View, View.OnClickListener {

    @Inject
    MyWalletPresenter presenter;

    TextView mTvBalance;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyWalletActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        // The balance view is found before injection and well before onResume, since showWallet
        // writes to it.
        mTvBalance = findViewById(R.id.tv_balance);
        // One loop gives all three rows the same listener, and onClick tells them apart by id.
        for (int id : new int[]{R.id.tv_bill, R.id.tv_withdrawal, R.id.tv_rules}) {
            findViewById(id).setOnClickListener(this);
        }
        // Injection runs at the end of onCreate, which is before onResume first needs the
        // presenter.
        DaggerMyWalletComponent.builder()
                .appComponent(getAppComponent())
                .module(new MyWalletModule(this))
                .build()
                .injectMembers(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // start is called on every resume, not just once, so it runs again each time the driver
        // comes back from the bill, withdrawal or rules screen.
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bill:
                startActivity(new Intent(this, BillActivity.class));
                break;
            case R.id.tv_withdrawal:
                startActivity(new Intent(this, WithdrawalActivity.class));
                break;
            case R.id.tv_rules:
                startActivity(new Intent(this, RulesActivity.class));
                break;
        }
    }

    @Override
    public void showWallet(MyWalletVO vo) {
        // The balance arrives already formatted as text in the view object.
        mTvBalance.setText(vo.getStrBalance());
    }
}
