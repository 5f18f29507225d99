/*
 * Declares the component that injects FeedbackActivity, taking shared services from AppComponent
 * and the screen's view from FeedbackModule.
 */
package anda.travel.driver.module.main.mine.help.feedback.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.main.mine.help.feedback.FeedbackActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = FeedbackModule.class)
public interface FeedbackComponent {

    void inject(FeedbackActivity feedbackActivity);
}
