package anda.travel.driver.data.entity;

/**
 * 服务器下发的系统参数
 */
public class SysConfigEntity {
    // 算路策略（RouteSearch 的驾车模式）
    public Integer driveMode;
    // 提现到银行卡的手续费（元）
    public Double withdrawalFee;
}
