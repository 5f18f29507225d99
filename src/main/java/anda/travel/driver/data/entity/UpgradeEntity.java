/*
 * Version details, download address and size of an available update, in public fields.
 */
package anda.travel.driver.data.entity;

/**
 * 新版本信息
 */
public class UpgradeEntity {
    public int versionCode;
    public String versionName;
    public String description;
    public String url;
    // 安装包大小（字节）
    public int size;
    // 1 表示强制升级
    public int isForce;
}
