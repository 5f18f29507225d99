/*
 * Second-stage dispatch for operate codes that MqttClient does not handle itself. dispatchPush
 * parses the push data as SocketData, settles on one order id, and maps each code to an OrderEvent
 * or MessageEvent on the EventBus. Several codes go through dispatchOrderEvent, which, when no
 * activity is open, brings up the main screen and posts only after a one-second timer. The static
 * delayedTask is shared by that timer and its two callbacks, which unsubscribe it once it fires or
 * fails.
 */
package anda.travel.driver.mqtt;

import anda.travel.driver.common.AppManager;
import anda.travel.driver.event.MessageEvent;
import anda.travel.driver.event.OrderEvent;
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.mqtt.message.PushCommon;
import anda.travel.utils.Logger;
import anda.travel.utils.RxUtil;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;

/**
 * 处理推送过来的消息
 */

public class NettyClientUtil {

    /**
     * Holds only the latest timer; a second delayed dispatch inside the same second replaces the
     * reference, and the earlier timer still runs to its end.
     */
    private static Subscription delayedTask;

    /**
     * 分发push内容
     */
    public static void dispatchPush( PushCommon pushContent) {
        // Code 30401 is dropped before its data is parsed.
        if (pushContent.getOperateCode() == SocketPushType.PUSH_30401) {
            return;
        }
        // 二次解析 拿到真正的data 与对应的业务代码
        SocketPushContent content = new SocketPushContent();
        // 存储在opCode中
        content.opCode = pushContent.getOperateCode();
        // 存储数据
        content.data = JSON.parseObject(pushContent.getData(), SocketData.class);
        if (content.data != null) {
            // The nested order detail's uuid wins over the top-level orderUuid, and is copied back
            // so both fields agree.
            content.orderUuid = content.data.orderDetailBean == null
                    ? content.data.orderUuid : content.data.orderDetailBean.uuid;
            content.data.orderUuid = content.orderUuid;
        }

        // Pushes with no order id, including those whose data is missing, stop here, so every
        // event below carries non-null data and an order id.
        if (TextUtils.isEmpty(content.orderUuid)){
            return;
        }

        switch (content.opCode) {
            case 10301:
            case 20301:
                Logger.debug("");
                EventBus.getDefault().post(new OrderEvent(100, content));
                break;
            case SocketPushType.PUSH_20201:
                Logger.debug("");
                dispatchOrderEvent(SocketPushType.PUSH_20201, content);
                break;
            case SocketPushType.PUSH_20202:
                Logger.debug("");
                dispatchOrderEvent(SocketPushType.PUSH_20202, content);
                break;
            case SocketPushType.PUSH_20203:
                Logger.debug("");
                EventBus.getDefault().post(new OrderEvent(SocketPushType.PUSH_20203, content));
                break;
            case SocketPushType.PUSH_20204:
                Logger.debug("");
                EventBus.getDefault().post(new OrderEvent(SocketPushType.PUSH_20204, content));
                break;
            case SocketPushType.PUSH_20205:
                Logger.debug("");
                EventBus.getDefault().post(new OrderEvent(SocketPushType.PUSH_20205, content));
                break;
            case SocketPushType.PUSH_20206:
                Logger.debug("");
                dispatchOrderEvent(SocketPushType.PUSH_20206, content);
                break;
            case SocketPushType.PUSH_20207:
                Logger.debug("");
                EventBus.getDefault().post(new MessageEvent(3));
                break;
            // 30201 is posted under the 20203 type, so listeners see it the same as 20203.
            case 30201:
                Logger.debug("");
                EventBus.getDefault().post(new OrderEvent(SocketPushType.PUSH_20203, content));
                break;
            case SocketPushType.PUSH_30202:
                Logger.debug("");
                EventBus.getDefault().post(new OrderEvent(SocketPushType.PUSH_30202, content));
                break;
            case SocketPushType.PUSH_30203:
                Logger.debug("");
                EventBus.getDefault().post(new OrderEvent(SocketPushType.PUSH_30203, content));
                break;
            case 50001:
                Logger.debug("");
                // Unlike the other cases, 50001 passes only the order id string as event data,
                // under type 12.
                dispatchOrderEvent(12, content.orderUuid);
                break;
            default:
                Logger.debug("" + content.opCode);
                break;
        }
    }

    /**
     * Posts at once when the service instance is absent or an activity is already on the stack.
     */
    private static void dispatchOrderEvent(int type, Object data) {
        SocketService service = SocketService.getInstance();
        if (service != null && AppManager.getInstance().isStackEmpty()) {
            //当前未运行，先打开主界面，延时1秒后再发送事件
            MainActivity.start(SocketService.getInstance());
            delayedTask = Observable.timer(1, TimeUnit.SECONDS)
                    .compose(RxUtil.ioToMainTransformer())
                    .subscribe(aLong -> emitDelayedOrderEvent(type, data, aLong),
                            throwable -> onDelayedError(throwable));
        } else {
            EventBus.getDefault().post(new OrderEvent(type, data));
        }
    }

    /**
     * Posts the delayed event, then unsubscribes the timer, which has already emitted its single
     * value.
     */
    static void emitDelayedOrderEvent(int type, Object data, Long aLong) {
        EventBus.getDefault().post(new OrderEvent(type, data));

        if (delayedTask != null) {
            delayedTask.unsubscribe();
        }
    }

    /**
     * On a timer error no event is posted.
     */
    static void onDelayedError(Throwable throwable) {
        Logger.error("");
        if (delayedTask != null) {
            delayedTask.unsubscribe();
        }
    }
}
