/*
 * Stores push messages in the LitePal database and reads them back. Each operation is wrapped in
 * Observable.fromCallable, so the database work runs only when someone subscribes and on whatever
 * scheduler the subscriber chooses. Listing is ordered by descending id, so the rows saved last
 * come first, and paging takes fixed-size slices of that same order.
 */
package anda.travel.driver.data.message;

import anda.travel.driver.data.entity.AndaMessageEntity;
import anda.travel.driver.data.user.UserRepository;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.litepal.crud.DataSupport;

import rx.Observable;

/**
 * 推送消息，保存在本地数据库（LitePal）
 */
@Singleton
public class MessageRepository implements MessageSource {

    private final UserRepository mUserRepository;

    @Inject
    public MessageRepository(UserRepository userRepository) {
        mUserRepository = userRepository;
    }

    public Observable<Boolean> saveMessage(AndaMessageEntity message) {
        // Emits the boolean the entity's own save returns, so a failed write arrives as false
        // rather than as an error.
        return Observable.fromCallable(message::save);
    }

    @Override
    public Observable<List<AndaMessageEntity>> getUnreadMessage() {
        return Observable.fromCallable(() -> DataSupport.where("status = ?", "1").find(AndaMessageEntity.class));
    }

    @Override
    public Observable<Integer> readMessage(AndaMessageEntity message) {
        return Observable.fromCallable(() -> {
            message.setRead(true);
            // The flag is set on the passed object before saving, so the caller's instance shows
            // it as read even when save returns false and 0 is emitted.
            return message.save() ? 1 : 0;
        });
    }

    /**
     * Newest first.
     */
    public Observable<List<AndaMessageEntity>> getAllMessage() {
        return Observable.fromCallable(() -> DataSupport.order("id desc").find(AndaMessageEntity.class));
    }

    /**
     * Newest first; page 0 is the first page.
     */
    public Observable<List<AndaMessageEntity>> getAllMessageByPage(int page, int pageSize) {
        // The offset is page times pageSize, so page 2 with pageSize 10 skips 20 rows and returns
        // rows 21 to 30 of the newest-first list.
        return Observable.fromCallable(() -> DataSupport.order("id desc").limit(pageSize).offset(page * pageSize)
                .find(AndaMessageEntity.class));
    }

    /**
     * The number of messages deleted.
     */
    public Observable<Integer> deleteAllMessage() {
        return Observable.fromCallable(() -> DataSupport.deleteAll(AndaMessageEntity.class));
    }
}
