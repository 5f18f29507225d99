package anda.travel.driver.data.entity;

/**
 * 服务器下发的系统参数
 */
public class SysConfigEntity {
    // 算路策略（RouteSearch 的驾车模式）
    public Integer driveMode;
    // 1 允许语音接单
    public Integer voiceEnabled;
}
