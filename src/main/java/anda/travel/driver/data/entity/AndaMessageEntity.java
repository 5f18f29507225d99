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
    private boolean isRead;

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
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }
}
