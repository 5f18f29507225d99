/*
 * Bill summary copied from a BillEntity through a fastjson round trip; the totalMoney key fills
 * total and driverAccountBeanList fills the bills list.
 */
package anda.travel.driver.module.vo;

import anda.travel.driver.data.entity.BillEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BillVO {

    @JSONField(name = "totalMoney")
    public String total;

    @JSONField(name = "driverAccountBeanList")
    public List<BillItemVO> bills;

    public static BillVO createFrom(BillEntity entity) {
        if (entity == null) {
            return new BillVO();
        }
        String json = JSON.toJSONString(entity);
        return JSON.parseObject(json, BillVO.class);
    }
}
