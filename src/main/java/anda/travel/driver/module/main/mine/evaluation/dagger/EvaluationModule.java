/*
 * Keeps the view given to its constructor and returns that same object whenever a component asks
 * for an EvaluationContract.View.
 */
package anda.travel.driver.module.main.mine.evaluation.dagger;

import anda.travel.driver.module.main.mine.evaluation.EvaluationContract;

import dagger.Provides;

@dagger.Module
public class EvaluationModule {

    private final EvaluationContract.View view;

    public EvaluationModule(EvaluationContract.View view) {
        this.view = view;
    }

    @Provides
    public EvaluationContract.View provideEvaluationContractView() {
        return view;
    }
}
