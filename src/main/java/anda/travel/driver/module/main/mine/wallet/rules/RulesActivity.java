/*
 * Displays the withdrawal rules list. onCreate binds the views, injects the presenter through the
 * rules component with this activity as its view, and attaches a RulesAdapter to the RecyclerView.
 * Each onResume starts the presenter, which sends lists back through showRules, and onStop
 * detaches it.
 */
package anda.travel.driver.module.main.mine.wallet.rules;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.entity.WithdrawRuleEntity;
import anda.travel.driver.module.main.mine.wallet.rules.dagger.DaggerRulesActivityComponent;
import anda.travel.driver.module.main.mine.wallet.rules.dagger.RulesActivityModule;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

public class RulesActivity extends BaseActivity
        implements RulesContract.View {
    @Inject
    RulesPresenter presenter;

    RulesAdapter adapter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rules);
        // Binding runs before the adapter is attached so that mRecyclerView is already set.
        ButterKnife.bind(this);

        DaggerRulesActivityComponent
                .builder()
                .appComponent(Application.getAppComponent())
                .module(new RulesActivityModule(this))
                .build()
                .injectMembers(this);

        // Created in onCreate, before any onResume, so the first presenter.start() already finds
        // an adapter for showRules.
        adapter = new RulesAdapter(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaching in onStop pairs with starting in onResume, so each return to the screen loads
        // the rules again.
        presenter.detachView();
    }

    @Override
    public boolean shouldShowEmptyView() {
        return false;
    }

    @Override
    public void showRules(List<WithdrawRuleEntity> withdrawRuleEntities) {
        // Replaces the adapter's whole list each time, whether the list comes from the local copy
        // or from the remote result.
        adapter.setAll(withdrawRuleEntities);
    }
}
