/*
 * Pairs the withdrawal-rules presenter and view. fetchWithdrawRules loads the rules, showRules
 * receives them as WithdrawRuleEntity items, and shouldShowEmptyView lets the view answer whether
 * an empty state applies.
 */
package anda.travel.driver.module.main.mine.wallet.rules;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.WithdrawRuleEntity;

import java.util.List;

/**
 * 提现规则
 */
public interface RulesContract {

    interface Presenter extends IBasePresenter {

        void fetchWithdrawRules();
    }

    interface View extends IBaseView<Presenter> {

        boolean shouldShowEmptyView();

        void showRules(List<WithdrawRuleEntity> withdrawRuleEntities);
    }
}
