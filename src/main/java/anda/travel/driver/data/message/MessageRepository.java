package anda.travel.driver.data.message;

import anda.travel.driver.data.entity.AndaMessageEntity;
import anda.travel.driver.data.user.UserRepository;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * 推送消息，保存在本地数据库（LitePal）
 */
@Singleton
public class MessageRepository {

    private final UserRepository mUserRepository;

    @Inject
    public MessageRepository(UserRepository userRepository) {
        mUserRepository = userRepository;
    }

    public Observable<Boolean> saveMessage(AndaMessageEntity message) {
        return Observable.fromCallable(message::save);
    }
}
