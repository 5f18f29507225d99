/*
 * A Dagger members injector that fills QrcodeDriverActivity.presenter. injectMembers rejects a
 * null target with NullPointerException and otherwise assigns presenterProvider.get(). The static
 * injectPresenter does the same assignment without the null check.
 */
package anda.travel.driver.module.qrcode.driver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QrcodeDriverActivity_MembersInjector
    implements MembersInjector<QrcodeDriverActivity> {
  private final Provider<QrcodeDriverPresenter> presenterProvider;

  public QrcodeDriverActivity_MembersInjector(Provider<QrcodeDriverPresenter> presenterProvider) {
    // The assert runs only when assertions are enabled. Otherwise a null provider is stored and
    // fails later, at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QrcodeDriverActivity> create(
      Provider<QrcodeDriverPresenter> presenterProvider) {
    return new QrcodeDriverActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QrcodeDriverActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      QrcodeDriverActivity instance, Provider<QrcodeDriverPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
