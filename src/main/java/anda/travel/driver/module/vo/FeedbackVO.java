/*
 * Feedback item whose title, content and reply are copied from a FeedBackEntity via fastjson; a
 * null entity gives an empty item.
 */
package anda.travel.driver.module.vo;

import anda.travel.driver.data.entity.FeedBackEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * desc   : 意见反馈 VO
 */
public class FeedbackVO {

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "content")
    public String content;

    @JSONField(name = "replyContent")
    public String reply; // 回复内容

    public boolean isOpen; // 是否是展开状态

    public static FeedbackVO createFrom(FeedBackEntity entity) {
        if (entity == null) {
            return new FeedbackVO();
        } else {
            String json = JSON.toJSONString(entity);
            return JSON.parseObject(json, FeedbackVO.class);
        }
    }
}
