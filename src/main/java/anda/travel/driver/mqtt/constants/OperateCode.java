/*
 * Integer operation codes for push notifications, each equal to the number in its name. The values
 * fall into blocks: 100, 6000, 7000 to 7005, 10201 to 10214 plus 10301, 20201 to 20207, 20301,
 * 20401 to 20404, 30201 to 30203, 40401, 50001 and 60001. OPERATE_CODE_100 has the same value and
 * the same general-reply description as MessageType.MESSAGE_TYPE_100, but it is a separate
 * constant in this class.
 */
package anda.travel.driver.mqtt.constants;

/**
 * Descrip: 推送通知操作码
 */

public class OperateCode {

    /**
     * 热发力
     */
    public static final int OPERATE_CODE_6000 = 6000;

    /**
     * 设置帐号状态
     */
    public static final int OPERATE_CODE_7000 = 7000;
    /**
     * 7001 to 7005 directly follow the account-status code 7000 and belong to the same 7000 block.
     */
    public static final int OPERATE_CODE_7001 = 7001;
    public static final int OPERATE_CODE_7002 = 7002;
    public static final int OPERATE_CODE_7003 = 7003;
    public static final int OPERATE_CODE_7004 = 7004;
    public static final int OPERATE_CODE_7005 = 7005;
    /**
     * 禁止听单
     */
    public static final int OPERATE_CODE_60001 = 60001;
    /**
     * 优惠券通知推送
     */
    public static final int OPERATE_CODE_50001 = 50001;

    /**
     * 通用应答
     */
    public static final int OPERATE_CODE_100 = 100;

    /**
     * 司机抢单
     */
    public static final int OPERATE_CODE_10201 = 10201;

    /**
     * 订单司机催单
     */
    public static final int OPERATE_CODE_10202 = 10202;

    /**
     * 订单司机取消
     */
    public static final int OPERATE_CODE_10203 = 10203;

    /**
     * 开始服务
     */
    public static final int OPERATE_CODE_10204 = 10204;

    /**
     * 开始计价
     */
    public static final int OPERATE_CODE_10205 = 10205;

    /**
     * 混和接单
     */
    public static final int OPERATE_CODE_10206 = 10206;

    /**
     *
     * 等待计价通知
     * */
    public static final int OPERATE_CODE_10207 = 10207;

    /**
     * 被强制派单
     */
    public static final int OPERATE_CODE_10208 = 10208;

    /**
     * 司机抢单失败
     */
    public static final int OPERATE_CODE_10209 = 10209;

    /**
     * 司机上班状态下发
     */
    public static final int OPERATE_CODE_10210 = 10210;

    /**
     * 派单测试
     */
    public static final int OPERATE_CODE_10211 = 10211;
    /**
     * 等待计费通知
     */
    public static final int OPERATE_CODE_10212 = 10212;

    /**
     * 派单测试
     */
    public static final int OPERATE_CODE_10213 = 10213;

    /**
     * 暂停服务恢复下发
     */
    public static final int OPERATE_CODE_10214 = 10214;

    /**
     * 测试司机编号
     */
    public static final int OPERATE_CODE_10301 = 10301;

    /**
     * 司机预约单接单消息 -------订单主动取消
     */
    public static final int OPERATE_CODE_20201 = 20201;

    /**
     * 司机预约单取消消息
     */
    public static final int OPERATE_CODE_20202 = 20202;

    /**
     * 司机预消息点多
     */
    public static final int OPERATE_CODE_20203 = 20203;

    /**
     * 司机预约单到达消息
     */
    public static final int OPERATE_CODE_20204 = 20204;

    /**
     * 司机预约单消息到达多点
     */
    public static final int OPERATE_CODE_20205 = 20205;

    /**
     * 司机预约单等待计费消息
     */
    public static final int OPERATE_CODE_20206 = 20206;

    /**
     * 混和司机预约单催单消息
     */
    public static final int OPERATE_CODE_20207 = 20207;

    /**
     * 大单吸入--大单吸入决定用不同的推送本质触发 所以统一用一个code
     */
    public static final int OPERATE_CODE_20301 = 20301;

    /**
     * 订单司机接单
     */
    public static final int OPERATE_CODE_20401 = 20401;

    /**
     * 订单司机取消
     */
    public static final int OPERATE_CODE_20402 = 20402;

    /**
     * 订单临时取消
     */
    public static final int OPERATE_CODE_20403 = 20403;

    /**
     * 调整单推送
     */
    public static final int OPERATE_CODE_20404 = 20404;

    /**
     * 30201 to 30203 and 40401 are separate from the 20xxx order codes above, so a switch on the
     * code keeps them apart.
     */
    public static final int OPERATE_CODE_30201 = 30201;
    public static final int OPERATE_CODE_30202 = 30202;
    public static final int OPERATE_CODE_30203 = 30203;
    public static final int OPERATE_CODE_40401 = 40401;
}
