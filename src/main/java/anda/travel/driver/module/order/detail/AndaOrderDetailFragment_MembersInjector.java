/*
 * Dagger members injector for AndaOrderDetailFragment. Each injectMembers call writes a presenter
 * newly taken from the provider into the fragment's presenter field.
 */
package anda.travel.driver.module.order.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AndaOrderDetailFragment_MembersInjector implements MembersInjector<AndaOrderDetailFragment> {
  private final Provider<OrderDetailPresenter> presenterProvider;

  public AndaOrderDetailFragment_MembersInjector(Provider<OrderDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AndaOrderDetailFragment> create(Provider<OrderDetailPresenter> presenterProvider) {
    return new AndaOrderDetailFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AndaOrderDetailFragment instance) {
    // A null fragment fails right away with a clear message, instead of failing at the field write
    // below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
