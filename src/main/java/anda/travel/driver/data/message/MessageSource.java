/*
 * Declares the two message operations that MessageRepository implements: listing unread push
 * messages and marking one as read.
 */
package anda.travel.driver.data.message;

import anda.travel.driver.data.entity.AndaMessageEntity;

import java.util.List;

import rx.Observable;

/**
 * 推送消息数据源
 */
public interface MessageSource {

    Observable<List<AndaMessageEntity>> getUnreadMessage();

    /**
     * 标记为已读，结果为更新的条数
     */
    Observable<Integer> readMessage(AndaMessageEntity message);
}
