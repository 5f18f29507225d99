/*
 * FAQ entry with a title and a link copied from a ProblemEntity through fastjson, where the
 * linkUrl key fills link_url; a null entity gives an empty instance.
 */
package anda.travel.driver.module.vo;

import anda.travel.driver.data.entity.ProblemEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * desc   : Faq VO
 */
public class FaqVO implements Serializable{

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "linkUrl")
    public String link_url;

    public static FaqVO createFrom(ProblemEntity entity) {
        if (entity == null) {
            return new FaqVO();
        } else {
            String json = JSON.toJSONString(entity);
            return JSON.parseObject(json, FaqVO.class);
        }
    }
}
