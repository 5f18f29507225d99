/*
 * Cancellation description copied from a CancelDesEntity by a fastjson round trip; a null entity
 * gives an instance whose fields stay null.
 */
package anda.travel.driver.module.vo;

import anda.travel.driver.data.entity.CancelDesEntity;

import com.alibaba.fastjson.JSON;

public class CancelDesVO {
    public String description;

    public String details;

    public static CancelDesVO createFrom(CancelDesEntity entity) {
        if (entity == null) {
            return new CancelDesVO();
        } else {
            String json = JSON.toJSONString(entity);
            return JSON.parseObject(json, CancelDesVO.class);
        }
    }

}
