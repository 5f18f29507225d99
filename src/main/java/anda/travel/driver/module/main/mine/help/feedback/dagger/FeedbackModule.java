/*
 * Holds the feedback view passed in by whoever creates it and supplies that same instance to the
 * graph, so the presenter can be built with it.
 */
package anda.travel.driver.module.main.mine.help.feedback.dagger;

import anda.travel.driver.module.main.mine.help.feedback.FeedbackContract;

import dagger.Provides;

@dagger.Module
public class FeedbackModule {

    private final FeedbackContract.View view;

    public FeedbackModule(FeedbackContract.View view) {
        this.view = view;
    }

    @Provides
    public FeedbackContract.View provideFeedbackContractView() {
        return view;
    }
}
