/*
 * Presenter for the chat screen. start runs the base start and then starts the chat session
 * through TimChatUtil.
 */
package anda.travel.driver.module.order.ongoing.chat;

import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.util.TimChatUtil;

import javax.inject.Inject;

public class ChatPresenter extends BasePresenter {

  private ChatContract.View view;

  @Inject
  public ChatPresenter(ChatContract.View view) {
    this.view = view;
  }

  @Override
  public void start() {
    super.start();
    TimChatUtil.startChat();
  }

  @Override
  public void detachView() {
    super.detachView();
  }
}
