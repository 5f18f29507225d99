/*
 * Sets the activity's injected presenter field from a presenter provider; the component creates
 * one injector and calls injectMembers for each activity it injects.
 */
package anda.travel.driver.module.qrcode.pay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QrcodePayActivity_MembersInjector implements MembersInjector<QrcodePayActivity> {
  private final Provider<QrcodePayPresenter> presenterProvider;

  public QrcodePayActivity_MembersInjector(Provider<QrcodePayPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QrcodePayActivity> create(Provider<QrcodePayPresenter> presenterProvider) {
    return new QrcodePayActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QrcodePayActivity instance) {
    if (instance == null) {
      // A null activity fails here with a clear message instead of inside the field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form for callers holding only a provider; unlike injectMembers it does not check the
   * instance for null.
   */
  public static void injectPresenter(QrcodePayActivity instance, Provider<QrcodePayPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
