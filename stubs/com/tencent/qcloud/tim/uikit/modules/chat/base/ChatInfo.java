/*
 * Stand-in for TUIKit's chat description (com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo):
 * the peer's id and the title shown.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

public class ChatInfo {

    private String id;
    private String chatName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }
}
