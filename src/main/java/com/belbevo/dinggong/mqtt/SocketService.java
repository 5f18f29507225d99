/*
 * Runs as a foreground Android service that keeps one Paho MQTT connection for the logged-in
 * driver, subscribes to a single topic, passes incoming messages to the top H5 page and to
 * EventBus, and regularly publishes the current location. A sticky UserEvent CONNECT supplies the
 * driver id and broker credentials and starts aliyunMqtt; LOGOUT or an operateCode 60002 message
 * tears the client down. All timers are Runnables posted on one Handler: reconnectRunnable retries
 * every 30 s while not subscribed, posRunnable publishes positions every stepInterval ms once the
 * subscription succeeds, and locCheckRunnable restarts posRunnable when no point went out in the
 * last 30 s. A static instance lets other code check readiness and call checkUploadLoc or
 * publishMessage.
 */
package com.belbevo.dinggong.mqtt;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.service.H5Service;
import com.mpaas.framework.adapter.api.MPFramework;
import com.mpaas.mas.adapter.api.MPLogger;
import com.belbevo.dinggong.MainActivity;
import com.belbevo.dinggong.MainApplication;
import com.belbevo.dinggong.R;
import com.belbevo.dinggong.event.OrderEvent;
import com.belbevo.dinggong.event.UserEvent;
import com.belbevo.dinggong.push.MyPushMsgService;
import com.belbevo.dinggong.sound.SoundUtils;
import com.belbevo.dinggong.utils.SP;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 阿里云Mqtt服务
 * 唯一标识[clientId]格式：GID_${消息组名}@@@${ClientId}
 */
public class SocketService extends Service {

    /**
     * Id of the foreground notification; stopForeground(true) later removes it.
     */
    private static final int NOTIFICATION_ID = 1001;
    /**
     * Delay between posRunnable runs. setOrderUuid switches it between 15000 and 10000, and
     * posRunnable reads it each time it reschedules, so a change takes effect from the next tick.
     */
    public int stepInterval = 15000; //更新位置时间间隔（毫秒）

    /**
     * Set in onCreate and cleared first thing in onDestroy; isReady, getInstance and
     * stopForeground depend on it.
     */
    private static SocketService mInstance = null;
    private String driverUuid;          //司机uuid
    private String orderUuid;           //订单uuid
    /**
     * Built as "GID_dingo@@@" + driverUuid when CONNECT arrives and used as the MQTT client id.
     */
    private String clientUuid;          //客户端ID

    /**
     * Called once from onCreate when non-null, after mInstance is set, so isReady is already true
     * inside onReady.
     */
    private static ServiceReadyListener mListener;

    /**
     * Targets this class explicitly; if the service already runs, Android delivers a new start
     * command to the existing instance, so onCreate runs once per lifetime.
     */
    public static void startService(Context appContext) {
        appContext.startService(new Intent("android.intent.action.MAIN").setClass(appContext, SocketService.class));
    }

    /**
     * A running service only rechecks the connection and arms the location check; otherwise the
     * service is started and the location check is armed later by connectComplete.
     */
    public static void checkServiceWithStart(Context context) {
        MPLogger.info("dingoDriverLog", "SocketService checkServiceWithStart");
        if (isReady()) {
            getInstance().checkUploadLoc();
            return;
        }
        MPLogger.info("dingoDriverLog", "SocketService not isReady");
        startService(context);
    }

    public interface ServiceReadyListener {
        void onReady();
    }

