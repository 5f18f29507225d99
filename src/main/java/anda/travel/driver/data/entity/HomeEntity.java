/*
 * All fields are boxed, so any the server omits read null; check before unboxing.
 */
package anda.travel.driver.data.entity;

import anda.travel.driver.module.vo.DispatchVO;

/**
 * 首页：今日在线时长（毫秒）、完单量、收入、进行中的订单、调度单
 */
public class HomeEntity {
    public Long onWorkTime;
    public Integer countComplete;
    public Double income;
    public Long systemTime;
    public OrderEntity orderDetailBean;
    public DispatchVO driverDispatchLog;
}
