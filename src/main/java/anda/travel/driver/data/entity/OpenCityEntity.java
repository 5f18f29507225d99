/*
 * One city row with its name, codes, offline-map state and size in public fields.
 */
package anda.travel.driver.data.entity;

/**
 * 开通城市，与其离线地图的状态
 */
public class OpenCityEntity {
    public String cityName;
    public String adcode;
    public String jianpin;
    // 离线地图状态（4 已下载）
    public int state;
    public long size;
    // 定位所在城市
    public boolean isCurrent;
}
