/*
 * Wires the bank selection screen. It takes the user repository from the app-wide AppComponent and
 * the contract View from SelectBankModule, builds SelectBankPresenter from both, and sets the
 * result into the activity's injected field. The providers are built once in initialize, and each
 * inject call runs the members injector against them. The Builder needs both the module and the
 * AppComponent before build returns a component.
 */
package anda.travel.driver.module.main.mine.wallet.selectbank.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.main.mine.wallet.selectbank.SelectBankActivity;
import anda.travel.driver.module.main.mine.wallet.selectbank.SelectBankActivity_MembersInjector;
import anda.travel.driver.module.main.mine.wallet.selectbank.SelectBankContract;
import anda.travel.driver.module.main.mine.wallet.selectbank.SelectBankPresenter;
import anda.travel.driver.module.main.mine.wallet.selectbank.SelectBankPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSelectBankComponent implements SelectBankComponent {
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<SelectBankContract.View> viewProvider;

  private Provider<SelectBankPresenter> presenterProvider;

  private MembersInjector<SelectBankActivity> selectBankActivityMembersInjector;

  private DaggerSelectBankComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            UserRepository provided = appComponent.userRepository();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.viewProvider = SelectBankModule_ProvideViewFactory.create(builder.module);
    this.presenterProvider =
        SelectBankPresenter_Factory.create(
            MembersInjectors.noOp(),
            userRepositoryProvider,
            viewProvider);
    // The activity's only injected member is presenter, so this injector needs only the presenter
    // provider.
    this.selectBankActivityMembersInjector =
        SelectBankActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(SelectBankActivity activity) {
    // The activity's presenter field stays null until this runs, so the activity calls it in
    // onCreate before any use of presenter.
    selectBankActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private SelectBankModule module;

    private AppComponent appComponent;

    private Builder() {}

    public SelectBankComponent build() {
      // Both setters must be called first. A missing one fails here with IllegalStateException
      // naming the class, and passing null to either setter already fails in checkNotNull.
      if (module == null) {
        throw new IllegalStateException(SelectBankModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSelectBankComponent(this);
    }

    public Builder setModule(SelectBankModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
