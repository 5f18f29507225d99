/*
 * Comment text and creation time copied from a CommentEntity via fastjson; the createTime key
 * fills date, which stays 0 when the key is absent or the entity is null.
 */
package anda.travel.driver.module.vo;

import anda.travel.driver.data.entity.CommentEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class CommentVO {
    @JSONField(name = "content")
    public String content;
    @JSONField(name = "createTime")
    public long date;

    public static CommentVO createFrom(CommentEntity entity) {
        if (entity == null) {
            return new CommentVO();
        }
        String json = JSON.toJSONString(entity);
        return JSON.parseObject(json, CommentVO.class);
    }
}
