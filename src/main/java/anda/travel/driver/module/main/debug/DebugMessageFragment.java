/*
 * Exercises MessageRepository from a debug screen with two RecyclerViews, one for unread messages
 * and one for all messages, each with its own DebugMessageAdapter. Buttons add a generated
 * message, mark the last unread row as read, delete everything, reload both lists, or page through
 * all messages pageSize at a time. Every repository call goes through RxUtil.ioToMainTransformer,
 * so the success callbacks that touch the adapters run under that transformer's scheduling, and
 * each error callback only logs a timestamp. After an add or a delete, both lists reload and a
 * MessageEvent is posted on the default EventBus, with code 1 or 2. The paging buttons share
 * currentPage and fill allAdapter, the same adapter the full reload fills.
 */
package anda.travel.driver.module.main.debug;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.data.entity.AndaMessageEntity;
import anda.travel.driver.data.message.MessageRepository;
import anda.travel.driver.event.MessageEvent;
import anda.travel.utils.Logger;
import anda.travel.utils.RxUtil;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class DebugMessageFragment extends BaseFragment {

    public static DebugMessageFragment newInstance() {
        return new DebugMessageFragment();
    }

    @BindView(R.id.recUnread)
    RecyclerView mRecUnread;
    /**
     * Fed by loadUnreadMessages. Both adapters are created in setupRecyclerViews, so the callbacks
     * depend on onCreateView having run first.
     */
    DebugMessageAdapter unreadAdapter;
    @BindView(R.id.recAll)
    RecyclerView mRecAll;
    /**
     * Shared by the full load, the first-page load and the next-page load, so whichever result
     * arrives last decides what the list shows.
     */
    DebugMessageAdapter allAdapter;

    /**
     * Stays null until Application.getAppComponent().inject(this) runs in onCreateView.
     */
    @Inject
    MessageRepository messageRepository;
    /**
     * 每页数量
     */
    int pageSize = 2;
    /**
     * 当前页数
     */
    int currentPage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_debug_message, group, false);
        ButterKnife.bind(this, rootView);
        // Injection must happen before setupRecyclerViews, because that method immediately calls
        // into messageRepository.
        Application.getAppComponent().inject(this);

        setupRecyclerViews();

        return rootView;
    }

    private void setupRecyclerViews() {
        unreadAdapter = new DebugMessageAdapter(getContext());
        allAdapter = new DebugMessageAdapter(getContext());
        mRecUnread.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecUnread.setAdapter(unreadAdapter);
        mRecAll.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecAll.setAdapter(allAdapter);

        // 数据获取
        loadUnreadMessages();
        // Both loads are subscribed back to back without waiting on each other, so either list may
        // fill first.
        loadAllMessage();

    }

    /**
     * One handler serves six buttons, dispatched by view id; any other id falls through to default
     * and does nothing.
     */
    @OnClick({R.id.btnAdd, R.id.btnRead, R.id.btnDelete, R.id.btnRefresh, R.id.btnInitPage, R.id.btnNextPage})
    public void onClick(View view) {
        switch (view.getId()) {
            // 增加一条新数据、发送消息事件、刷新
            case R.id.btnAdd:
                saveNewMessage();
                break;

            // 读取最后一条未读，刷新
            case R.id.btnRead:
                readLastUnreadMessage();
                break;

            // 删除全部消息、发送消息事件、刷新
            case R.id.btnDelete:
                deleteAllMessages();
                break;

            // 刷新
            case R.id.btnRefresh:
                reloadMessages();
                break;

            case R.id.btnInitPage:
                loadFirstPage();
                break;

            case R.id.btnNextPage:
                loadNextPage();
                break;

            default:
                break;
        }
    }

    // 获取全部信息
    private void loadAllMessage() {
        Logger.error("getAllMessage() ---> 执行时间：" + System.currentTimeMillis());
        messageRepository.getAllMessage()
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(this::onAllMessagesLoaded, DebugMessageFragment::onLoadAllMessagesError);
    }

    /**
     * Passes the raw list to setAll, while next-page results go through addAll instead.
     */
    private void onAllMessagesLoaded(List messages) {
        Logger.error("getAllMessage() ---> 结束时间：" + System.currentTimeMillis());
        allAdapter.setAll(messages);
    }


    /**
     * The error callbacks are static and discard the Throwable, so a failure leaves the list as it
     * was and records only the time.
     */
    private static void onLoadAllMessagesError(Throwable t) {
        Logger.error("getAllMessage() ---> 出错时间：" + System.currentTimeMillis());
    }

    // 获取未读消息
    private void loadUnreadMessages() {
        Logger.error("getUnreadMessage() ---> 执行时间：" + System.currentTimeMillis());
        messageRepository.getUnreadMessage()
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(this::onUnreadMessagesLoaded, DebugMessageFragment::onLoadUnreadMessagesError);
    }

    private void onUnreadMessagesLoaded(List messages) {
        Logger.error("getUnreadMessage() ---> 结束时间：" + System.currentTimeMillis());
        unreadAdapter.setAll(messages);
    }

    private static void onLoadUnreadMessagesError(Throwable t) {
        Logger.error("getUnreadMessage() ---> 出错时间：" + System.currentTimeMillis());
    }


    // 保存一条新消息
    private void saveNewMessage() {
        Logger.error("saveMessage() ---> 执行时间：" + System.currentTimeMillis());
        messageRepository.saveMessage(createTestMessage())
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(this::onSaveMessageDone, DebugMessageFragment::onSaveMessageError);
    }

    private static void onSaveMessageError(Throwable t) {
        Logger.error("saveMessage() ---> 出错时间：" + System.currentTimeMillis());
    }

    /**
     * The Boolean result is only logged: the reload and the event with code 1 happen whether
     * isAdded is true or false.
     */
    private void onSaveMessageDone(Boolean isAdded) {
        Logger.error("saveMessage() ---> 结束时间：" + System.currentTimeMillis() + "\n执行结果：" + isAdded);
        // 刷新消息列表
        reloadMessages();
        // 发送消息事件
        EventBus.getDefault().post(new MessageEvent(1));
    }

    // 单条消息已读
    private void readLastUnreadMessage() {
        // Looks up the last stored row whose status is 1. When no such row exists, lastUnread is
        // null, nothing is logged in the next step, and null is still handed to readMessage.
        AndaMessageEntity lastUnread = DataSupport.where("status = ?", String.valueOf(1)).findLast(AndaMessageEntity.class);
        if (lastUnread != null) {
            Logger.error(lastUnread.toString());
        }
        Logger.error("readMessage() ---> 执行时间：" + System.currentTimeMillis());
        messageRepository.readMessage(lastUnread)
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(this::onReadMessageDone, DebugMessageFragment::onReadMessageError);
    }

    private void onReadMessageDone(Integer updated) {
        Logger.error("readMessage() ---> 结束时间：" + System.currentTimeMillis() + "\n执行结果：" + updated);
        // Only the unread list is reloaded here, so the all-messages list is not refreshed after a
        // read.
        loadUnreadMessages();
    }

    private static void onReadMessageError(Throwable t) {
        Logger.error("readMessage() ---> 出错时间：" + System.currentTimeMillis());
    }

    private void deleteAllMessages() {
        Logger.error("deleteAllMessage() ---> 执行时间：" + System.currentTimeMillis());
        messageRepository.deleteAllMessage()
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(this::onDeleteAllMessagesDone, DebugMessageFragment::onDeleteAllMessagesError);
    }

    /**
     * Mirrors onSaveMessageDone, but posts event code 2 after the reload, and the deleted count is
     * only logged.
     */
    private void onDeleteAllMessagesDone(Integer deleted) {
        Logger.error("deleteAllMessage() ---> 结束时间：" + System.currentTimeMillis() + "\n执行结果：" + deleted);
        // 刷新消息列表
        reloadMessages();
        // 发送消息事件
        EventBus.getDefault().post(new MessageEvent(2));
    }

    private static void onDeleteAllMessagesError(Throwable t) {
        Logger.error("deleteAllMessage() ---> 出错时间：" + System.currentTimeMillis());
    }

    /**
     * Every field comes from one timestamp. For example, time 1000 gives uuid "1000", typeStr
     * "typeStr1000" and content "content1000", so two taps in the same millisecond produce the
     * same uuid.
     */
    private AndaMessageEntity createTestMessage() {
        AndaMessageEntity message = new AndaMessageEntity();
        long currentTime = System.currentTimeMillis();

        message.setUuid(String.valueOf(currentTime));  //消息id
        message.setPushTime(currentTime); //推送消息的时间
        message.setTypeStr("typeStr" + currentTime); //消息类型描述
        message.setContent("content" + currentTime);  //消息内容
        message.setLinkUrl("https://www.baidu.com/");

        return message;
    }

    /**
     * Starts the unread and the full load independently; neither waits for the other to finish.
     */
    private void reloadMessages() {

        loadUnreadMessages();
        loadAllMessage();
    }

    // 分页加载
    private void loadFirstPage() {
        // Resets paging to page 0, and onFirstPageLoaded hands the result to setAll rather than
        // appending it.
        currentPage = 0;
        Logger.error("initPage() ---> 执行时间：" + System.currentTimeMillis());
        messageRepository.getAllMessageByPage(currentPage, pageSize)
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(this::onFirstPageLoaded, DebugMessageFragment::onLoadFirstPageError);
    }

    private void onFirstPageLoaded(List messages) {
        Logger.error("initPage() ---> 结束时间：" + System.currentTimeMillis());
        allAdapter.setAll(messages);
    }

    private static void onLoadFirstPageError(Throwable t) {
        Logger.error("initPage() ---> 出错时间：" + System.currentTimeMillis());
    }

    private void loadNextPage() {
        // The counter goes up before the request and is not rolled back on error, so a failed page
        // is skipped on the next tap. Without a prior first-page load, currentPage starts at its
        // default of 0, so the first request asks for page 1.
        currentPage++;
        Logger.error("nextPage() ---> 执行时间：" + System.currentTimeMillis());
        messageRepository.getAllMessageByPage(currentPage, pageSize)
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(this::onNextPageLoaded, DebugMessageFragment::onLoadNextPageError);
    }

    private void onNextPageLoaded(List messages) {
        Logger.error("nextPage() ---> 结束时间：" + System.currentTimeMillis());
        // Appends this page to whatever allAdapter already holds, whether that came from the
        // first-page load or from a full reload.
        allAdapter.addAll(messages);
    }

    private static void onLoadNextPageError(Throwable t) {
        Logger.error("nextPage() ---> 出错时间：" + System.currentTimeMillis());
    }
}
