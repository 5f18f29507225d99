/*
 * Wires the QR pay screen. The builder takes a QrcodePayModule and an AppComponent, and initialize
 * chains a view provider and a user repository provider into the presenter factory, whose output
 * the members injector sets on the activity. Because the presenter factory caches nothing, each
 * inject call builds a new presenter; build needs both inputs set.
 */
package anda.travel.driver.module.qrcode.pay.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.qrcode.pay.QrcodePayActivity;
import anda.travel.driver.module.qrcode.pay.QrcodePayActivity_MembersInjector;
import anda.travel.driver.module.qrcode.pay.QrcodePayContract;
import anda.travel.driver.module.qrcode.pay.QrcodePayPresenter;
import anda.travel.driver.module.qrcode.pay.QrcodePayPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerQrcodePayComponent implements QrcodePayComponent {
  private Provider<QrcodePayContract.View> viewProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<QrcodePayPresenter> presenterProvider;

  private MembersInjector<QrcodePayActivity> activityMembersInjector;

  private DaggerQrcodePayComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Reads the module from the builder while wiring; a null view only fails later, when get is
    // called.
    this.viewProvider = QrcodePayModule_ProvideViewFactory.create(builder.module);

    // Each get asks the AppComponent again, and a null repository throws NullPointerException at
    // injection time.
    this.userRepositoryProvider = new Factory<UserRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UserRepository get() {
        return Preconditions.checkNotNull(
            appComponent.userRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // noOp means the new presenter gets no field injection, only its constructor arguments.
    this.presenterProvider =
        QrcodePayPresenter_Factory.create(
            MembersInjectors.noOp(),
            viewProvider,
            userRepositoryProvider);

    // Must come after presenterProvider is assigned, since create receives the field's current
    // value.
    this.activityMembersInjector =
        QrcodePayActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(QrcodePayActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private QrcodePayModule module;

    private AppComponent appComponent;

    private Builder() {}

    public QrcodePayComponent build() {
      // Both checks name the missing type, so a forgotten setter fails here rather than inside a
      // provider.
      if (module == null) {
        throw new IllegalStateException(QrcodePayModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerQrcodePayComponent(this);
    }

    public Builder module(QrcodePayModule module) {
      // Null is rejected at once, so build's checks only catch a setter never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
