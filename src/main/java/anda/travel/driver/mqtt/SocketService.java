/*
 * Runs as an Android service that keeps the driver's MQTT link and location reporting going while
 * a user is logged in. Callers start it through the static start methods and reach the live object
 * through getInstance, which reads a static field set in onCreate and cleared in onDestroy.
 * onCreate injects the repositories, starts location, connects MQTT when logged in and enters the
 * foreground, and onDestroy undoes these steps. SocketEvent posts on the EventBus drive connect,
 * disconnect, server logout and fare publishing on the main thread, while saveMessage and
 * buildHeader serve incoming and outgoing messages.
 */
package anda.travel.driver.mqtt;

import anda.travel.driver.R;
import anda.travel.driver.common.AppConfig;
import anda.travel.driver.common.AppManager;
import anda.travel.driver.common.Application;
import anda.travel.driver.data.analyze.AnalyzeRepository;
import anda.travel.driver.data.dispatch.DispatchRepository;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.entity.AndaMessageEntity;
import anda.travel.driver.data.entity.DriverEntity;
import anda.travel.driver.data.message.MessageRepository;
import anda.travel.driver.data.offline.OfflineRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.MessageEvent;
import anda.travel.driver.jpush.JpushUtil;
import anda.travel.driver.module.amap.track.AMapTrack;
import anda.travel.driver.mqtt.message.Header;
import anda.travel.driver.mqtt.utils.InfoUtils;
import anda.travel.driver.mqtt.utils.LocUtils;
import anda.travel.driver.mqtt.utils.NetLimitUtils;
import anda.travel.driver.util.Navigate;
import anda.travel.utils.BackgroundUtil;
import anda.travel.utils.Logger;
import anda.travel.utils.RxUtil;
import anda.travel.utils.SP;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.socks.library.KLog;

import javax.inject.Inject;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 服务
 */

public class SocketService extends Service {
    public static final int CONNECT_TIMEOUT = 15000;
    // 服务常驻
    private final static int NOTIFICATION_ID = 1001;
    @Inject
    public UserRepository userRepository;
    @Inject
    public DutyRepository dutyRepository;
    @Inject
    public MessageRepository messageRepository;
    @Inject
    public DispatchRepository dispatchRepository;
    @Inject
    public OfflineRepository offlineRepository;
    @Inject
    public AnalyzeRepository analyzeRepository;
    @Inject
    public SP sp;
    /**
     * Static so a caller can register before the service exists; it is notified at once by
     * startWithListener when the service already runs, otherwise later in onCreate, and it stays
     * set until clearReadyListener.
     */
    private static ServiceReadyListener readyListener;
    /**
     * 服务单例（提供外部引入）
     */
    private static SocketService instance;
    /**
     * Wrapper built in connectMqtt around androidClient; it is null before the first connect and
     * after disconnectMqtt, which is why publish and disconnect check it first.
     */
    private MqttClient mqttClient;
    /**
     * disconnectMqtt leaves this reference set, so the next connectMqtt or onDestroy is what
     * unregisters its resources.
     */
    private MqttAndroidClient androidClient;

    /**
     * 启动Service
     *
     * @param context  context
     * @param listener listener
     */
    public static void startWithListener(Context context, ServiceReadyListener listener) {
        // A running service gets no second onCreate, so the listener is called here instead; the
        // start request is still sent afterwards.
        readyListener = listener;
        if (isRunning() && readyListener != null) {
            listener.onReady();
        }
        startService(context);
    }

    /**
     * 启动Service
     *
     * @param context context
     */
    public static void startService(Context context) {
        // The explicit class targets this service, and starting a service that already runs does
        // not create a second instance.
        context.startService(new Intent(Intent.ACTION_MAIN).setClass(context, SocketService.class));
    }

    /**
     * 启动Service如果它没有运行
     *
     * @param context context
     */
    public static void startIfNotRunning(Context context) {
        if (!isRunning()) {
            startService(context);
        }
    }

    /**
     * 获取服务
     *
     * @return SocketService
     */
    public static SocketService getInstance() {
        return instance;
    }

    /**
     * 清除就绪监听器
     */
    public static void clearReadyListener() {
        readyListener = null;
    }

