/*
 * A pushed message stored as a LitePal row through DataSupport, so its fields map to table
 * columns. Read state is kept as the int status and exposed as a boolean. type is boxed, so a
 * message without one reads null.
 */
package anda.travel.driver.data.entity;

import org.litepal.crud.DataSupport;

/**
 * 服务器推送的消息，保存在本地数据库
 */
public class AndaMessageEntity extends DataSupport {
    private String uuid;
    private String typeStr;
    private String content;
    private String report;
    // 1 未读，2 已读
    private int status = 1;
    private String title;
    // 2、5：打开对应页面
    private Integer type;
    private String orderUuid;
    private String linkUrl;
    private long pushTime;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public boolean isRead() {
        // Only 2 counts as read; the default 1, and any other value, reads as unread.
        return status == 2;
    }

    public void setRead(boolean read) {
        // setRead(true) stores 2 and setRead(false) stores 1, the state a new message starts in.
        status = read ? 2 : 1;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPushTime(long pushTime) {
        this.pushTime = pushTime;
    }
}
