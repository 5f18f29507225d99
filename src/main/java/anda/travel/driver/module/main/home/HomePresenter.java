/*
 * Drives the driver home screen. Each request runs through a repository with
 * RxUtil.ioToMainTransformer, and its result or error is handed to the view. Most subscriptions go
 * into the inherited subscriptions container. EventBus events for network, messages and dispatch
 * trigger reloads and view updates. registerEvents/unregisterEvents control the bus and are
 * separate from start/detachView, which set the active flag. start loads work info, order status
 * and the log switch, then logs into IM if needed. startRemindTimer runs a one-shot offline-map
 * reminder chain.
 */
package anda.travel.driver.module.main.home;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.dispatch.DispatchRepository;
import anda.travel.driver.data.entity.AndaMessageEntity;
import anda.travel.driver.data.entity.DriverEntity;
import anda.travel.driver.data.entity.OrderHomeStatusEntity;
import anda.travel.driver.data.entity.ToggleConfigEntity;
import anda.travel.driver.data.entity.UpgradeEntity;
import anda.travel.driver.data.message.MessageRepository;
import anda.travel.driver.data.message.MessageSource;
import anda.travel.driver.data.offline.OfflineRepository;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.DispatchEvent;
import anda.travel.driver.event.MessageEvent;
import anda.travel.driver.event.NetworkEvent;
import anda.travel.driver.module.vo.DispatchVO;
import anda.travel.driver.module.vo.HomePageVO;
import anda.travel.driver.module.vo.OrderVO;
import anda.travel.driver.util.DeviceUtil;
import anda.travel.driver.util.SpeechUtil;
import anda.travel.driver.util.TimChatUtil;
import anda.travel.utils.Logger;
import anda.travel.utils.RxUtil;

import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.tencent.imsdk.TIMManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * Implements HomeContract.Presenter for one view instance, which is given at construction and used
 * for every UI call below.
 */
public class HomePresenter extends BasePresenter implements HomeContract.Presenter {

    HomeContract.View view;
    OrderRepository orderRepository;
    UserRepository userRepository;
    MessageSource messageSource;
    DispatchRepository dispatchRepository;
    OfflineRepository offlineRepository;

    /**
     * 在start()与detachView()之间为true，仅此期间响应工作状态刷新
     */
    boolean active;

    /**
     * Built by dependency injection; the MessageRepository is kept only through its MessageSource
     * type.
     */
    @Inject
    public HomePresenter(HomeContract.View view, OrderRepository orderRepository,
                         UserRepository userRepository, MessageRepository messageRepository,
                         DispatchRepository dispatchRepository, OfflineRepository offlineRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
        this.messageSource = messageRepository;
        this.dispatchRepository = dispatchRepository;
        this.offlineRepository = offlineRepository;
    }

    public void registerEvents() {
        EventBus.getDefault().register(this);
        loadUnreadMessages();
        uploadRecording();
    }

    @Override
    public void start() {
        super.start();

        // Set before the loads so a type-3 MessageEvent arriving during them already reloads work
        // info.
        active = true;

        loadWorkInfo();
        loadHomeStatus();

        loadLogSwitch();

        view.setDependDriver(userRepository.getIsDependDriver());
        loginIm();
    }

    private void loginIm() {
        String user = TIMManager.getInstance().getLoginUser();
        // Both a null and an empty login user mean no IM session. Only then is a user signature
        // fetched, followed by the driver info, and TimChatUtil.setUser receives the driver uuid
        // with that signature.
        if (user == null || TextUtils.isEmpty(user)) {
            subscriptions.add(userRepository.getUserSig()
                    .compose(RxUtil.<String>ioToMainTransformer())
                    .subscribe(this::loadUserInfo, this::onUserSigError));

        }

    }

    private void loadUserInfo(String sig) {
        userRepository.getUserInfo()
                .compose(RxUtil.<DriverEntity>ioToMainTransformer())
                .subscribe(driverEntity -> {
                    // The signature from the first request is carried into this callback by the
                    // lambda, so the IM user is set only after both requests succeed.
                    TimChatUtil.setUser(driverEntity.uuid, sig);
                }, this::onUserInfoError);
    }

    private void onUserInfoError(Throwable throwable) {
        showNetworkError(throwable, R.string.network_error, view, userRepository);
    }

    private void onUserSigError(Throwable throwable) {
        showNetworkError(throwable, R.string.network_error, view, userRepository);
    }

    @Override
    public void detachView() {
        super.detachView();
        active = false;
    }

    public void unregisterEvents() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadWorkInfo() {

        // doAfterTerminate hides the work loading indicator after both success and error, so the
        // view never stays in a loading state.
        subscriptions.add(userRepository.reqWorkInfo()
                .map(HomePageVO::createFrom)
                .compose(RxUtil.ioToMainTransformer())
                .doAfterTerminate(this::hideWorkLoading)
                .subscribe(this::showHomePage, this::onWorkInfoError));
    }

    final void hideWorkLoading() {
        view.hideWorkLoading();
    }

