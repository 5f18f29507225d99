/*
 * Stand-in for TUIKit's message builder (com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil).
 */
package com.tencent.qcloud.tim.uikit.modules.message;

public class MessageInfoUtil {

    public static MessageInfo buildTextMessage(String text) {
        return new MessageInfo(text);
    }
}
