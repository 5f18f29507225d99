/*
 * Stand-in for TUIKit's chat screen (com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout): a
 * vertical layout that shows the texts of its chat's messages, one line each, as they are sent.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class ChatLayout extends LinearLayout {

    private ChatInfo chatInfo;

    public ChatLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        C2CChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);
        C2CChatManagerKit.getInstance().shownIn = this;
        showMessages();
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    /**
     * Redraws all stored messages as plain text lines on each call, unlike TUIKit's ChatLayout,
     * which shows them in a scrolling message list.
     */
    void showMessages() {
        removeAllViews();
        if (chatInfo != null) {
            for (MessageInfo message : C2CChatManagerKit.getInstance().messagesOf(chatInfo.getId())) {
                TextView line = new TextView(getContext());
                line.setText(String.valueOf(message.getExtra()));
                addView(line);
            }
        }
    }
}
