/*
 * Complaint tag, either copied from a ComplainEntity through fastjson or built directly from a tag
 * name with a null uuid.
 */
package anda.travel.driver.module.vo;

import anda.travel.driver.data.entity.ComplainEntity;

import com.alibaba.fastjson.JSON;

public class ComplainVO  {

    public String uuid;

    public String tagName;

    /**
     * Declared explicitly because the String constructor removes the implicit default constructor,
     * and createFrom uses this one for null input.
     */
    public ComplainVO() {
    }

    public ComplainVO(String tagName) {
        this.tagName = tagName;
    }

    public static ComplainVO createFrom(ComplainEntity entity) {
        if (entity == null) {
            return new ComplainVO();
        } else {
            String json = JSON.toJSONString(entity);
            return JSON.parseObject(json, ComplainVO.class);
        }
    }
}
