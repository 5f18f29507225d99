/*
 * Stand-in for TUIKit's message (com.tencent.qcloud.tim.uikit.modules.message.MessageInfo): its
 * content (the text of a text message).
 */
package com.tencent.qcloud.tim.uikit.modules.message;

public class MessageInfo {

    private final Object extra;

    MessageInfo(Object extra) {
        this.extra = extra;
    }

    public Object getExtra() {
        return extra;
    }
}
