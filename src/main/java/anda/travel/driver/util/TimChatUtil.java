/*
 * Static helpers around the Tencent IM SDK and its chat UI kit. setUser logs in and logout signs
 * out, both asynchronously, and their results are only logged. chatWith sets one shared ChatInfo
 * that getChatInfo, initChatLayout and sendMessage all use afterwards. chatWith must therefore run
 * before a chat layout is set up or a message is sent, or those calls are handed null; a later
 * chatWith moves them all to the new person.
 */
package anda.travel.driver.util;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import android.content.Context;

import anda.travel.utils.Logger;

/**
 * Chat with the passenger over Tencent IM.
 */
public class TimChatUtil {

    private static int sdkAppId;
    /**
     * Shared by all callers; holds only the chat last set by chatWith.
     */
    private static ChatInfo chatInfo;

    /**
     * Keeps the IM application id that the later IM calls use.
     */
    public static void init(int appId) {
        sdkAppId = appId;
    }

    /**
     * Logs the driver in to IM with the signature the server made for this user.
     */
    public static void setUser(String userId, String userSig) {
        // The call returns at once, and success or failure arrives later in the callback, where it
        // is only logged, so callers can't tell whether the login worked.
        TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Logger.error("TimChatUtil: IM login failed " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
                Logger.debug("TimChatUtil: IM login " + userId);
            }
        });
    }

    /**
     * Signs the driver out of IM; a failure is only logged.
     */
    public static void logout() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Logger.error("TimChatUtil#logout(): " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * The one the next chat is with: the passenger of the order being served.
     */
    public static void chatWith(String userId, String name) {
        // A new ChatInfo each time, so a layout already given the old one keeps the old one.
        chatInfo = new ChatInfo();
        chatInfo.setId(userId);
        chatInfo.setChatName(name);
    }

    public static ChatInfo getChatInfo() {
        return chatInfo;
    }

    public static void initChatLayout(Context context, ChatLayout chatLayout) {
        chatLayout.setChatInfo(chatInfo);
    }

    /**
     * Sends the message to the chat set by chatWith; a failure is only logged.
     */
    public static void sendMessage(MessageInfo message) {
        // The chat manager is a shared instance, so it is pointed at this chat before every send.
        C2CChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);
        C2CChatManagerKit.getInstance().sendMessage(message, false, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger.error("TimChatUtil#sendMessage(): " + errCode + " " + errMsg);
            }
        });
    }

    public static void startChat() {
        // Only logs the id of the current chat, or null when chatWith hasn't run.
        Logger.debug("TimChatUtil: chat with " + (chatInfo == null ? null : chatInfo.getId()));
    }
}
