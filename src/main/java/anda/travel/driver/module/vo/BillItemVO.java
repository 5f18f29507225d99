/*
 * One line of the driver's bill, copied from a BillItemEntity by writing it to JSON and reading it
 * back. Fields are matched by name, and the entity's createTime fills time.
 */
package anda.travel.driver.module.vo;

import anda.travel.driver.data.entity.BillItemEntity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class BillItemVO {
    @JSONField(name = "createTime")
    public long time;

    public int type;  //    类型: 1 收入, 2 支付, 3 充值, 4 提现, 5 抽成

    public double money;

    public String remark;

    public static BillItemVO createFrom(BillItemEntity entity) {
        if (entity == null) {
            // A null entity gives an empty item rather than null.
            return new BillItemVO();
        }
        // The round trip drops entity fields this class lacks. Fields it has that the entity lacks
        // stay at their defaults, such as type 0 and money 0.0.
        String json = JSON.toJSONString(entity);
        return JSON.parseObject(json, BillItemVO.class);
    }

    /**
     * A non-empty server remark takes priority over the type label.
     */
    public String getRemark() {
        if (!TextUtils.isEmpty(remark)) {
            return remark;
        }
        switch (type) {
            case 1:
                return "收入";
            case 2:
                return "支付";
            case 3:
                return "充值";
            case 4:
                return "提现";
            case 5:
                return "抽成";
        }
        // An unknown type, including 0 from an empty instance, gives an empty string.
        return "";
    }
}
