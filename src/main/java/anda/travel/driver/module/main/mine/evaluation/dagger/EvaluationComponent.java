/*
 * Declares the injector for EvaluationActivity, built from the bindings AppComponent exposes plus
 * EvaluationModule's view.
 */
package anda.travel.driver.module.main.mine.evaluation.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.main.mine.evaluation.EvaluationActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = EvaluationModule.class)
public interface EvaluationComponent {

    void inject(EvaluationActivity evaluationActivity);
}