    /**
     * Every Runnable in this class is posted here. It is built in onCreate, which runs on the main
     * thread, so all posted work shares the main looper.
     */
    private MyHandler handler;
    private Runnable reconnectRunnable;
    private Runnable posRunnable;
    private Runnable locCheckRunnable;
    /**
     * Buffer for position points: posRunnable adds one, publishes the whole list as a JSON array,
     * then clears it, so it normally holds a single point.
     */
    private List<UploadLocation> uploadLocations = new ArrayList<>();
    /**
     * Keys of the form "pushTime-operateCode" for messages already handled; entries are removed
     * only in onDestroy.
     */
    private List<String> messageTimes = new ArrayList<>();  //消息时间戳
    /**
     * Set by CONNECT and cleared by LOGOUT, operateCode 60002 and onDestroy; both
     * reconnectRunnable and locCheckRunnable do nothing while it is false.
     */
    private boolean isLogin = false;
    /**
     * True after posRunnable hands a point to publishMessage; false when no fix was available or a
     * driver-position publish failed.
     */
    private boolean isUpdated = false;
    /**
     * Changed only by UserEvent CHECK. It starts false, so reconnects and location checks stay
     * idle until a CHECK with true arrives.
     */
    private boolean isNetwork = false;    //网络状态
    /**
     * True only after the topic subscription succeeds; connectionLost clears it. reconnectRunnable
     * reconnects only while it is false.
     */
    private boolean isSuccess = false;
    /**
     * Set through setFrontStatus; when false, an operateCode 50001 message brings MainActivity to
     * the front.
     */
    private boolean isFront = true;
    /**
     * Time of the previous connectionLost call, used to spot losses that come less than 5 s apart.
     */
    private Long connectionLostTime = 0L;
    /**
     * Counts consecutive losses each under 5 s after the previous one. The first loss sees a large
     * gap (time starts at 0) and resets it to 0; six more quick losses bring it to 6, which is
     * above 5 and triggers the app restart.
     */
    private Integer connectionLostCount = 0;
    /**
     * Last point handed to publishMessage; locCheckRunnable compares its time with now minus 30000
     * ms.
     */
    private UploadLocation lastLoc;
    /**
     * Read from SP key "type" on CONNECT. Only the value 1 enables location upload, the location
     * check, and the network-loss sound and H5 notice.
     */
    private Integer type = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        if(mListener != null){
            mListener.onReady();
        }

        // The Handler must exist before register: EventBus delivers sticky events during register,
        // and the LOGOUT branch calls handler at once.
        handler = new MyHandler(this);
        EventBus.getDefault().register(this); //注册

        // Reschedules itself every 30 s before doing anything else, so it keeps ticking until
        // removed on subscription success or in onDestroy. It only connects when not subscribed,
        // logged in and online.
        reconnectRunnable = new Runnable() {
            @Override
            public void run() {
                // Removing before posting keeps a single chain even when connectionLost or a
                // failed connect also posts this Runnable.
                handler.removeCallbacks(reconnectRunnable);
                handler.postDelayed(reconnectRunnable, 30000);
                if (!isSuccess && isLogin && isNetwork) {
                    MPLogger.info("dingoDriverLog", "30秒未连接，重新连接");
                    aliyunMqtt();
                }else {
                    MPLogger.info("dingoDriverLog", "30秒未连接，不连接连接isSuccess="+isSuccess+",isLogin="+isLogin+",isNetwork="+isNetwork);
                }
            }
        };

