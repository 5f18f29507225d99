/*
 * Pairs the chat screen's view, which can close its host, with a presenter that adds nothing to
 * the base contract.
 */
package anda.travel.driver.module.order.ongoing.chat;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;

public interface ChatContract {

  interface View extends IBaseView<Presenter> {
    void finish();
  }

  interface Presenter extends IBasePresenter {

  }
}
