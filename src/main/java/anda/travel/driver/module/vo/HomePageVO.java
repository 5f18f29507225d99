/*
 * Home screen summary copied from a HomeEntity through fastjson, with boxed fields so that absent
 * values stay null. It wraps the current order in a list and formats the income and the online
 * time for display.
 */
package anda.travel.driver.module.vo;

import anda.travel.driver.data.entity.HomeEntity;
import anda.travel.utils.NumberUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 主页模块的外层实体类
 * 属性均需使用包装类型
 */
public class HomePageVO {

    private static final int MINUTE = 60;

    /**
     * Seconds in one hour; getStrOnlineTime multiplies it by 1000 to work on milliseconds.
     */
    private static final int HOUR = 60 * 60;

    @JSONField(name = "onWorkTime")
    public Long onlineTime; // 在线时长(毫秒)

    public OrderVO orderDetailBean; // 本期接单

    @JSONField(name = "countComplete")
    public Integer orderCount;     // 总完单量

    @JSONField(name = "income")
    public Double orderIncome;  // 总收入

    public Long systemTime; //系统时间

    public DispatchVO driverDispatchLog;

    /**
     * 创建数据模型
     */
    public static HomePageVO createFrom(HomeEntity entity) {

        if (entity == null) {
            return new HomePageVO();
        }
        String json = JSON.toJSONString(entity);

        return JSON.parseObject(json, HomePageVO.class);
    }

    /**
     * 获取本期订单列表简化方法
     *
     * @return 订单列表
     */
    public List<OrderVO> getList() {
        // Returns an empty list rather than null when there is no current order, and never more
        // than one element.
        ArrayList<OrderVO> list = new ArrayList<>();
        if (orderDetailBean != null) {
            list.add(orderDetailBean);
        }
        return list;
    }

    /**
     * 总收入
     */
    public String getStrOrderIncome() {
        return NumberUtil.formatDouble(orderIncome);
    }


    /**
     * 在线时长
     */
    public String getStrOnlineTime() {
        if (onlineTime == null) {
            return "";
        } else {
            // Example: 5400000 ms divided by 3600000 gives 1.5, shown as " 1.5 小时"; DecimalFormat
            // rounds to one decimal place.
            double onlineHour = (onlineTime * 1.0) / (HOUR * 1000);
            return " " + new DecimalFormat("0.0").format(onlineHour) + " 小时";
        }
    }
}
