/*
 * Starts an Alipay payment on a background thread and turns the SDK's result string into app
 * events on the handler's thread. pay passes the signed order string to a new thread, which blocks
 * in PayTask.pay and then posts the raw result to payHandler as MSG_PAY_RESULT. The handler parses
 * the result with PayResult. Status "9000" posts PayEvent(1), "8000" only shows a toast, and any
 * other status posts PayEvent(2). payHandler uses the no-argument Handler constructor, so it binds
 * to the looper of the thread that first builds the instance in getInstance.
 */
package anda.travel.driver.module.pay;

import anda.travel.driver.data.entity.PayResult;
import anda.travel.driver.event.PayEvent;
import anda.travel.utils.ToastUtil;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import org.greenrobot.eventbus.EventBus;

public class AlipayUtils {

    private static final int MSG_PAY_RESULT = 1;
    private static final int MSG_CHECK_RESULT = 2;

    private static AlipayUtils instance;

    /**
     * Checks for null both outside and inside the lock, so once the instance exists later calls
     * skip the synchronized block.
     */
    public static AlipayUtils getInstance(){
        if (instance == null){
            synchronized (AlipayUtils.class){
                if (instance == null){
                    instance = new AlipayUtils();
                }
            }
        }
        return instance;
    }

    /**
     * orderInfo is the signed order string and goes to the SDK unchanged. This returns at once; the
     * outcome arrives later through payHandler.
     */
    public void pay(Context context, String orderInfo) {
        payInBackground(context, orderInfo);
    }

    /**
     * The SDK call blocks until the payment flow ends, so it runs on its own thread and the caller
     * returns at once.
     */
    private void payInBackground(Context context, String orderInfo) {
        Runnable payRunnable = () -> runPay(context, orderInfo);

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    final void runPay(Context context, String orderInfo) {
        // context must be an Activity; any other Context throws ClassCastException on the worker
        // thread, and no message is sent.
        PayTask alipay = new PayTask((Activity) context);
        // Blocks this worker thread until the SDK returns its result string.
        String result = alipay.pay(orderInfo, true);
        Message msg = new Message();
        msg.what = MSG_PAY_RESULT;
        msg.obj = result;
        // Hands the result to payHandler so parsing, toasts and EventBus posts run on the
        // handler's looper thread and not on this worker.
        payHandler.sendMessage(msg);
    }

    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new PayEvent(1));
                    } else {
                        // "8000"代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.getInstance().showToast("支付结果确认中");
                        } else {
                            // 其他值判断为支付失败
                            EventBus.getDefault().post(new PayEvent(2));
                        }
                    }
                    break;
                case MSG_CHECK_RESULT:
                    // Shows msg.obj, whatever it holds, as text appended to the toast prefix.
                    ToastUtil.getInstance().showToast("检查结果为：" + msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

}