    /**
     * Service是否已运行
     *
     * @return true表示运行
     */
    public static boolean isRunning() {
        // True from onCreate until onDestroy clears instance, so startIfNotRunning starts a new
        // service only after a destroy.
        return instance != null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if (readyListener != null) {
            // The listener is notified before EventBus registration and before inject, so at this
            // point the injected repository fields are still unset.
            readyListener.onReady();
        }
        EventBus.getDefault().register(this);
        Application.getAppComponent().inject(this);
        // LocUtils needs sp and userRepository, so injection has to come before these two calls.
        LocUtils.getInstance().init(sp, userRepository);
        LocUtils.getInstance().startLocation(this);

        // Only a logged-in user gets an MQTT connection and duty updates; a logged-out start runs
        // only location and the foreground notification, and a later SocketEvent.CODE_1 connects.
        if (userRepository.isLogin()) {
            connectMqtt();
            dutyRepository.updateDutyTime(null);
            dutyRepository.updateDutyLog(false, BackgroundUtil.getAppState(this));
        }
        // service常驻
        startForegroundNotification();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KLog.d("SocketService 已销毁！");
        stopForegroundNotification();
        EventBus.getDefault().unregister(this);
        // 未登录时没有创建过连接客户端
        if (androidClient != null) {
            androidClient.unregisterResources();
        }
        disconnectMqtt();
        LocUtils.getInstance().stopLocation();
        LocUtils.getInstance().reset();
        InfoUtils.getInstance().release();
        dispatchRepository.destroyNavi();
        // Clearing instance makes isRunning false and getInstance return null from here on.
        instance = null;
        offlineRepository.destroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service: binding returns no binder.
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(SocketEvent event) {
        // ThreadMode.MAIN delivers every case on the main thread, whichever thread posted the
        // event.
        switch (event.type) {
            // 启动mqtt
            case SocketEvent.CODE_1:
                connectMqtt();
                break;
            // 关闭mqtt
            case SocketEvent.CODE_2:
                disconnectMqtt();
                break;
            // 退出登录
            case SocketEvent.SERVER_OFFLINE:
                // Server-side logout: location upload is unlinked from any order first, then the
                // user is logged out and the JPush alias cleared before navigating away.
                LocUtils.getInstance().setUploadOrder(null);
                userRepository.logout();
                JpushUtil.setAlias(this, null);
                Navigate.afterLogout(this);
                // 结束位置上传
                AMapTrack.getInstance().stopTrack();
                // 所有的activity finish掉
                AppManager.getInstance().finishAllActivities();
                break;
            // 计价信息
            case SocketEvent.CODE_102:
                // Logged out, or after code 2, there is no client to publish with.
                if (event.data != null && mqttClient != null) {
                    mqttClient.publish((String) event.data, "orderFareAndDistance", 0);
                }
                break;
            // 取消任务，结束位置上传
            case SocketEvent.CODE_103:
                // Same step that SERVER_OFFLINE takes to stop tying location upload to an order.
                LocUtils.getInstance().setUploadOrder(null);
                break;
            // 在线时长接口请求不到消息
            case SocketEvent.CONNECTION_LOST:
                // Delegates to NetLimitUtils with this service and its user and duty repositories.
                NetLimitUtils.notifyIfRestricted(this, userRepository, dutyRepository);
                break;
            default:
                break;
        }
    }

    /**
     * 连接mqtt服务器
     */
    private void connectMqtt() {
        // The previous client is disconnected, and its Android client's resources released,
        // before their references are overwritten below.
        if (mqttClient != null) {
            mqttClient.disconnect();
        }
        if (androidClient != null) {
            androidClient.unregisterResources();
        }
        try {

            String clientIdPrefix = "GID_Native_Driver";
            if ("release".contains("debug")) {
                //测试前缀，不同环境与正式clientIdPrefix不同
                clientIdPrefix = clientIdPrefix + "_Test";
            }
            // The same id goes to the Paho client and to connect: the prefix, the @@@ separator,
            // then the user's uuid, so for uuid u without the _Test suffix it is
            // GID_Native_Driver@@@u.
            clientIdPrefix += "@@@";
            //初始化MQTTClient
            androidClient = new MqttAndroidClient(getApplicationContext(), getString(R.string.mqtt_broker), clientIdPrefix + userRepository.getUserUuid());
            mqttClient = new MqttClient(androidClient, this);
            //连接
            mqttClient.connect(clientIdPrefix + userRepository.getUserUuid());
        } catch (Exception e) {
            // Any exception while building or connecting is only logged; the service keeps running
            // without a link until the next connect request.
            KLog.e("启动长连接 出现异常！");
            e.printStackTrace();
        }
    }

    /**
     * 断开 mqtt 服务器
     */
    private void disconnectMqtt() {
        KLog.e("执行disconnect～");
        if (mqttClient != null) {
            // Nulling the reference marks the link as down, so later CODE_102 events skip
            // publishing.
            mqttClient.disconnect();
            mqttClient = null;
        }
    }

    /**
     * 从后台获取司机信息
     */
    public void loadUserInfo() {
        // On success the driver entity is stored in InfoUtils, and errors go to
        // handleUserInfoError; the subscription is not kept by the service.
        userRepository.getUserInfo()
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(SocketService::updateDriverInfo, SocketService::handleUserInfoError);
    }

    /**
     * 更新用户信息
     *
     * @param driverEntity driverEntity
     */
    private static void updateDriverInfo(DriverEntity driverEntity) {
        InfoUtils.getInstance().setDriverInfo(driverEntity);
    }

    /**
     * 用户更新出现异常
     *
     * @param throwable throwable
     */
    static void handleUserInfoError(Throwable throwable) {

    }

    /**
     * 保存服务器推送过来的消息
     *
     * @param body JSON格式的消息体
     */
    public void saveMessage(String body, String messageId) {
        // Messages without an id are dropped, because the id becomes the stored entity's uuid.
        if (TextUtils.isEmpty(messageId)) return;
        // fastjson parses the body into an AndaMessageEntity, and the message id then overwrites
        // whatever uuid the body carried.
        AndaMessageEntity messageEntity = JSON.parseObject(body, AndaMessageEntity.class);
        messageEntity.setUuid(messageId);
        messageRepository.saveMessage(messageEntity)
                .subscribe(success -> onMessageSaved(messageEntity, success), SocketService::onMessageSaveError);
    }

    /**
     * 告诉ui层刷新角标
     *
     * @param messageEntity 消息对象
     */
    static void onMessageSaved(AndaMessageEntity messageEntity, Boolean success) {
        KLog.d("-----> 保存消息成功：" + success);
        // The tip is the type string, a comma, then the report, or the content when the report is
        // empty; for a null entity an empty tip is still posted.
        StringBuilder messageTip = new StringBuilder();
        if (messageEntity != null) {
            messageTip.append(messageEntity.getTypeStr()).append(",");
            messageTip.append(TextUtils.isEmpty(messageEntity.getReport()) ? messageEntity.getContent() : messageEntity.getReport());
        }
        EventBus.getDefault().post(new MessageEvent(1, messageTip.toString()));
    }

    /**
     * 保存消息出现异常
     */
    static void onMessageSaveError(Throwable throwable) {
        Logger.error("-----> 保存消息出现异常");
    }

    /**
     * 构造消息头
     *
     * @return Header
     */
    public Header buildHeader(int messageType) {
        String uuid = InfoUtils.getInstance().getUuid();
        /**
         * 登陆状态发送给服务器的uuid
         */
        uuid = TextUtils.isEmpty(uuid) ? sp.getString("USER_UUID") : uuid;
        // Every header carries the app key from AppConfig together with the type and uuid.
        return new Header(messageType, AppConfig.andaAppKey, uuid);
    }


    /**
     * 开启前台状态
     */
    public void startForegroundNotification() {
        // Uses the fixed NOTIFICATION_ID and a notification built with no content; onCreate calls
        // this as its last step.
        startForeground(NOTIFICATION_ID, new Notification.Builder(this.getApplicationContext()).build());
    }

    /**
     * 关闭前台状态
     */
    public void stopForegroundNotification() {
        // Passing true also removes the notification.
        stopForeground(true);
    }

    /**
     * 服务已就绪接口
     */
    public interface ServiceReadyListener {
        void onReady();
    }


}
