/*
 * Push message item copied from a MessageEntity via fastjson, with pushTime filling date; a null
 * entity gives an empty item with date 0.
 */
package anda.travel.driver.module.vo;

import anda.travel.driver.data.entity.MessageEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class MessageItemVO {
    @JSONField(name = "pushTime")
    public long date;

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "content")
    public String content;

    @JSONField(name = "uuid")
    public String uuid;

    public static MessageItemVO createFrom(MessageEntity entity) {
        if (entity == null) {
            return new MessageItemVO();
        }
        String json = JSON.toJSONString(entity);
        return JSON.parseObject(json, MessageItemVO.class);
    }

}
