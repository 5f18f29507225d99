/*
 * Input panel that lists preset sentences from the sentences string array and sends the tapped one
 * as a text message. onCreateView inflates the layout, binds the list view and fills it. Each tap
 * builds a text message with MessageInfoUtil and passes it to TimChatUtil.sendMessage.
 */
package anda.travel.driver.module.order.ongoing.chat;

import anda.travel.driver.R;
import anda.travel.driver.util.TimChatUtil;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class MoreInputFragment extends BaseInputFragment {

  @BindView(R.id.lv_usual_sentences)
  ListView mListView;

  private String[] sentences;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_more_input, container, false);
    // Binding must happen before initList, since initList uses mListView.
    ButterKnife.bind(this, view);
    initList();
    return view;
  }

  private void initList() {
    sentences = getActivity().getResources().getStringArray(R.array.sentences);
    // The raw ArrayAdapter shows each element's toString. Each row is a single TextView, and the
    // click handler relies on that when it casts the row.
    ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(),
            android.R.layout.simple_expandable_list_item_1, sentences);
    mListView.setAdapter(arrayAdapter);
    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // The row's text equals sentences[position], so the message carries exactly the tapped
          // sentence. An empty array just leaves the list with nothing to tap.
          TimChatUtil.sendMessage(MessageInfoUtil.buildTextMessage(((TextView)view).getText().toString()));
      }
    });
  }
}
