/*
 * Stand-in for TUIKit's one-to-one chat manager (com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit).
 * There is no IM server: a message sent to the current chat is kept with that chat's messages,
 * which a chat layout showing the chat shows; callbacks come on the main thread.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class C2CChatManagerKit {

    private static final C2CChatManagerKit instance = new C2CChatManagerKit();

    private final Map<String, List<MessageInfo>> messages = new HashMap<>();
    private ChatInfo currentChatInfo;
    /** The layout that shows a chat, if any. */
    ChatLayout shownIn;

    public static C2CChatManagerKit getInstance() {
        return instance;
    }

    public synchronized void setCurrentChatInfo(ChatInfo chatInfo) {
        currentChatInfo = chatInfo;
    }

    public void sendMessage(MessageInfo message, boolean retry, IUIKitCallBack callBack) {
        ChatInfo chat;
        synchronized (this) {
            chat = currentChatInfo;
            if (chat != null) {
                messagesOf(chat.getId()).add(message);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (chat == null) {
                callBack.onError("C2CChatManagerKit", 6017, "no current chat");
                return;
            }
            if (shownIn != null) {
                shownIn.showMessages();
            }
            callBack.onSuccess(message);
        });
    }

    synchronized List<MessageInfo> messagesOf(String peer) {
        return messages.computeIfAbsent(peer, k -> new ArrayList<>());
    }
}
