/*
 * Supplies FeedbackActivity with its dependencies: the Builder collects a FeedbackModule and an
 * AppComponent, build() refuses to proceed unless both are set, and initialize() chains providers
 * so that the user repository from the app component and the view from the module feed the
 * presenter factory. That presenter provider is then handed to the activity's members injector,
 * which inject() runs to fill the activity's fields.
 */
package anda.travel.driver.module.main.mine.help.feedback.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.main.mine.help.feedback.FeedbackActivity;
import anda.travel.driver.module.main.mine.help.feedback.FeedbackActivity_MembersInjector;
import anda.travel.driver.module.main.mine.help.feedback.FeedbackContract;
import anda.travel.driver.module.main.mine.help.feedback.FeedbackPresenter;
import anda.travel.driver.module.main.mine.help.feedback.FeedbackPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFeedbackComponent implements FeedbackComponent {
    private Provider<UserRepository> userRepositoryProvider;

    private Provider<FeedbackContract.View> feedbackContractViewProvider;

    private Provider<FeedbackPresenter> feedbackPresenterProvider;

    private MembersInjector<FeedbackActivity> feedbackActivityMembersInjector;

    private DaggerFeedbackComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // Asks the app component for the repository on every get() call instead of caching it; a
        // null result raises a NullPointerException with the given message.
        this.userRepositoryProvider = new Factory<UserRepository>() {
            // Captures the app component once, when initialize runs, so calling setAppComponent on
            // the builder afterwards does not change this component.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public UserRepository get() {
                return Preconditions.checkNotNull(appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.feedbackContractViewProvider = FeedbackModule_ProvideFeedbackContractViewFactory.create(builder.module);

        // The providers passed here must already be assigned above, since the factory keeps these
        // references; noOp means the presenter gets no field injection after its constructor runs.
        this.feedbackPresenterProvider = FeedbackPresenter_Factory.create(MembersInjectors.noOp(), userRepositoryProvider, feedbackContractViewProvider);

        this.feedbackActivityMembersInjector = FeedbackActivity_MembersInjector.create(feedbackPresenterProvider);
    }

    @Override
    public void inject(FeedbackActivity activity) {
        feedbackActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private FeedbackModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both setModule and setAppComponent must be called first, otherwise this throws
         * IllegalStateException naming the missing piece.
         */
        public FeedbackComponent build() {
            if (module == null) {
                throw new IllegalStateException(FeedbackModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerFeedbackComponent(this);
        }

        public Builder setModule(FeedbackModule module) {
            // A null module is rejected right here rather than at build time.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
