/*
 * Wires the face-check screen by building a chain of providers that turns a FaceCheckModule and an
 * AppComponent into a FaceCheckPresenter and hands it to FaceCheckActivity. Builder collects both
 * inputs, and build() rejects the call if either is missing. The private constructor then runs
 * initialize once, creating each provider only after the ones it depends on. inject() is the
 * single entry point and pushes the presenter into the activity's fields.
 */
package anda.travel.driver.module.face.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.face.FaceCheckActivity;
import anda.travel.driver.module.face.FaceCheckActivity_MembersInjector;
import anda.travel.driver.module.face.FaceCheckContract;
import anda.travel.driver.module.face.FaceCheckPresenter;
import anda.travel.driver.module.face.FaceCheckPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFaceCheckComponent implements FaceCheckComponent {
    private Provider<FaceCheckContract.View> viewProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<FaceCheckPresenter> presenterProvider;

    private MembersInjector<FaceCheckActivity> activityMembersInjector;

    private DaggerFaceCheckComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Comes first because presenterProvider below reads it; the module supplies the View the
        // presenter talks to.
        this.viewProvider = FaceCheckModule_ProvideViewFactory.create(builder.module);
        // Unscoped: each get() asks the AppComponent again rather than keeping a repository, and a
        // null answer fails with NullPointerException instead of reaching the presenter.
        this.userRepositoryProvider =
                new Factory<UserRepository>() {
                    // Captured when the factory is created, so the factory reads this copy rather
                    // than the builder field.
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public UserRepository get() {
                        return Preconditions.checkNotNull(appComponent.userRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Given a no-op members injector, so the presenter receives only its constructor
        // arguments: the view and repository providers.
        this.presenterProvider =
                FaceCheckPresenter_Factory.create(MembersInjectors.noOp(),
                        viewProvider, userRepositoryProvider);
        // Built last since it wraps presenterProvider; every inject call goes through it.
        this.activityMembersInjector = FaceCheckActivity_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(FaceCheckActivity activity) {
        activityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private FaceCheckModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both inputs are required, and the checks throw IllegalStateException naming the missing
         * type; for example, calling build() without faceCheckModule(...) fails before any
         * provider exists.
         */
        public FaceCheckComponent build() {
            if (module == null) {
                throw new IllegalStateException(FaceCheckModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            return new DaggerFaceCheckComponent(this);
        }

        public Builder faceCheckModule(FaceCheckModule module) {
            // Null is refused here, so build() only sees null when a setter was never called.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
