/*
 * Builds the injector for QrcodeDriverActivity. The Builder takes a QrcodeDriverModule and an
 * AppComponent, and build() refuses to go on if either is missing. initialize then links the
 * providers: the view comes from the module, the UserRepository comes from the AppComponent, and
 * both feed the presenter factory. inject passes the activity to a members injector that draws its
 * presenter from that chain. None of the providers set up in initialize is wrapped in a caching
 * provider.
 */
package anda.travel.driver.module.qrcode.driver.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.qrcode.driver.QrcodeDriverActivity;
import anda.travel.driver.module.qrcode.driver.QrcodeDriverActivity_MembersInjector;
import anda.travel.driver.module.qrcode.driver.QrcodeDriverContract;
import anda.travel.driver.module.qrcode.driver.QrcodeDriverPresenter;
import anda.travel.driver.module.qrcode.driver.QrcodeDriverPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerQrcodeDriverComponent implements QrcodeDriverComponent {
  private Provider<QrcodeDriverContract.View> viewProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<QrcodeDriverPresenter> qrcodeDriverPresenterProvider;

  private MembersInjector<QrcodeDriverActivity> qrcodeDriverActivityMembersInjector;

  /**
   * Only Builder.build() calls this, after it has checked both inputs, so initialize reads them
   * with no null checks of its own.
   */
  private DaggerQrcodeDriverComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Returns the view the module was built with, and asks the module again on every get.
    this.viewProvider = QrcodeDriverModule_ProvideViewFactory.create(builder.qrcodeDriverModule);

    // Keeps the AppComponent and asks it for the repository on each get. A null result throws
    // NullPointerException here, before the presenter receives it.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The presenter has no fields to inject, so a no-op members injector goes in beside the view
    // and repository providers.
    this.qrcodeDriverPresenterProvider =
        QrcodeDriverPresenter_Factory.create(
            MembersInjectors.noOp(), viewProvider, userRepositoryProvider);

    this.qrcodeDriverActivityMembersInjector =
        QrcodeDriverActivity_MembersInjector.create(qrcodeDriverPresenterProvider);
  }

  @Override
  public void inject(QrcodeDriverActivity activity) {
    qrcodeDriverActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private QrcodeDriverModule qrcodeDriverModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required. A missing module or AppComponent throws IllegalStateException
     * naming its class, before any provider is built.
     */
    public QrcodeDriverComponent build() {
      if (qrcodeDriverModule == null) {
        throw new IllegalStateException(QrcodeDriverModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerQrcodeDriverComponent(this);
    }

    /**
     * A null module throws at once, so build() sees null only when this setter was never called.
     */
    public Builder module(QrcodeDriverModule module) {
      this.qrcodeDriverModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
