/*
 * Stand-in for TUIKit's chat screen (com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout): a
 * vertical layout that keeps the chat it shows; it draws no messages of its own.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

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
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }
}