        // Runs every 30 s while online and logged in. It returns quietly when a point was
        // published within the last 30 s; otherwise it plays the failure sound (stored "online" 0
        // and type 1) and reposts posRunnable at once to restart uploads.
        locCheckRunnable = new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(locCheckRunnable);
                handler.postDelayed(locCheckRunnable, 30000);
                if (!isNetwork) return;
                if (!isLogin) {  //未登录返回
                    MPLogger.info("dingoDriverLog", "上传位置异常，异常原因=未登录，driverUuid="+driverUuid);
                    return;
                }
                if (isUpdated && lastLoc != null) {
                    // Example: lastLoc.time 100000 and now 131000 give 100000 < 101000, so the
                    // point is stale and uploads restart.
                    if (lastLoc.time < System.currentTimeMillis() - 30000) { //30秒都未上传定位点
                        MPLogger.info("dingoDriverLog", "上传位置异常，异常原因=30秒都未上传定位点，driverUuid="+driverUuid);
                        if(new SP(MainApplication.getContext()).getInt("online") == 0 && type == 1){
                            SoundUtils.getInstance().play(R.raw.location_upload_fail);
                        }
                        // Removing first ensures the immediate post does not add a second upload
                        // chain next to an already pending one.
                        handler.removeCallbacks(posRunnable);
                        handler.post(posRunnable);
                    }
                    return;
                }
                MPLogger.info("dingoDriverLog", "上传位置异常，异常原因=isUpdated || lastLoc == null，driverUuid="+driverUuid);
                if(new SP(MainApplication.getContext()).getInt("online") == 0 && type == 1){
                    SoundUtils.getInstance().play(R.raw.location_upload_fail);
                }
                handler.removeCallbacks(posRunnable);
                handler.post(posRunnable);
            }
        };

        // Passes stepInterval as it is at creation, 15000 unless setOrderUuid ran first.
        LocUtils.get().startLocation(this, stepInterval);  //启动定位
        MPLogger.info("dingoDriverLog", "SocketService，onCreate");

        // A service started with startService must enter the foreground promptly on Android 8 and
        // later, or the system stops it.
        startForeground();

        // If a sticky CONNECT was delivered during register, isLogin is already true here and
        // aliyunMqtt runs again, replacing the client built during that event.
        if(isLogin){
            MPLogger.info("dingoDriverLog", "SocketService create，aliyun mqtt connect");
            aliyunMqtt();
        }
    }

    /**
     * 是否准备好
     */
    public static boolean isReady() {
        return mInstance != null;
    }

    /**
     * Throws when the service has not been created or was destroyed; callers check isReady first,
     * as checkServiceWithStart does.
     */
    public static SocketService getInstance() {
        if (!isReady())
            throw new RuntimeException("SocketService还没有初始化！");
        return mInstance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared before the rest of teardown so isReady reports false from here on.
        mInstance = null;
        uploadLocations.clear();
        messageTimes.clear();
        EventBus.getDefault().unregister(this); //解除注册
        LocUtils.get().stopLocation();

        stopForeground();
        handler.removeCallbacks(reconnectRunnable);
        handler.removeCallbacks(locCheckRunnable);
        handler.removeCallbacks(posRunnable);

        // Same teardown as in aliyunMqtt, LOGOUT and operateCode 60002: close, unregister
        // resources, wait 90 ms, then disconnect, ignoring any exception.
        if (mqttAndroidClient != null) {
            mqttAndroidClient.close();
            mqttAndroidClient.unregisterResources();
            try {
                Thread.sleep(90);
                mqttAndroidClient.disconnect();
            } catch (Exception e) {

            }
        }
        mqttAndroidClient = null;
        clientUuid = null;
        isLogin = false;
        isSuccess = false;
    }

    /**
     * 监听主事件，主事件都在主线程
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUserEvent(UserEvent event) {
        // The subscriber is sticky, so a CONNECT posted before the service existed still arrives
        // when onCreate registers.
        switch (event.type) {       //根据不同的事件进行处理
            case UserEvent.CONNECT:               //启动长连接

                MPLogger.info("dingoDriverLog", "执行长连接操作");
                // A repeated CONNECT is ignored while logged in or while a client exists; LOGOUT
                // clears both so the next CONNECT passes.
                if(isLogin || mqttAndroidClient != null)return;
                isLogin = true;
                type = new SP(MainApplication.getContext()).getInt("type");
                // obj1 must be a Map<String, String> holding driverUuid, mqttUsername, mqttToken
                // and mqttUrl; any other type throws ClassCastException.
                Map<String, String> userMap = (Map<String, String>) event.obj1;
                driverUuid = userMap.get("driverUuid");
                MPLogger.info("dingoDriverLog", "长连接操作的driverUuid="+driverUuid);

                // With an empty id this returns after isLogin was set, so no connection is made
                // and later CONNECTs are ignored until a LOGOUT.
                if (TextUtils.isEmpty(driverUuid))
                    return;

                MyPushMsgService.bindUserId(driverUuid);
                clientUuid = "GID_dingo@@@" + driverUuid;

                username = userMap.get("mqttUsername");
                password = userMap.get("mqttToken");
                mqttUrl = userMap.get("mqttUrl");

                aliyunMqtt();
                break;
            case UserEvent.LOGOUT:               //关闭长连接

                // Position uploads stop before the client is torn down, so the next tick does not
                // publish on a closing client.
                handler.removeCallbacks(posRunnable);
                try {
                    if (mqttAndroidClient != null) {
                        mqttAndroidClient.close();
                        mqttAndroidClient.unregisterResources();
                        Thread.sleep(90);
                        mqttAndroidClient.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Clearing the client and isLogin reopens the guard at the start of the CONNECT
                // branch and stops reconnect attempts.
                mqttAndroidClient = null;
                clientUuid = null;
                isLogin = false;
                break;
            case UserEvent.CHECK:               //网络状态
                // obj1 must be a Boolean; a null value fails on unboxing.
                isNetwork = (Boolean) event.obj1;
                break;
        }
    }

    /**
     * null means no active order and a 15000 ms interval; any order uses 10000 ms. The uuid is
     * also attached to each uploaded point.
     */
    public void setOrderUuid(String orderUuid) {
        if (orderUuid == null) {
            stepInterval = 15000;
        } else {
            stepInterval = 10000;
        }
        this.orderUuid = orderUuid;
    }

    /**
     * When the client is missing or disconnected while online with type 1, it plays the network
     * sound (stored "online" 0) and tells the H5 page type 2. It then arms locCheckRunnable unless
     * it is already pending.
     */
    public void checkUploadLoc(){
        MqttAndroidClient client = this.mqttAndroidClient;
        if (client == null || !client.isConnected()) {
            if(isNetwork && type == 1){
                if(new SP(MainApplication.getContext()).getInt("online") == 0){
                    SoundUtils.getInstance().play(R.raw.network_limit);
                }
                // getTopH5Page returns null when no H5 page is open, in which case nothing is
                // sent.
                H5Page h5Page = ((H5Service) MPFramework.getExternalService(H5Service.class.getName())).getTopH5Page();
                if (h5Page != null) {
                    JSONObject param = new JSONObject();
                    param.put("type", 2);
                    //向小程序发送网络状态
                    h5Page.getBridge().sendDataWarpToWeb("sendNetworkNativeToTiny", param, null);
                }
            }

        }
        if(!handler.hasCallbacks(locCheckRunnable) && type == 1){
            handler.postDelayed(locCheckRunnable, 30000);
        }
    }

    public boolean getMqttClientConnected() {
        MqttAndroidClient client = this.mqttAndroidClient;
        if (client == null) {
            return false;
        } else {
            return client.isConnected();
        }
    }

    /**
     * Replaced on every aliyunMqtt call and set to null by LOGOUT, operateCode 60002 and
     * onDestroy; readers copy it into a local before checking it.
     */
    private MqttAndroidClient mqttAndroidClient;
    //阿里云Mqtt客户端
    private void aliyunMqtt() {
        // Serializes the teardown of the old client and the build of the new one.
        synchronized (SocketService.this) {

            // The old client is closed first because the broker keeps one session per client id,
            // and the new client reuses clientUuid.
            if (mqttAndroidClient != null) {
                mqttAndroidClient.close();
                mqttAndroidClient.unregisterResources();
                try {
                    Thread.sleep(90);
                    mqttAndroidClient.disconnect();
                } catch (Exception e) {

                }
                mqttAndroidClient = null;
            }

            // mqttUrl and clientUuid come from the CONNECT event, so they are null if this runs
            // before that event.
            mqttAndroidClient = new MqttAndroidClient(SocketService.this, mqttUrl, clientUuid);
            mqttAndroidClient.setCallback(new MqttCallbackExtended() {
                // Fires on the first connect and on every automatic reconnect. Subscribing again
                // each time matters because subscription success is what sets isSuccess and starts
                // position uploads.
                @Override
                public void connectComplete(boolean reconnect, String serverUri) {
                    Log.e(TAG, "callback " + "连接完成");
                    MPLogger.info("dingoDriverLog", "connectComplete：DriverUuid=" + driverUuid);
                    // Restarting the check gives the new connection a full 30 s before the first
                    // check runs.
                    if(type == 1){
                        handler.removeCallbacks(locCheckRunnable);  //先停止再启动
                        handler.postDelayed(locCheckRunnable, 30000);
                    }
                    subscribeToAliTopic();
                }

                // Marks the link unsubscribed and arms reconnectRunnable. While online with type 1
                // it also counts quick losses, plays the network sound and tells the H5 page type
                // 2; offline or with another type the counter resets.
                @Override
                public void connectionLost(Throwable cause) {
                    Log.e(TAG, "callback " + "connectionLost", cause);
                    MPLogger.info("dingoDriverLog", "connectionLost：DriverUuid="+driverUuid+"错误为："+cause);
                    isSuccess = false;
                    handler.removeCallbacks(reconnectRunnable);  //先停止再启动
                    handler.postDelayed(reconnectRunnable, 30000);

                    if(isNetwork && type == 1){
                        // Example: a loss at 12000 ms after one at 9000 ms gives 3000 < 5000, so
                        // the count goes up; a gap of 6000 resets it to 0.
                        if((System.currentTimeMillis() - connectionLostTime) < 5000){ //少于五秒
                            connectionLostCount ++;
                            if(connectionLostCount > 5){    //少于五秒重连超过五次
                                try {
                                    //频繁断线时自动重启应用
                                    Intent intentForPackage = getPackageManager()
                                            .getLaunchIntentForPackage(SocketService.this
                                                    .getApplication().getPackageName());
                                    // Builds an intent for the app's own launch activity that the
                                    // alarm fires 1 s later.
                                    PendingIntent restartIntent = PendingIntent.getActivity(SocketService.this
                                            .getApplicationContext(), 0, intentForPackage,
                                            0);
                                    //退出程序
                                    AlarmManager mgr;
                                    mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                                    mgr.set(AlarmManager.RTC,
                                            System.currentTimeMillis() + 1000,
                                            restartIntent); // 1秒钟后重启应用
                                    // Ends this process at once; the pending alarm then relaunches
                                    // the app.
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                }catch (Exception e){
                                    MPLogger.info("dingoDriverLog", "重启应用失败DriverUuid=" + driverUuid + "错误为：" + e.getMessage());
                                }
                            }
                        }else {
                            connectionLostCount = 0;
                        }
                        if(new SP(MainApplication.getContext()).getInt("online") == 0){
                            SoundUtils.getInstance().play(R.raw.network_limit);
                        }
                        H5Page h5Page = ((H5Service) MPFramework.getExternalService(H5Service.class.getName())).getTopH5Page();
                        if (h5Page != null) {
                            JSONObject param = new JSONObject();
                            param.put("type", 2);
                            //向小程序发送网络状态
                            h5Page.getBridge().sendDataWarpToWeb("sendNetworkNativeToTiny", param, null);
                        }
                    }else {
                        connectionLostCount = 0;
                    }
                    // Updated after the check, so the next loss measures its gap from this one.
                    connectionLostTime = System.currentTimeMillis();
                }

                // The payload becomes a String and all handling is posted to the handler, so
                // messageTimes and the service fields are only touched on its thread.
                @Override
                public void messageArrived(final String topic, final MqttMessage message) throws Exception {
                    // new String(bytes) uses the platform default charset, which is UTF-8 on
                    // Android.
                    final String receiveMessage = new String(message.getPayload());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject object = JSON.parseObject(receiveMessage);
                            JSONObject objectBody = object.getJSONObject("body");
                            // Messages without a body skip duplicate filtering and operate-code
                            // handling but are still forwarded to the H5 page.
                            if(objectBody != null){
                                //利用推送时间和操作码比对，忽略重复收到的消息
                                if(objectBody.containsKey("operateCode") && objectBody.containsKey("data")
                                        && objectBody.get("data") instanceof JSONObject
                                        && objectBody.getJSONObject("data").containsKey("pushTime")
                                        && messageTimes.contains(objectBody.getJSONObject("data").getLongValue("pushTime")
                                        + "-" + objectBody.getLongValue("operateCode"))){
                                    // Example: a body with data.pushTime 5000 and operateCode
                                    // 20501 gives key "5000-20501"; a second copy returns here and
                                    // is neither acted on nor forwarded.
                                    return;
                                }
                                // Only messages that carry both operateCode and data.pushTime are
                                // recorded; others are never filtered as duplicates.
                                if(objectBody.containsKey("operateCode") && objectBody.containsKey("data")
                                        && objectBody.get("data") instanceof JSONObject
                                        && objectBody.getJSONObject("data").containsKey("pushTime")
                                        && !messageTimes.contains(objectBody.getJSONObject("data").getLongValue("pushTime")
                                        + "-" + objectBody.getLongValue("operateCode"))){
                                    messageTimes.add(objectBody.getJSONObject("data").getLongValue("pushTime")
                                            + "-" + objectBody.getLongValue("operateCode"));
                                }
                                // A non-empty data.report string is posted as an OrderEvent
                                // VOICE_REPORT.
                                Object data = objectBody.get("data");
                                if(data instanceof  JSONObject){
                                    JSONObject json = (JSONObject) data;
                                    if(json != null){
                                        String report = json.getString("report");
                                        if(!TextUtils.isEmpty(report)){
                                            EventBus.getDefault().post(new OrderEvent(OrderEvent.VOICE_REPORT, report));
                                        }
                                    }
                                }
                                // Same teardown as LOGOUT, and it also clears isSuccess; with
                                // isLogin false, reconnectRunnable will not reconnect.
                                if(objectBody.getIntValue("operateCode") == 60002){
                                    //停止更新定位并断开连接
                                    handler.removeCallbacks(posRunnable);
                                    try {
                                        if (mqttAndroidClient != null) {
                                            mqttAndroidClient.close();
                                            mqttAndroidClient.unregisterResources();
                                            Thread.sleep(90);
                                            mqttAndroidClient.disconnect();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    mqttAndroidClient = null;
                                    clientUuid = null;
                                    isLogin = false;
                                    isSuccess = false;
                                }
                                if(objectBody.getIntValue("operateCode") == 20501){
                                    //播放订单池提示音
                                    SoundUtils.getInstance().play(R.raw.order_pool_tip);
                                }
                                // Logged with the full payload; if the app is in the background,
                                // MainActivity is brought forward.
                                if(objectBody.getIntValue("operateCode") == 50001){
                                    MPLogger.info("dingoDriverLog", "收到指派订单，driverUuid="+driverUuid+",receiveMessage=" + receiveMessage);
                                    if(!isFront){   //应用在后台
                                        MPLogger.info("dingoDriverLog", "收到指派订单，应用在后台");
                                        //将应用切换到前台
                                        MainActivity.actionStartFromService(MainApplication.getContext());
                                    }
                                }
                            }
                            // Every message not dropped as a duplicate reaches the top H5 page
                            // with its topic and raw payload.
                            H5Page h5Page = ((H5Service) MPFramework.getExternalService(H5Service.class.getName())).getTopH5Page();
                            if (h5Page != null) {
                                JSONObject param = new JSONObject();
                                param.put("topic", topic);
                                param.put("message", receiveMessage);
                                h5Page.getBridge().sendDataWarpToWeb("nativeMqttMessageToTiny", param, null);
                            }
                        }
                    });
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });

            MqttConnectOptions option = new MqttConnectOptions();
            option.setConnectionTimeout(3000);
            // Keep-alive is in seconds, so the client pings the broker every 60 s when idle.
            option.setKeepAliveInterval(60);
            // Paho reconnects on its own after a loss and fires connectComplete again;
            // reconnectRunnable is a separate 30 s path that rebuilds the client.
            option.setAutomaticReconnect(true);
            // With cleanSession false the broker keeps this client id's session state across
            // reconnects.
            option.setCleanSession(false);
            option.setServerURIs(new String[]{mqttUrl});
            // A null password throws on toCharArray; this is caught and logged, leaving only the
            // user name set before connecting.
            try {
                option.setUserName(username);
                option.setPassword(password.toCharArray());
            } catch (Exception e) {
                Log.e(TAG, "setPassword", e);
            }

            try {
                // The connect is asynchronous: success is handled in connectComplete, and a
                // failure arms reconnectRunnable for another try in 30 s.
                mqttAndroidClient.connect(option, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        Log.w(TAG, "connect onSuccess");
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        Log.e(TAG, "connect onFailure", exception);
                        try {
                            MPLogger.info("dingoDriverLog", "connect onFailure=" + exception);
                            handler.removeCallbacks(reconnectRunnable);  //先停止再启动
                            handler.postDelayed(reconnectRunnable, 30000);
                        }catch (Exception e){

                        }
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "connect exception", e);
            }
        }
    }

    /**
     * Subscribes to the fixed topic "dingo-client" at QoS 0. Success sets isSuccess, stops
     * reconnect attempts, starts position uploads for type 1 and tells the H5 page type 1.
     */
    private void subscribeToAliTopic() {
        try {
            String[] topicFilter = {"dingo-client"};
            int[] qos = {0};
            MPLogger.info("dingoDriverLog", "订阅DriverUuid=" + driverUuid + "订阅的主题为:" + topicFilter[0]);
            mqttAndroidClient.subscribe(topicFilter, qos, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Log.w(TAG, "subscribe success");
                    MPLogger.info("dingoDriverLog", "订阅成功DriverUuid=" + driverUuid + "订阅的主题为:" + topicFilter[0]);
                    isSuccess = true;
                    handler.removeCallbacks(reconnectRunnable);
                    //订阅成功后开始上传坐标
                    if(type == 1){
                        // Rebuilt on each subscription success: reads the current fix, wraps it
                        // with the driver and order ids, publishes it, then reschedules itself
                        // after stepInterval.
                        posRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // Drops any pending copy so that locCheckRunnable's immediate post
                                // and this chain do not run side by side.
                                handler.removeCallbacks(posRunnable);
                                Location location = LocUtils.get().getCurrentPoint();
                                if (location != null) {
                                    UploadLocation loc = new UploadLocation();
                                    if (orderUuid != null) {
                                        loc.orderUuid = orderUuid;
                                    }
                                    loc.driverUuid = driverUuid;
                                    loc.adcode = location.adcode;
                                    loc.latitude = location.latitude;
                                    loc.longitude = location.longitude;
                                    loc.accuracy = location.accuracy;
                                    loc.time = System.currentTimeMillis();
                                    loc.bearing = location.bearing;
                                    loc.speed = location.speed;
                                    loc.accuracy = location.accuracy;
                                    uploadLocations.add(loc);

                                    // Published as a JSON array to "driver-position" at QoS 0.
                                    // DisableCircularReferenceDetect stops fastjson from writing
                                    // $ref entries for repeated objects.
                                    publishMessage("driver-position", JSON.toJSONString(uploadLocations,
                                            SerializerFeature.DisableCircularReferenceDetect), 0);

                                    // Set as soon as publishMessage returns, before delivery; a
                                    // later driver-position failure clears both again.
                                    lastLoc = loc;  //保存上次位置
                                    isUpdated = true;
                                    uploadLocations.clear();    //发送后清空坐标点
                                } else {
                                    // Without a fix the chain keeps running, and locCheckRunnable
                                    // sees isUpdated false on its next tick.
                                    isUpdated = false;
                                    Toast.makeText(SocketService.mInstance, "未获取到定位点，请检查定位权限后打开定位开关，并保证网络良好", Toast.LENGTH_SHORT).show();
                                }
                                // Uses the current stepInterval, so a setOrderUuid call changes
                                // the period from the next run.
                                handler.postDelayed(posRunnable, stepInterval);
                            }
                        };
                        handler.post(posRunnable);
                    }

                    // Type 1 is sent here on subscription success; type 2 is sent on connection
                    // loss and from checkUploadLoc.
                    H5Page h5Page = ((H5Service) MPFramework.getExternalService(H5Service.class.getName())).getTopH5Page();
                    if (h5Page != null) {
                        JSONObject param = new JSONObject();
                        param.put("type", 1);
                        //向小程序发送网络状态
                        h5Page.getBridge().sendDataWarpToWeb("sendNetworkNativeToTiny", param, null);
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    MPLogger.info("dingoDriverLog", "订阅失败DriverUuid=" + driverUuid + "订阅的主题为:" + topicFilter[0]);
                    Log.e(TAG, "subscribe failed", exception);
                }
            });
        } catch (Exception e) {
            MPLogger.info("dingoDriverLog", "订阅失败DriverUuid=" + driverUuid + "错误为：" + e);
            Log.e(TAG, "subscribe exception", e);
        }
    }

    public void setFrontStatus(boolean front){
        isFront = front;
    }

    /**
     * 消息广播
     *
     * @param topic 主题
     * @param msg   消息
     * @param qos   0表示发送消息后丢包了也不需要重传 有可能会出现消息丢失；1表示发送消息后丢包了需要重传；2表示发送消息后丢包了需要重传，但如果重传收到的ack没有送达发送方会重传
     */
    public void publishMessage(final String topic, final String msg, final int qos) {
        // Checks in order: a connected client, a driverUuid, a topic that is not null, empty or a
        // single space, and, for QoS above 0, a topic containing "dingo" or "driver". Any failed
        // check logs and returns without publishing; e.g. topic "abc" is dropped at QoS 1 but sent
        // at QoS 0.
        try {
            if (mqttAndroidClient == null || !mqttAndroidClient.isConnected()) {
                MPLogger.info("dingoDriverLog", "mqttAndroidClient为空或者未连接状态, mqttAndroidClient = " + mqttAndroidClient);
                return;
            }
            if (driverUuid == null){
                MPLogger.info("dingoDriverLog", "driverUuid为空, msg = " + msg);
                return;
            }
            MqttMessage message = new MqttMessage();
            message.setPayload(msg.getBytes());
            message.setQos(qos);
            if(topic == null || topic.isEmpty() || topic.equals(" ")){
                MPLogger.info("dingoDriverLog", "发送消息topic为空, DriverUuid=" + driverUuid + ", msg = " + msg);
                return;
            }
            if(qos > 0 && !topic.contains("dingo") && !topic.contains("driver")){
                MPLogger.info("dingoDriverLog", "发送消息topic不在当前控制台中, DriverUuid=" + driverUuid + ", msg = " + msg+",topic="+topic);
                return;
            }
            mqttAndroidClient.publish(topic, message, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    // A failed position publish clears lastLoc and isUpdated, so the next
                    // locCheckRunnable tick treats uploading as failed and restarts posRunnable.
                    if(topic.contains("driver-position")){
                        lastLoc = null;
                        isUpdated = false;
                    }
                    Log.w(TAG, "publish failed:" + msg);
                    MPLogger.info("dingoDriverLog", "发送失败DriverUuid=" + driverUuid + "publish：" + msg);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "publish exception", e);
            MPLogger.info("dingoDriverLog", "发送失败DriverUuid=" + driverUuid + "错误为：" + e);
        }
    }

    /**
     * On Android 8 and later the notification needs a channel; here the "socket" channel is
     * created with low importance, and creating it again with the same id does not add a second
     * channel.
     */
    public void startForeground() {
        Notification.Builder builder = new Notification.Builder(this.getApplicationContext());
        if (Build.VERSION.SDK_INT >= 26) { //8.0起前台通知须有渠道
            NotificationChannel channel = new NotificationChannel("socket", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
            builder.setChannelId(channel.getId());
        }
        Notification notification = builder.build();
        startForeground(NOTIFICATION_ID, notification);
    }

    /**
     * Works through mInstance, so it only acts while the service instance is set.
     */
    public static void stopForeground() {
        if (mInstance != null) {
            mInstance.stopForeground(true);
        }
    }

    /**
     * Holds the service through a WeakReference and handles no messages; it serves only to post
     * and remove Runnables.
     */
    private static class MyHandler extends Handler {
        WeakReference<SocketService> reference;

        public MyHandler(SocketService service) {
            this.reference = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }

    private static final String TAG = "mqtt";
    /**
     * Credentials and broker URL are copied from the CONNECT event's map and read by aliyunMqtt.
     */
    private String username;
    private String password;
    private String mqttUrl;

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