    private void showHomePage(HomePageVO vo) {
        view.showHomePage(vo);


        // Stored in the repository before the null check below, including when the log is null;
        // getDispatch later reads this stored value back.
        dispatchRepository.setDispatch(vo.driverDispatchLog);

        // Debug output that records whether this callback runs on the main looper.
        Logger.error("-----> isMain=" + (Looper.myLooper() == Looper.getMainLooper()));

        //显示调度信息
        if (vo.driverDispatchLog != null) {
            // The remaining distance comes from the repository, not from the view object, after
            // the log was stored above.
            view.showDispatch(vo.driverDispatchLog.endAddress, dispatchRepository.getRemainingDistance());
        }
    }


    private void onWorkInfoError(Throwable t) {
        showNetworkError(t, R.string.network_error, view, userRepository);
    }

    @Override
    public void loadHomeStatus() {
        subscriptions.add(orderRepository.reqHomeStatus()
                .compose(RxUtil.<OrderHomeStatusEntity>ioToMainTransformer())
                .subscribe(this::showOrderStatus, this::onHomeStatusError));
    }

    private void showOrderStatus(OrderHomeStatusEntity entity) {
        // Any missing field leaves the view unchanged. The status check also keeps the switch from
        // unboxing a null Integer.
        if (entity == null || entity.status == null || entity.orderUuid == null) {
            return;
        }

        // Status 1 shows picking up, 2 shows driving and 3 shows waiting, each for
        // entity.orderUuid. Any other code is ignored.
        switch (entity.status) {
            case 1:
                view.showOrderPicking(entity.orderUuid);
                break;
            case 2:
                view.showOrderDriving(entity.orderUuid);

                break;
            case 3:
                view.showOrderWaiting(entity.orderUuid);
                break;
            default:
                break;
        }
    }

    private void onHomeStatusError(Throwable t) {
        showNetworkError(t, R.string.network_error, view, userRepository);
    }

    @Override
    public void pickUpPassenger(String dispatchId) {

        // Marked complete locally before the pickup request starts, whether or not that request
        // later succeeds.
        dispatchRepository.dispatchComplete(dispatchId);

        subscriptions.add(orderRepository.reqPickUpPas(dispatchId)
                .map(OrderVO::createFrom)
                .compose(RxUtil.ioToMainTransformer())
                .doOnSubscribe(this::showPickUpLoading)
                .doAfterTerminate(this::hidePickUpLoading)
                .subscribe(this::showOrder, this::onPickUpError));
    }

    final void showPickUpLoading() {
        view.showLoading(true);
    }

    final void hidePickUpLoading() {
        view.hideLoading();
    }

    private void showOrder(OrderVO orderVO) {
        view.showOrder(orderVO);
    }

    private void onPickUpError(Throwable t) {
        showNetworkError(t, R.string.network_error, view, userRepository);
    }

    @Override
    public void openOrder(String orderNo) {

        // Passing a null message means no read status update follows the detail load.
        loadOrderDetail(orderNo, null);
    }

    @Override
    public void loadOrderDetail(String orderNo, AndaMessageEntity messageEntity) {
        subscriptions.add(orderRepository.reqOrderDetail(orderNo, true)
                .map(OrderVO::createFrom)
                .compose(RxUtil.ioToMainTransformer())
                .doOnSubscribe(this::showOrderLoading)
                .doAfterTerminate(this::hideOrderLoading)
                .subscribe(orderVO -> showMessageOrder(messageEntity, orderVO), this::onOrderDetailError));
    }

    final void showOrderLoading() {
        view.showLoading(true);
    }

    final void hideOrderLoading() {
        view.hideLoading();
    }

    private void showMessageOrder(AndaMessageEntity messageEntity, OrderVO orderVO) {
        view.showOrder(orderVO);
        // Only after the detail loads successfully is the message marked read. If the request
        // fails, it keeps its unread state.
        if (messageEntity != null)
            readMessage(messageEntity);
    }

    final void onOrderDetailError(Throwable t) {
        showNetworkError(t, R.string.network_error, view, userRepository);
    }

    @Override
    public void loadUnreadMessages() {
        // A failure is only logged, with no network error shown, unlike the other loads.
        subscriptions.add(messageSource.getUnreadMessage()
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(this::showUnreadMessages, HomePresenter::logUnreadError));
    }

    private void showUnreadMessages(List<AndaMessageEntity> messageEntities) {
        view.showUnreadMessages(messageEntities);
    }

    static void logUnreadError(Throwable throwable) {
        Logger.error("reqAllUnreadMessages() ---> 执行失败！");
    }

    @Override
    public void readMessage(AndaMessageEntity message) {
        // The view shows the message at once. The read status update follows asynchronously, and
        // its outcome is only logged.
        view.showMessageEntity(message);

        // 更新消息读取状态
        subscriptions.add(messageSource.readMessage(message)
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(HomePresenter::logReadResult, HomePresenter::logReadError));
    }

    private static void logReadResult(Integer result) {
        Logger.debug("readMessage() ---> 执行结果：" + result);
    }

    private static void logReadError(Throwable throwable) {
        Logger.error("readMessage() ---> 执行失败！");
    }

