/*
 * Builds the object graph for QrcodeOrderActivity. A builder collects a QrcodeOrderModule and an
 * AppComponent, and initialize chains providers for the view, the user and order repositories and
 * the presenter into one members injector. Calling inject then hands the activity a presenter
 * built from those providers. Both builder inputs must be set before build, and each provider is
 * created once per component instance.
 */
package anda.travel.driver.module.qrcode.order.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.qrcode.order.QrcodeOrderActivity;
import anda.travel.driver.module.qrcode.order.QrcodeOrderActivity_MembersInjector;
import anda.travel.driver.module.qrcode.order.QrcodeOrderContract;
import anda.travel.driver.module.qrcode.order.QrcodeOrderPresenter;
import anda.travel.driver.module.qrcode.order.QrcodeOrderPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerQrcodeOrderComponent implements QrcodeOrderComponent {
  private Provider<QrcodeOrderContract.View> viewProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<QrcodeOrderPresenter> presenterProvider;

  private MembersInjector<QrcodeOrderActivity> activityMembersInjector;

  private DaggerQrcodeOrderComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The view comes from the module the caller passed in; a null view is rejected only when get
    // is called, not while wiring.
    this.viewProvider = QrcodeOrderModule_ProvideViewFactory.create(builder.module);

    // Each get asks the parent AppComponent again, so any sharing of the repository instance is
    // decided there; a null result throws NullPointerException at injection time.
    this.userRepositoryProvider = new Factory<UserRepository>() {
      // Captured while wiring, so a later call on the builder does not change what this provider
      // returns.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UserRepository get() {
        return Preconditions.checkNotNull(
            appComponent.userRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.orderRepositoryProvider = new Factory<OrderRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public OrderRepository get() {
        return Preconditions.checkNotNull(
            appComponent.orderRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // MembersInjectors.noOp() means no field injection runs on the presenter after construction,
    // so its dependencies arrive only through the providers passed here.
    this.presenterProvider =
        QrcodeOrderPresenter_Factory.create(
            MembersInjectors.noOp(),
            viewProvider,
            userRepositoryProvider,
            orderRepositoryProvider);

    // Must follow the presenterProvider assignment, because create receives the field's current
    // value; swapping the two steps would hand it null.
    this.activityMembersInjector =
        QrcodeOrderActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(QrcodeOrderActivity activity) {
    // Each call fills the activity's fields through the presenter provider, so injecting twice
    // asks for a presenter twice.
    activityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private QrcodeOrderModule module;

    private AppComponent appComponent;

    private Builder() {}

    public QrcodeOrderComponent build() {
      // Both checks fail fast with the missing type's name, instead of letting a null surface
      // later inside initialize or a provider.
      if (module == null) {
        throw new IllegalStateException(QrcodeOrderModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerQrcodeOrderComponent(this);
    }

    public Builder module(QrcodeOrderModule module) {
      // Null is rejected here already, so the checks in build only catch a setter that was never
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
