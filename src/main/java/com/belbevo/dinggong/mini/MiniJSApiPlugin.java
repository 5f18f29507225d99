/*
 * Receives calls from mini-program pages through the H5 container bridge and turns each registered
 * action name into native work. onPrepare must register a name before handleEvent is ever given
 * that action. handleEvent then matches the action in one if/else chain. Each branch does one kind
 * of work: it stores flags in the SP preferences, posts UserEvent or OrderEvent on the default
 * EventBus, publishes over SocketService, starts activities, calls the WeChat open SDK, plays
 * sounds, or opens route navigation. The preference keys and the EventBus are the state these
 * branches share with the rest of the app.
 */
package com.belbevo.dinggong.mini;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.quinoxless.QuinoxlessPrivacyUtil;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5Session;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.h5container.service.H5Service;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.mpaas.framework.adapter.api.MPFramework;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belbevo.dinggong.IDCardActivity;
import com.belbevo.dinggong.MainApplication;
import com.belbevo.dinggong.R;
import com.belbevo.dinggong.WebViewActivity;
import com.belbevo.dinggong.event.OrderEvent;
import com.belbevo.dinggong.event.UserEvent;
import com.belbevo.dinggong.mqtt.SocketService;
import com.belbevo.dinggong.push.MyPushMsgService;
import com.belbevo.dinggong.sound.SoundUtils;
import com.belbevo.dinggong.utils.SP;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MiniJSApiPlugin extends H5SimplePlugin {

    /**
     * Package name looked up in the navigation-driver branch; the external route URI is only
     * launched when a package with this name is installed.
     */
    private static final String GAODE_PACKAGE_NAME = "com.autonavi.minimap";

    public static final String TINY_TO_NATIVE_HOME_LIGHT = "tinyToNativeHomeLight";

    public static final String TINY_TO_NATIVE_CLOSE_START_VOICE = "tinyToNativeCloseStartVoice";

    public static final String TINY_TO_NATIVE_LOGIN_STATUS = "tinyToNativeLoginStatus";

    public static final String TINY_TO_NATIVE_LOGIN_INFO = "tinyToNativeLoginInfo";

    public static final String TINY_TO_NATIVE_ORDER_INFO = "tinyToNativeOrderInfo";

    public static final String TINY_TO_NATIVE_PUSH_INFO = "tinyToNativePushInfo";

    public static final String TINY_TO_NATIVE_ORDER_BACK = "tinyToNativeOrderBack";

    public static final String TINY_TO_NATIVE_FIRST_START = "tinyToNativeFirstStart";

    public static final String TINY_TO_NATIVE_MQTT_MESSAGE = "tinyToNativeMqttMessage";

    public static final String TINY_TO_NATIVE_OPEN_WEBURL = "tinyToNativeOpenWebUrl";

    public static final String TINY_TO_NATIVE_WXPAY = "tinyToNativeWxpay";

    public static final String TINY_TO_NATIVE_PLAY_VOICE = "tinyToNativePlayVoice";

    public static final String TINY_TO_NATIVE_OCR_SCAN = "tinyToNativeOcrScan";

    public static final String TINY_TO_NATIVE_NAVI_DRIVER = "tinyToNativeNaviDriver";

    public static final String TINY_TO_NATIVE_PLAY_ORDER_VIE_VOICE = "tinyToNativePlayOrderVieVoice";

    public static final String TINY_TO_NATIVE_NAVI = "tinyToNativeNavi";

    public static final String TINY_TO_NATIVE_WX_LOGIN = "tinyToNativeWxLogin";

    /**
     * Holds the same seventeen action names that onPrepare registers, in the same order.
     */
    public static final String[] MPNEBULA_REGISTER_STRS = {TINY_TO_NATIVE_MQTT_MESSAGE, TINY_TO_NATIVE_HOME_LIGHT, TINY_TO_NATIVE_LOGIN_STATUS, TINY_TO_NATIVE_LOGIN_INFO, TINY_TO_NATIVE_ORDER_INFO, TINY_TO_NATIVE_PUSH_INFO, TINY_TO_NATIVE_ORDER_BACK,
            TINY_TO_NATIVE_FIRST_START, TINY_TO_NATIVE_OPEN_WEBURL, TINY_TO_NATIVE_WXPAY, TINY_TO_NATIVE_PLAY_VOICE, TINY_TO_NATIVE_OCR_SCAN, TINY_TO_NATIVE_NAVI_DRIVER, TINY_TO_NATIVE_PLAY_ORDER_VIE_VOICE, TINY_TO_NATIVE_NAVI, TINY_TO_NATIVE_WX_LOGIN,
            TINY_TO_NATIVE_CLOSE_START_VOICE};

    @Override
    public void onPrepare(H5EventFilter filter) {
        // Each addAction below is what lets that action reach handleEvent, so a new constant needs
        // both a line here and a branch there.
        super.onPrepare(filter);
        filter.addAction(TINY_TO_NATIVE_MQTT_MESSAGE);
        filter.addAction(TINY_TO_NATIVE_HOME_LIGHT);
        filter.addAction(TINY_TO_NATIVE_LOGIN_STATUS);
        filter.addAction(TINY_TO_NATIVE_LOGIN_INFO);
        filter.addAction(TINY_TO_NATIVE_ORDER_INFO);
        filter.addAction(TINY_TO_NATIVE_PUSH_INFO);
        filter.addAction(TINY_TO_NATIVE_ORDER_BACK);
        filter.addAction(TINY_TO_NATIVE_FIRST_START);
        filter.addAction(TINY_TO_NATIVE_OPEN_WEBURL);
        filter.addAction(TINY_TO_NATIVE_WXPAY);
        filter.addAction(TINY_TO_NATIVE_PLAY_VOICE);
        filter.addAction(TINY_TO_NATIVE_OCR_SCAN);
        filter.addAction(TINY_TO_NATIVE_NAVI_DRIVER);
        filter.addAction(TINY_TO_NATIVE_PLAY_ORDER_VIE_VOICE);
        filter.addAction(TINY_TO_NATIVE_NAVI);
        filter.addAction(TINY_TO_NATIVE_WX_LOGIN);
        filter.addAction(TINY_TO_NATIVE_CLOSE_START_VOICE);
    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        // Some branches compare with equalsIgnoreCase and others with equals, so only the first
        // group accepts the action name in any letter case.
        String action = event.getAction();
        if (TINY_TO_NATIVE_FIRST_START.equalsIgnoreCase(action)) {
            // A true "exit" value counts as agreement: appFirst is stored as true and the
            // privacy-agreed broadcast and state are both set. Otherwise appFirst becomes false,
            // the top session is exited and UserEvent.CLOSE is posted.
            Boolean isAgree = event.getParam().getBoolean("exit");
            SP sp = SP.getInstance(MainApplication.getContext());
            if (isAgree) {
                sp.putBoolean("appFirst", true);
                QuinoxlessPrivacyUtil.sendPrivacyAgreedBroadcast(MainApplication.getContext());
                QuinoxlessPrivacyUtil.setUserAgreedState(MainApplication.getContext(), true);
            } else {
                sp.putBoolean("appFirst", false);
                H5Service h5Service = MPFramework.getExternalService(H5Service.class.getName());
                H5Session h5Session = h5Service.getTopSession();
                h5Session.exitSession();
                EventBus.getDefault().post(new UserEvent(UserEvent.CLOSE));
            }
            return true;
        } else if (TINY_TO_NATIVE_OPEN_WEBURL.equalsIgnoreCase(action)) {
            JSONObject params = event.getParam();
            // Both values go unchanged into the extras of a WebViewActivity started from the
            // bridge's own activity.
            String webUrl = params.getString("webUrl");
            String title = params.getString("title");
            Intent intent = new Intent(context.getActivity(), WebViewActivity.class);
            intent.putExtra("webUrl", webUrl);
            intent.putExtra("title", title);
            context.getActivity().startActivity(intent);
            return true;
        } else if (TINY_TO_NATIVE_MQTT_MESSAGE.equalsIgnoreCase(action)) {
            JSONObject params = event.getParam();
            String topic = params.getString("topic");
            Integer qos = params.getInteger("qos");
            // A missing qos becomes 0, so for example {topic, message} with no qos is published at
            // level 0.
            if (qos == null) qos = 0;
            String message = params.getString("message");
            SocketService.getInstance().publishMessage(topic, message, qos);
            return true;
        } else if (TINY_TO_NATIVE_HOME_LIGHT.equalsIgnoreCase(action)) {
            Activity activity = context.getActivity();
            Boolean isLight = event.getParam().getBoolean("isLight");
            // A missing flag means keep the screen on: {} adds FLAG_KEEP_SCREEN_ON, while
            // {isLight:false} clears it.
            if (isLight == null) {
                isLight = true;
            }
            if (isLight) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            return true;
        } else if (TINY_TO_NATIVE_LOGIN_STATUS.equals(action)) {
            JSONObject params = event.getParam();
            String uuid = params.getString("uuid");
            // An empty or missing uuid is taken as a logout. Any other value builds the connection
            // map that goes with UserEvent.CONNECT.
            if (!TextUtils.isEmpty(uuid)) {
                final Map<String, Object> userMap = new HashMap<>();
                // "type" is only copied when present, so receivers find the key absent rather than
                // mapped to null.
                if (params.get("type") != null)
                    userMap.put("type", params.getString("type"));
                userMap.put("driverUuid", uuid);
                userMap.put("mqttUrl", params.getString("mqttUrl"));
                userMap.put("mqttUsername", params.getString("mqttUsername"));
                userMap.put("mqttToken", params.getString("mqttToken"));
                // When SocketService is ready, CONNECT is posted at once. Otherwise a background
                // thread posts it after a delay.
                if (SocketService.isReady()) {
                    EventBus.getDefault().post(new UserEvent(UserEvent.CONNECT, userMap));
                } else {
                    Log.e("mqtt", "SocketService is not ready: ");
                    // Retry once after the MQTT service has had time to start
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // After the 3000 ms wait the event is posted without checking
                                // isReady again. If the thread is interrupted, no CONNECT event is
                                // posted.
                                Thread.sleep(3000L);
                                EventBus.getDefault().post(new UserEvent(UserEvent.CONNECT, userMap));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            } else {
                EventBus.getDefault().post(new UserEvent(UserEvent.LOGOUT));
            }
            return true;
        } else if (TINY_TO_NATIVE_LOGIN_INFO.equals(action)) {
            SP sp = SP.getInstance(MainApplication.getContext());
            JSONObject params = event.getParam();
            String driverUuid = params.getString("driverUuid");
            // driverUuid and type are stored together and deleted together. getIntValue yields 0
            // when "type" is absent, so {driverUuid:"x"} stores type 0.
            if (!TextUtils.isEmpty(driverUuid)) {
                sp.putString("driverUuid", driverUuid);
                sp.putInt("type", params.getIntValue("type"));
            } else {
                sp.deleteKey("driverUuid");
                sp.deleteKey("type");
            }
            return true;
        } else if (TINY_TO_NATIVE_CLOSE_START_VOICE.equals(action)) {
            SP sp = SP.getInstance(MainApplication.getContext());
            JSONObject params = event.getParam();
            Integer voice = params.getInteger("voiceType");
            // Only voiceType 1 is kept. A missing value or any other number, such as 2, deletes
            // the key instead.
            if (voice != null && voice == 1) {
                sp.putInt("voiceType", 1);
            } else {
                sp.deleteKey("voiceType");
            }
            return true;
        } else if (TINY_TO_NATIVE_WXPAY.equalsIgnoreCase(action)) {
            JSONObject params = event.getParam();
            // A new API object is created and registered on every call, before the install check
            // and sendReq.
            IWXAPI api = WXAPIFactory.createWXAPI(context.getActivity(), null);
            api.registerApp("YOUR_WECHAT_APP_ID");
            if (!api.isWXAppInstalled()) {
                Toast.makeText(context.getActivity(), "未安装微信，请先安装微信", Toast.LENGTH_SHORT).show();
                // When the app is missing, only a toast is shown and false is returned; no bridge
                // result is sent.
                return false;
            }
            PayReq req = new PayReq();
            // Each PayReq field is copied as given from the matching lowercase key. signType is
            // always set to MD5 here instead of being read from the params.
            req.appId = params.getString("appid");
            req.partnerId = params.getString("partnerid");
            req.prepayId = params.getString("prepayid");
            req.packageValue = params.getString("package");
            req.nonceStr = params.getString("noncestr");
            req.timeStamp = params.getString("timestamp");
            req.sign = params.getString("sign");
            req.signType = "MD5";
            // "success" reflects only what sendReq returns, not the outcome of the payment.
            boolean isSuccess = api.sendReq(req);
            JSONObject result = new JSONObject();
            result.put("success", isSuccess);
            context.sendBridgeResult(result);
            return true;
        } else if (TINY_TO_NATIVE_WX_LOGIN.equalsIgnoreCase(action)) {
            JSONObject params = event.getParam();
            IWXAPI api = WXAPIFactory.createWXAPI(context.getActivity(), null);
            api.registerApp("YOUR_WECHAT_APP_ID");
            if (!api.isWXAppInstalled()) {
                Toast.makeText(context.getActivity(), "未安装微信，请先安装微信", Toast.LENGTH_SHORT).show();
                return false;
            }
            SendAuth.Req req = new SendAuth.Req();
            // Both scope and state are fixed strings, so the page cannot choose them.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_login_driver";
            boolean isSuccess = api.sendReq(req);
            JSONObject result = new JSONObject();
            result.put("success", isSuccess);
            context.sendBridgeResult(result);
            return true;
        } else if (TINY_TO_NATIVE_PLAY_VOICE.equals(action)) {
            SP sp = SP.getInstance(MainApplication.getContext());
            JSONObject params = event.getParam();
            // Type 0 plays the duty-on sound and stores online 0. Type 1 plays duty-off and stores
            // online 1. Any other type does nothing but still returns true.
            int type = params.getInteger("type");
            switch (type) {
                case 0:
                    SoundUtils.getInstance().play(R.raw.speech_order_duty_on);
                    sp.putInt("online", 0);
                    break;
                case 1:
                    SoundUtils.getInstance().play(R.raw.speech_order_duty_off);
                    sp.putInt("online", 1);
                    break;
            }
            return true;
        } else if (TINY_TO_NATIVE_PLAY_ORDER_VIE_VOICE.equals(action)) {
            SoundUtils.getInstance().play(R.raw.speech_order_grab_success);
            return true;
        } else if (TINY_TO_NATIVE_ORDER_INFO.equals(action)) {
            // The whole param object is forwarded unchanged as the OrderEvent payload.
            EventBus.getDefault().post(new OrderEvent(OrderEvent.ORDER_INFO, event.getParam()));
            return true;
        } else if (TINY_TO_NATIVE_ORDER_BACK.equals(action)) {
            EventBus.getDefault().post(new OrderEvent(OrderEvent.ORDER_BACK));
            return true;
        } else if (TINY_TO_NATIVE_OCR_SCAN.equals(action)) {
            // Starts IDCardActivity from the bridge activity; no bridge result is sent from this
            // branch.
            IDCardActivity.startIntent(context.getActivity());
            return true;
        } else if (TINY_TO_NATIVE_PUSH_INFO.equals(action)) {
            JSONObject params = event.getParam();
            String uuid = params.getString("uuid");
            // The uuid is passed straight to MyPushMsgService.unBindUserId, even when it is null
            // or empty.
            MyPushMsgService.unBindUserId(uuid);
            return true;
        } else if (TINY_TO_NATIVE_NAVI_DRIVER.equals(action)) {
            JSONObject params = event.getParam();
            String lat = params.getString("lat");
            String lng = params.getString("lng");
            String name = params.getString("name");
            PackageInfo packageInfo = null;
            try {
                // getPackageInfo throws NameNotFoundException when the package is absent, which
                // leaves packageInfo null.
                packageInfo = context.getActivity().getPackageManager().getPackageInfo(GAODE_PACKAGE_NAME, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Without the package, this branch falls through to the final return false.
            if (packageInfo != null) {
                Uri uri = Uri.parse("amapuri://route/plan/?dlat=" + lat + "&dlon=" + lng + "&dname=" + name + "&dev=0&t=0");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.getActivity().startActivity(intent);
                return true; //处理完成
            }
        } else if (TINY_TO_NATIVE_NAVI.equals(action)) {
            JSONObject resp = event.getParam();
            Double lat = resp.getDouble("lat");
            Double lng = resp.getDouble("lng");
            String name = resp.getString("name");
            // The start and waypoint arguments are null and only the destination Poi is given, in
            // driver mode with the built-in voice enabled. The route page is opened with the
            // application context.
            AmapNaviParams params = new AmapNaviParams(null, null, new Poi(name, new LatLng(lat, lng), ""), AmapNaviType.DRIVER);
            params.setUseInnerVoice(true);
            AmapNaviPage.getInstance().showRouteActivity(MainApplication.getContext(), params, null);
        }
        // Reached by unknown actions and by branches that do not return true themselves; it
        // reports the event as not handled.
        return false;
    }
}
