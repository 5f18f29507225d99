/*
 * Assembles the withdrawal screen's object graph. The builder must be given a WithdrawalModule,
 * which supplies the view, and an AppComponent, which supplies the user repository. Then
 * initialize chains providers from these two sources into a presenter factory and wraps that
 * factory in the activity's members injector. The providers are built once per component, and
 * inject only hands the activity to that injector.
 */
package anda.travel.driver.module.main.mine.wallet.withdrawal.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.main.mine.wallet.withdrawal.WithdrawalActivity;
import anda.travel.driver.module.main.mine.wallet.withdrawal.WithdrawalActivity_MembersInjector;
import anda.travel.driver.module.main.mine.wallet.withdrawal.WithdrawalContract;
import anda.travel.driver.module.main.mine.wallet.withdrawal.WithdrawalPresenter;
import anda.travel.driver.module.main.mine.wallet.withdrawal.WithdrawalPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWithdrawalComponent implements WithdrawalComponent {
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<WithdrawalContract.View> viewProvider;

  private Provider<WithdrawalPresenter> withdrawalPresenterProvider;

  private MembersInjector<WithdrawalActivity> withdrawalActivityMembersInjector;

  private DaggerWithdrawalComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is made from ones built before it. The repository and view
   * providers must exist before the presenter factory, and the factory must exist before the
   * activity injector.
   */
  private void initialize(final Builder builder) {

    // Asks the app-wide component for the repository on every get(). If it returns null,
    // Preconditions.checkNotNull throws a NullPointerException with the message shown.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          // Reads appComponent once, when this provider is created, so changing the builder
          // afterwards has no effect on the built component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.viewProvider = WithdrawalModule_ProvideWithdrawalContractViewFactory.create(builder.withdrawalModule);

    // A no-op members injector is used because the presenter needs nothing beyond its two
    // constructor arguments.
    this.withdrawalPresenterProvider =
        WithdrawalPresenter_Factory.create(MembersInjectors.<WithdrawalPresenter>noOp(), userRepositoryProvider, viewProvider);

    this.withdrawalActivityMembersInjector = WithdrawalActivity_MembersInjector.create(withdrawalPresenterProvider);
  }

  @Override
  public void inject(WithdrawalActivity withdrawalActivity) {
    // Delegates to the injector built from the presenter provider, so the activity receives a
    // presenter built from the module's view and the app's repository.
    withdrawalActivityMembersInjector.injectMembers(withdrawalActivity);
  }

  public static final class Builder {
    private WithdrawalModule withdrawalModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both sources are required. build fails at once with an IllegalStateException naming the
     * missing type, instead of leaving a null for a provider to hit later.
     */
    public WithdrawalComponent build() {
      if (withdrawalModule == null) {
        throw new IllegalStateException(WithdrawalModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWithdrawalComponent(this);
    }

    /**
     * Null is rejected here with a NullPointerException, so build() only sees a null module when
     * this setter was never called.
     */
    public Builder setModule(WithdrawalModule withdrawalModule) {
      this.withdrawalModule = Preconditions.checkNotNull(withdrawalModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
