/*
 * Sets QrcodeOrderActivity's presenter from a provider. injectMembers rejects a null activity with
 * NullPointerException, while the static injectPresenter assigns without that check.
 */
package anda.travel.driver.module.qrcode.order;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QrcodeOrderActivity_MembersInjector
    implements MembersInjector<QrcodeOrderActivity> {
  private final Provider<QrcodeOrderPresenter> presenterProvider;

  public QrcodeOrderActivity_MembersInjector(Provider<QrcodeOrderPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QrcodeOrderActivity> create(
      Provider<QrcodeOrderPresenter> presenterProvider) {
    return new QrcodeOrderActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QrcodeOrderActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a new get from the provider, so whether the presenter is shared depends on
    // the provider.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      QrcodeOrderActivity instance, Provider<QrcodeOrderPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
