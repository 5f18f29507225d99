/*
 * Wires the order setting screen's dependencies. DutyRepository and UserRepository come from
 * AppComponent, and the View comes from OrderSettingModule. These three feed the presenter
 * factory, and the fragment members injector uses that factory to set the presenter on an
 * OrderSettingFragment passed to inject. The Builder requires both the module and the AppComponent
 * before build succeeds.
 */
package anda.travel.driver.module.order.setting.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.order.setting.OrderSettingContract;
import anda.travel.driver.module.order.setting.OrderSettingFragment;
import anda.travel.driver.module.order.setting.OrderSettingFragment_MembersInjector;
import anda.travel.driver.module.order.setting.OrderSettingPresenter;
import anda.travel.driver.module.order.setting.OrderSettingPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerOrderSettingComponent implements OrderSettingComponent {
  private Provider<DutyRepository> dutyRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<OrderSettingContract.View> viewProvider;

  private Provider<OrderSettingPresenter> presenterProvider;

  private MembersInjector<OrderSettingFragment> orderSettingFragmentMembersInjector;

  private DaggerOrderSettingComponent(Builder builder) {
    assert builder != null;
    // All providers are created once here, reading the module and AppComponent that the Builder
    // holds at this point.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.dutyRepositoryProvider =
        new Factory<DutyRepository>() {
          // Each get() asks the captured AppComponent again and throws NullPointerException from
          // checkNotNull if it returns null.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DutyRepository get() {
            return Preconditions.checkNotNull(
                appComponent.dutyRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The View comes from the module supplied through Builder.module.
    this.viewProvider = OrderSettingModule_ProvideOrderSettingContractViewFactory.create(builder.module);

    // The no-op members injector means the presenter receives its dependencies only through its
    // constructor arguments.
    this.presenterProvider =
        OrderSettingPresenter_Factory.create(
            MembersInjectors.noOp(),
            dutyRepositoryProvider,
            userRepositoryProvider,
            viewProvider);

    this.orderSettingFragmentMembersInjector =
        OrderSettingFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(OrderSettingFragment fragment) {
    // The fragment's injected fields are filled from presenterProvider.
    orderSettingFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private OrderSettingModule module;

    private AppComponent appComponent;

    private Builder() {}

    public OrderSettingComponent build() {
      // Fails fast with IllegalStateException naming whichever required dependency was not set.
      if (module == null) {
        throw new IllegalStateException(OrderSettingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderSettingComponent(this);
    }

    public Builder module(OrderSettingModule module) {
      // Both setters reject null at once, so build only ever sees null for a setter that was never
      // called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
