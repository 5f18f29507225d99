/*
 * Hosts the chat screen. start launches it, onCreate inflates the container layout and adds a
 * ChatFragment, and onAttachFragment keeps the field pointing at whichever ChatFragment is
 * attached.
 */
package anda.travel.driver.module.order.ongoing.chat;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class ChatActivity extends BaseActivity {

  private ChatFragment chatFragment;

  public static void start(Context context) {
    context.startActivity(new Intent(context, ChatActivity.class));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_chat);
    // On recreation, the fragment manager reattaches the saved ChatFragment inside super.onCreate
    // and onAttachFragment fills the field first. This check then stops a second copy from being
    // added.
    if (chatFragment == null) {
      chatFragment = ChatFragment.newInstance();
      addFragment(R.id.fragment_container, chatFragment);
    }
  }

  @Override
  public void onAttachFragment(Fragment fragment) {
    super.onAttachFragment(fragment);
    if (fragment instanceof ChatFragment) {
      chatFragment = (ChatFragment) fragment;
    }
  }
}
