/*
 * Fills RulesActivity's presenter field from a RulesPresenter provider. This must happen before
 * the activity uses presenter.
 */
package anda.travel.driver.module.main.mine.wallet.rules;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RulesActivity_MembersInjector implements MembersInjector<RulesActivity> {
  private final Provider<RulesPresenter> presenterProvider;

  public RulesActivity_MembersInjector(Provider<RulesPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RulesActivity> create(Provider<RulesPresenter> presenterProvider) {
    return new RulesActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RulesActivity instance) {
    // A null activity throws at once instead of failing at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection, so the field takes whatever it returns at that
    // time.
    instance.presenter = presenterProvider.get();
  }
}