    @Override
    public void checkUpgrade(String currentVersionCode) {
        // Errors are only printed; the view hears only of a successful upgrade lookup.
        subscriptions.add(userRepository.getUpgradeInfo(currentVersionCode)
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(this::showUpgrade, Throwable::printStackTrace));
    }

    private void showUpgrade(UpgradeEntity upgradeEntity) {
        view.showUpgrade(upgradeEntity);
    }

    @Override
    public void uploadRecording() {
        // Device request parameters are built from the view context; the response string is
        // discarded.
        subscriptions.add(userRepository.recording(DeviceUtil.newRequestParamsBuilder(view.getContext()).build())
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(HomePresenter::ignoreRecordingResult, Throwable::printStackTrace));
    }

    private static void ignoreRecordingResult(String result) {
    }

    @Override
    public DispatchVO getDispatch() {
        return dispatchRepository.getDispatch();
    }

    @Override
    public void startRemindTimer() {
        // The offline repository is prepared before the timer chain queries it.
        offlineRepository.create();
        // Fires once after one second. The chain checks the remind flag, drops false, reads the
        // city, nulls it if already downloaded, drops empty, then shows the reminder. For example,
        // flag true and city "A" needing a download shows a reminder for "A". If "A" is already
        // downloaded, it becomes null and is dropped.
        subscriptions.add(Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .compose(RxUtil.<Long>ioToMainTransformer())
                .map(this::checkRemind)
                .filter(HomePresenter::passThrough)
                .map(this::getCityName)
                .map(this::filterDownloaded)
                .filter(HomePresenter::isNotEmpty)
                .subscribe(this::showOfflineRemind, Throwable::printStackTrace));
    }

    private Boolean checkRemind(Long tick) {
        return offlineRepository.getIfCheckRemind();
    }

    private static Boolean passThrough(Boolean b) {
        return b;
    }

    private String getCityName(Boolean remind) {
        // A client is created and destroyed on each call. Only the cached last location is read,
        // and no new fix is requested.
        AMapLocationClient locationClient = new AMapLocationClient(view.getContext());
        AMapLocation location = locationClient.getLastKnownLocation();
        locationClient.onDestroy();
        // With no fix yet there is no city, and nothing to remind of.
        return location == null ? "" : location.getCity();
    }

    private String filterDownloaded(String city) {
        // A city that already has an offline download becomes null, and isNotEmpty returns false
        // for null as well as for an empty name.
        return !offlineRepository.syncNeedsDownload(city) ? null : city;
    }

    private static Boolean isNotEmpty(String input) {
        return !TextUtils.isEmpty(input);
    }

    private void showOfflineRemind(String city) {
        view.showOfflineRemind(city);
    }

    @Override
    public void onNotRemindClick() {
        // Stores the driver's choice in the offline repository; this presenter does not read it
        // back directly.
        offlineRepository.setNotRemind();
    }

    @Override
    public void onLaterRemindClick() {
        offlineRepository.setLaterRemind();
    }

    @Override
    public void loadLogSwitch() {
        subscriptions.add(userRepository.getLogSwitch()
                .compose(RxUtil.<ToggleConfigEntity>ioToMainTransformer())
                .subscribe(driverBtn -> {
                    // An upload status of 1 is logged as on; any other value or a null config is
                    // logged as off. The value is only logged.
                    Logger.error("-----> 获取日志开关状态：" + (driverBtn != null ? (driverBtn.getUploadLogStatus() == 1 ? "开" : "关") : "关"));
                }, Throwable::printStackTrace));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(NetworkEvent event) {
        // Type 1 marks the network as lost, and type 2 marks it as restored. Other types are
        // ignored.
        switch (event.type) {
            case 1:
                view.setNetworkConnected(false);
                break;

            case 2:
                view.setNetworkConnected(true);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.type) {
            // Type 1 reloads unread messages. If the event carries a non-empty String, that text
            // is spoken aloud.
            case 1:
                loadUnreadMessages();

                if (event.data != null && event.data instanceof String) {
                    String s = (String) event.data;
                    if (!TextUtils.isEmpty(s)) {
                        SpeechUtil.speak(view.getContext(), s);
                    }
                }
                break;

            case 2:
                // Type 2 leaves the reload to the view.
                view.refresh();
                break;

            case 3:
                // Type 3 reloads work info only between start and detachView, so a detached screen
                // does not request it.
                if (active) {
                    loadWorkInfo();
                }
                break;
            default:
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDispatchEvent(DispatchEvent event) {
        switch (event.type) {
            case 1:
                // Type 1 expects data to be the end address as a String and second to be the
                // remaining distance as an Integer. Other types throw ClassCastException here.
                view.showDispatch((String) event.data, (Integer) event.second);
                break;

            //刷新调度信息
            case 2:
                Logger.debug("-----> 刷新调度信息");
                // Work info is reloaded here regardless of the active flag. The dispatch text is
                // refreshed only when data is a non-empty String.
                loadWorkInfo();
                if (event.data != null && !TextUtils.isEmpty((String) event.data))
                    view.refreshDispatchInfo((String) event.data);
                break;
            default:
                break;
        }
    }
}
