/*
 * An absent uploadLogStatus reads as 0 through the getter, which means off.
 */
package anda.travel.driver.data.entity;

/**
 * 服务器下发的开关：日志上传（1 开）
 */
public class ToggleConfigEntity {
    public Integer uploadLogStatus;

    public int getUploadLogStatus() {
        return uploadLogStatus == null ? 0 : uploadLogStatus;
    }
}
