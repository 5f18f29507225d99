/*
 * Serializable cancel-reason tag copied from a CancelReasonEntity by writing it to JSON and
 * parsing that into this class; a null entity gives an empty instance.
 */
package anda.travel.driver.module.vo;

import anda.travel.driver.data.entity.CancelReasonEntity;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class CancelReasonVO implements Serializable {
    public String uuid;

    public String tagName;

    public static CancelReasonVO createFrom(CancelReasonEntity entity) {
        if (entity == null) {
            return new CancelReasonVO();
        } else {
            String json = JSON.toJSONString(entity);
            return JSON.parseObject(json, CancelReasonVO.class);
        }
    }
}
