/*
 * Both classes implement Serializable, so a cost passes through Java serialization whole, items
 * included.
 */
package anda.travel.driver.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单费用：合计与费用明细
 */
public class OrderCostEntity implements Serializable {
    public Double totalFare;
    public List<CostItemBean> costItemBean;

    /**
     * 一项费用
     */
    public static class CostItemBean implements Serializable {
        public String name;
        public Double fare;
    }
}
