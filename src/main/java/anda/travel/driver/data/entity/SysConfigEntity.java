package anda.travel.driver.data.entity;

/**
 * 服务器下发的系统参数
 */
public class SysConfigEntity {
    // 算路策略（RouteSearch 的驾车模式）
    public Integer driveMode;
    // 提现到银行卡的手续费（元）
    public Double withdrawalFee;
    // 1 允许语音接单
    public Integer voiceEnabled;
    // 乘客扫码支付页（XXXX 为会话，AAAA 为订单）
    public String qrcodePayUrl;
    // 客服电话
    public String servicePhone;
    // 司机可加入车费的三项费用的名称
    public String tag1;
    public String tag2;
    public String tag3;
}
