/*
 * Shows the chat conversation. onAttach injects the presenter through DaggerChatComponent.
 * onCreateView then binds the chat layout, configures it and sets its conversation info via
 * TimChatUtil, and starts the presenter. The injection in onAttach must happen before
 * onCreateView, because presenter is used there. finish closes the hosting activity.
 */
package anda.travel.driver.module.order.ongoing.chat;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.util.TimChatUtil;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import javax.inject.Inject;

public class ChatFragment extends BaseFragment implements ChatContract.View {

  @BindView(R.id.tim_chat_layout)
  ChatLayout mChatLayout;

  @Inject
  ChatPresenter presenter;

  public static ChatFragment newInstance() {
    Bundle args = new Bundle();
    ChatFragment fragment = new ChatFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_chat, container, false);
    // Binding must come before the two init calls, since both use mChatLayout.
    ButterKnife.bind(this, rootView);
    initChatLayout();
    // Chat info is set only after the layout is initialised, and the presenter is started only
    // once both are in place.
    initChatInfo();
    presenter.start();
    return rootView;
  }

  private void initChatLayout() {
    TimChatUtil.initChatLayout(getContext(), mChatLayout);
  }

  private void initChatInfo() {
    ChatInfo chatInfo = TimChatUtil.getChatInfo();
    mChatLayout.setChatInfo(chatInfo);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    DaggerChatComponent.builder()
            .appComponent(Application.getAppComponent())
            .chatModule(new ChatModule(this))
            .build().inject(this);
  }

  @Override
  public void finish() {
    getActivity().finish();
  }
}
