/*
 * Message list built by writing a DriverEntity to JSON and reading its messages key into
 * MessageItemVO elements.
 */
package anda.travel.driver.module.vo;

import anda.travel.driver.data.entity.DriverEntity;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class MessageVO {
    public List<MessageItemVO> messages;

    public static MessageVO createFrom(DriverEntity entity){
        if (entity == null) {
            return new MessageVO();
        }
        String json = JSON.toJSONString(entity);
        return JSON.parseObject(json, MessageVO.class);
    }
}
