/*
 * Drives a popup that offers one order to a driver. A non-dispatched order is grabbed; a
 * dispatched one is accepted directly, or automatically when its wait ends. A Handler-posted
 * runnable ticks once a second through the grab, wait and failed stages held in stage and
 * countdown, while a successful grab request starts a separate Rx countdown that ends by polling
 * the grab result. The outcome comes from the accept response, that poll, or a socket push
 * received over EventBus, and each success path closes the live dispatch for typeTime 1 orders
 * before passing the order to the view. start(boolean, boolean, Integer, Integer) must come first
 * and destroy last, since start registers with EventBus and begins the tick and the optional voice
 * control.
 */
package anda.travel.driver.module.order.popup;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.dispatch.DispatchRepository;
import anda.travel.driver.data.entity.OrderCheckEntity;
import anda.travel.driver.data.entity.OrderEntity;
import anda.travel.driver.data.entity.SpeechResultEntity;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.OrderEvent;
import anda.travel.driver.module.vo.OrderVO;
import anda.travel.driver.mqtt.SocketPushContent;
import anda.travel.driver.mqtt.SocketPushType;
import anda.travel.driver.util.SpeechUtil;
import anda.travel.driver.util.SysConfigUtils;
import anda.travel.network.RequestError;
import anda.travel.utils.Logger;
import anda.travel.utils.RxUtil;
import anda.travel.utils.TypeUtil;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class OrderPopupPresenter extends BasePresenter implements OrderPopupContract.Presenter {

    /**
     * Set by onGrabFailed; the tick runnable then counts RETRY_COUNTDOWN seconds and dismisses the
     * popup.
     */
    public static final int STAGE_FAILED = 2;
    /**
     * Seconds shown in the failed stage, and also the first countdown of a non-dispatched order
     * before it moves to the wait stage.
     */
    private static final int RETRY_COUNTDOWN = 3;
    /**
     * Seconds a dispatched order waits before it is accepted automatically; a non-dispatched order
     * also waits this long after its first RETRY_COUNTDOWN seconds.
     */
    private static final int DISPATCH_COUNTDOWN = 15;
    /**
     * Steps of the Rx countdown that runs after a grab request succeeds, before the grab result is
     * polled.
     */
    private static final int GRAB_COUNTDOWN = 10;

    public static final int STAGE_GRAB = 0;
    public static final int STAGE_WAIT = 1;

    OrderRepository orderRepository;
    UserRepository userRepository;
    DispatchRepository dispatchRepository;

    OrderPopupContract.View view;

    String orderUuid = "";

    /**
     * 0:抢单  1:自动接单阶段  2:抢单失败
     */
    int stage;

    /**
     * 剩余时间（秒）
     */
    int countdown = RETRY_COUNTDOWN;

    /**
     * 是否派单
     */
    boolean isDispatch;
    /**
     * 是否改派
     */
    boolean isRedistribute;
    /**
     * 是否已自动接单
     */
    boolean autoAccepted;

    /**
     * Set by speakOrderReport, so the order report is spoken at most once per presenter.
     */
    boolean speechReported;
    /**
     * 是否处于抢单中
     */
    boolean grabbing;
    /**
     * Set by destroy so a tick that is already running does not post the next one.
     */
    boolean destroyed;

    /**
     * Created on the constructing thread, so countdownRunnable runs on that thread's Looper.
     */
    private Handler handler = new Handler();

    /**
     * 语音控制
     */
    private SpeechRecognizer speechRecognizer;

    /**
     * Sent to the server as "loops" and "loopCnt" by buildParams, and left out when null.
     */
    Integer loops;
    Integer loopCount;

    @Inject
    public OrderPopupPresenter(OrderPopupContract.View view, OrderRepository orderRepository, UserRepository userRepository, DispatchRepository dispatchRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
        this.dispatchRepository = dispatchRepository;
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
        KLog.d("Logger", "新订单 orderUuid = " + orderUuid);
    }

    @Override
    public String getOrderUuid() {
        return orderUuid;
    }


    /**
     * 接单：派单直接接单，否则抢单
     */
    @Override
    public void handleAccept(boolean grab) {
        // The grab flag reaches only acceptOrder: auto-accept passes true and a voice command
        // passes false, while a non-dispatched order always takes the grab request.
        if (isDispatch) {
            acceptOrder(grab);
        } else {
            grabOrder();
        }
    }

    /**
     * 抢单
     */
    @Override
    public void grabOrder() {
        // grabbing stays true after a successful response and is cleared only once a result
        // arrives from the poll, a push or an error.
        grabbing = true;
        subscriptions.add(orderRepository.reqGrab(buildParams())
                .map(OrderVO::createFrom)
                .compose(RxUtil.ioToMainTransformer())
                .doOnSubscribe(this::onGrabStart)
                .doAfterTerminate(OrderPopupPresenter::noOp)
                .subscribe(this::onGrabResponse, this::onGrabError));
    }

    final void onGrabStart() {
        view.showLoading(true);
    }

    static void noOp() {
    }

    /**
     * The loading indicator is left on here; it is hidden when the poll or a socket push delivers
     * the result.
     */
    private void onGrabResponse(OrderVO order) {
        startCountdown();
    }

    final void onGrabError(Throwable e) {
        grabbing = false;
        view.hideLoading();

        // Codes 1000 to 1004 and 1100 show the server's message in the failed stage, and any other
        // error closes the popup at once.
        if (isRecoverableError(e)) {
            RequestError error = (RequestError) e;
            onGrabFailed(TypeUtil.getValue(error.getMsg()));
        } else {
            showNetworkError(e, R.string.network_error, view, userRepository);
            // A recoverable failure closes the popup when its retry countdown ends.
            view.dismiss();
        }
    }

    /**
     * 接单
     *
     * @param grab 是否是 2 抢单，1 接单
     */
    @Override
    public void acceptOrder(boolean grab) {
        // The flag lets the wait-stage tick hold at zero instead of reporting the end while this
        // request is pending.
        grabbing = true;
        HashMap<String, String> params = buildParams();
        params.put("operateCode", grab ? "2" : "1");

        Observable<OrderEntity> observable;
        // A redistributed order is accepted through its own repository call with the same
        // parameters.
        if (isRedistribute) {
            observable = orderRepository.acceptRedistributeOrder(params);
        } else {
            observable = orderRepository.acceptOrder(params);
        }
        subscriptions.add(observable
                .map(OrderVO::createFrom)
                .compose(RxUtil.ioToMainTransformer())
                .doOnSubscribe(this::onAcceptStart)
                .doAfterTerminate(this::onAcceptFinish)
                .subscribe(this::onAcceptSuccess, this::onAcceptError));
    }

    final void onAcceptStart() {
        view.showLoading(true);
    }

    final void onAcceptFinish() {
        view.hideLoading();
    }

    private void onAcceptSuccess(OrderVO order) {
        grabbing = false;
        // A typeTime of 1 marks a real-time order, whose dispatch is closed through
        // dispatchRepository once it is taken.
        if (order != null && order.typeTime != null && order.typeTime == 1) {
            // 实时预约单，抢到之后，需把派单关闭
            dispatchRepository.dispatchComplete(orderUuid);
        }
        view.showOrder(orderUuid, order, isDispatch);
    }

    private void onAcceptError(Throwable e) {
        grabbing = false;
        view.hideLoading();
        if (isRecoverableError(e)) {
            RequestError error = (RequestError) e;
            onGrabFailed(TypeUtil.getValue(error.getMsg()));
        } else {
            showNetworkError(e, R.string.network_error, view, userRepository);
            view.dismiss();
        }
    }

    /**
     * Only a RequestError can be recoverable; any other Throwable, such as an I/O failure, returns
     * false.
     */
    private boolean isRecoverableError(Throwable e) {
        if (e instanceof RequestError) {
            int returnCode = ((RequestError) e).getReturnCode();
            return returnCode == 1000 ||
                    returnCode == 1001 ||
                    returnCode == 1002 ||
                    returnCode == 1003 ||
                    returnCode == 1004 ||
                    returnCode == 1100;
        }
        return false;
    }

    @Override
    public void onGrabFailed(String msg) {
        // Removing pending ticks first keeps a single chain of ticks running after the restart.
        handler.removeCallbacks(countdownRunnable);
        countdown = RETRY_COUNTDOWN;
        stage = STAGE_FAILED;
        // Example: the view shows 3, the next ticks show 2 and 1, and the third tick reaches 0 in
        // the default case and dismisses the popup.
        view.showRetryCountdown(countdown, msg, isDispatch);

        handler.postDelayed(countdownRunnable, 1000);

        // Voice commands stop while the failure is shown, so a spoken accept cannot retry the
        // request.
        stopVoiceRecognition();
    }

    @Override
    public LatLng getCurrentLatLng() {
        return userRepository.getLatLng();
    }

    @Override
    public void startCountdown() {
        view.updateGrabCountdown(GRAB_COUNTDOWN);
        // interval emits 0, 1, 2 and so on one second apart, and takeUntil lets through the value
        // that satisfies it. The view therefore shows 10 twice and gets remain 0 on the eleventh
        // emission, about eleven seconds after the start, which triggers the poll.
        countdownSubscription = Observable.interval(1L, TimeUnit.SECONDS)
                .takeUntil(num -> GRAB_COUNTDOWN - num <= 0)
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long seconds) {
                        int remain = (int) (GRAB_COUNTDOWN - seconds);
                        view.updateGrabCountdown(remain);
                        if (remain == 0) {
                            checkGrabResult();
                        }
                    }
                });
    }

    Subscription countdownSubscription;

    final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Clears any queued copy of this runnable so that only the post at the end of this run
            // stays pending.
            handler.removeCallbacks(countdownRunnable);
            countdown--;
            if (countdown <= 0) {
                // Example for a non-dispatched order: 3, 2, 1, then the grab case switches to 15
                // in the wait stage and counts down to the close prompt.
                switch (stage) {
                    case STAGE_GRAB:
                        // 抢单阶段
                        countdown = DISPATCH_COUNTDOWN;
                        stage = STAGE_WAIT;
                        break;
                    case STAGE_WAIT:
                        // 自动接单中
                        countdown = 0;
                        // While a request is pending nothing is decided, and the tick only repeats
                        // at zero.
                        if (!grabbing) {
                            view.updateCountdown(0, false, isDispatch);
                            if (!isDispatch) {
                                view.showClosePrompt(false);
                                // Returning skips the repost, so the tick stops while the close
                                // prompt is shown.
                                return;
                            }
                            // 自动接单
                            if (!autoAccepted) {
                                autoAccepted = true;
                                handleAccept(true);
                            }
                        }
                        break;
                    default:
                        countdown = 0;
                        // Only the failed stage reaches here; returning without a repost ends the
                        // tick.
                        view.updateCountdown(0, false, isDispatch);
                        view.dismiss();
                        return;
                }
            }
            boolean wait = stage == STAGE_WAIT;
            view.updateCountdown(countdown, wait, isDispatch);
            if (!destroyed) {
                handler.postDelayed(countdownRunnable, 1000);
            }
        }
    };

    @Override
    public void checkGrabResult() {
        subscriptions.add(orderRepository.reqGrabCheck(orderUuid)
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(this::handleGrabCheck, this::onGrabCheckError));
    }

    private void handleGrabCheck(OrderCheckEntity entity) {
        // A missing entity or result is treated as a data error, and the throw leaves before
        // grabbing and loading are cleared.
        if (entity == null || entity.result == null) {
            throw new Error("数据错误");
        }
        grabbing = false;
        view.hideLoading();
        // 1 shows the order, 2 enters the failed stage with the server message or a default text,
        // and any other value closes the popup.
        switch (entity.result) {
            case 1: // 1:成功
                OrderVO order = OrderVO.createFrom(entity.orderDetail);
                if (order != null && order.typeTime != null && order.typeTime == 1) {
                    // 实时预约单，抢到之后，需把派单关闭
                    dispatchRepository.dispatchComplete(orderUuid);
                }
                view.showOrder(orderUuid, order, isDispatch);
                break;
            case 2: // 2:失败
                onGrabFailed(TextUtils.isEmpty(entity.failMsg) ? "抢单失败" : entity.failMsg);
                break;
            default:
                view.dismiss();
                break;
        }
    }

    private void onGrabCheckError(Throwable e) {
        // Without a grab result the popup cannot show an outcome, so it is closed.
        Logger.error("未获取到抢单结果，直接关闭界面！");
        grabbing = false;
        view.hideLoading();
        view.dismiss();
    }

    @Override
    public int getStage() {
        return stage;
    }

    @Override
    public boolean isGrabbing() {
        return grabbing;
    }

    @Override
    public boolean isDispatchOrRedispatch() {
        return isDispatch || isRedistribute;
    }

    /**
     * Example: for a typeTime 1 order with prefix "A" and report "B", the spoken text is "实时，A，B";
     * without a prefix it is "实时，B"; an empty report speaks the generic new-order string.
     */
    public void speakOrderReport(OrderVO order, String prefix) {
        if (speechReported) {
            return;
        }
        speechReported = true;
        if (TextUtils.isEmpty(order.report)) {
            SpeechUtil.speak(view.getContext(), R.string.speech_order_new);
        } else {
            String text = order.report;
            if (order.typeTime != null && order.typeTime == 1) {
                StringBuilder sb = new StringBuilder("实时，");
                if (!TextUtils.isEmpty(prefix)) {
                    sb.append(prefix).append("，");
                }
                sb.append(order.report);
                text = sb.toString();
            }
            SpeechUtil.speak(view.getContext(), text);
        }
    }

    public void start(boolean isDispatch, boolean isRedistribute, Integer loops, Integer loopCount) {
        // EventBus rejects a second registration of the same subscriber, so this runs once per
        // presenter and is paired with the unregister in destroy.
        EventBus.getDefault().register(this);
        Logger.error("是派单：" + isDispatch + "\n是改派订单：" + isRedistribute + "\n阶段数：" + loops + "\n阶段轮数：" + loopCount);
        this.isDispatch = isDispatch;
        this.isRedistribute = isRedistribute;
        this.loops = loops;
        this.loopCount = loopCount;
        // A dispatched order starts directly in the wait stage with 15 seconds, while any other
        // order keeps stage at its current value, STAGE_GRAB unless changed, with 3 seconds.
        if (isDispatch) {
            countdown = DISPATCH_COUNTDOWN;
            stage = STAGE_WAIT;
            view.updateCountdown(countdown, true, true);
        } else {
            countdown = RETRY_COUNTDOWN;
            view.updateCountdown(countdown, false, false);
        }
        handler.postDelayed(countdownRunnable, 1000);

        startVoiceRecognition();
    }

    public void destroy() {
        destroyed = true;
        // Pending ticks are removed here, and the destroyed flag covers a tick that is already
        // running.
        handler.removeCallbacks(countdownRunnable);
        EventBus.getDefault().unregister(this);
        stopVoiceRecognition();

        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
        countdownSubscription = null;
    }


    /**
     * Example: orderUuid "x", loops 2 and loopCount null give {orderUuid=x, loops=2} with no
     * loopCnt entry.
     */
    public HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderUuid", orderUuid);
        if (loops != null) {
            params.put("loops", String.valueOf(loops));
        }
        if (loopCount != null) {
            params.put("loopCnt", String.valueOf(loopCount));
        }
        return params;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        // Pushes for other orders or without SocketPushContent are ignored; orderUuid starts as ""
        // so the equals call never runs on null.
        if (event.data == null || !(event.data instanceof SocketPushContent)) {
            return;
        }
        SocketPushContent content = (SocketPushContent) event.data;
        if (orderUuid.equals(content.orderUuid)) {
            // The loading indicator is hidden for every matching push, including types this switch
            // does not handle.
            view.hideLoading();
            if (content.data != null) {
                switch (event.type) {
                    case SocketPushType.PUSH_30202:
                        // Push 30202 reports a successful grab, and the detail is loaded from the
                        // server only when the push lacks it; push 30203 reports a failure.
                        if (content.data.orderDetailBean != null) {
                            notifyOrderGrabbed(OrderVO.createFrom(content.data.orderDetailBean));
                        } else {
                            loadOrderDetail(content.orderUuid);
                        }
                        break;
                    case SocketPushType.PUSH_30203:
                        grabbing = false;
                        onGrabFailed(TextUtils.isEmpty(content.data.msg) ? "抢单失败" : content.data.msg);
                        break;
                }

            }
        }
    }

    private void loadOrderDetail(String orderUuid) {
        subscriptions.add(orderRepository.reqOrderDetail(orderUuid)
                .compose(RxUtil.ioToMainTransformer())
                .map(OrderVO::createFrom)
                .subscribe(this::onOrderDetailLoaded, this::onOrderDetailError));
    }

    private void onOrderDetailLoaded(OrderVO order) {
        notifyOrderGrabbed(order);
    }

    /**
     * Without the order detail the driver cannot be shown the order, so a failed load closes the
     * popup.
     */
    private void onOrderDetailError(Throwable e) {
        showNetworkError(e, R.string.network_error, view, userRepository);
        grabbing = false;
        view.hideLoading();
        view.dismiss();
    }

    /**
     * Shared success path for socket pushes, doing what onAcceptSuccess does.
     */
    private void notifyOrderGrabbed(OrderVO order) {
        grabbing = false;
        if (order != null && order.typeTime != null && order.typeTime == 1) {
            // 实时预约单，抢到之后，需把派单关闭
            dispatchRepository.dispatchComplete(orderUuid);
        }
        view.showOrder(orderUuid, order, isDispatch);
    }


    /**
     * 开启语音识别
     */
    @Override
    public void startVoiceRecognition() {
        // Recognition runs only when the system config and the user's own voice-control setting
        // both allow it.
        if (!SysConfigUtils.getInstance().isVoiceEnabled() || !userRepository.getIsVoiceControl()) {
            return;
        }
        // A new recognizer is created on each call, and onEndOfSpeech calls this again, so
        // listening restarts after every utterance while the popup is open.
        speechRecognizer = SpeechRecognizer.createRecognizer(view.getContext(), initListener);
        configureRecognizer(speechRecognizer);

        speechRecognizer.startListening(recognizerListener);
    }

    @Override
    public void stopVoiceRecognition() {
        // The null check lets this run repeatedly, as it does from onGrabFailed, from a voice
        // accept and from destroy.
        if (speechRecognizer != null) {
            speechRecognizer.cancel();
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
    }


    public void configureRecognizer(SpeechRecognizer recognizer) {
        // Resets the recognizer's parameter set before the values below are applied.
        recognizer.setParameter("params", null);
        // 设置听写引擎
        recognizer.setParameter("engine_type", "cloud");
        // 设置返回结果格式
        recognizer.setParameter("result_type", "json");

        // Mandarin Chinese dictation, matching the Chinese keywords checked in onResult.
        recognizer.setParameter("language", "zh_cn");
        // 设置语言区域
        recognizer.setParameter("accent", "mandarin");

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        recognizer.setParameter("vad_bos", "5000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        recognizer.setParameter("vad_eos", "1000");
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        recognizer.setParameter("asr_ptt", "0");
        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        recognizer.setParameter("audio_format", "wav");
        // Full path of the saved recording, under the external storage root.
        recognizer.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }


    /**
     * 语音识别初始化监听器
     */
    private InitListener initListener = code -> onSpeechInit(code);

    /**
     * A non-zero code is only logged; startVoiceRecognition still calls startListening.
     */
    private static void onSpeechInit(int code) {
        if (code != 0) {
            Logger.error("初始化失败，错误码：" + code);
        }
    }

    private RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int i, byte[] bytes) {

        }

        @Override
        public void onBeginOfSpeech() {
            Logger.debug("-----> 开始说话");
        }

        @Override
        public void onEndOfSpeech() {
            Logger.debug("-----> 结束说话");
            startVoiceRecognition();
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            String speech = "";
            try {
                // A parse failure leaves speech empty, so that result triggers no command.
                SpeechResultEntity resultEntity = JSON.parseObject(recognizerResult.getResultString(), SpeechResultEntity.class);
                speech = resultEntity.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.error(speech);
            if (!TextUtils.isEmpty(speech)) {
                // Accept keywords are checked first, so an utterance holding both an accept and a
                // reject keyword accepts the order.
                if (speech.contains("接") || speech.contains("抢") || speech.contains("枪") || speech.contains("强大")) {
                    stopVoiceRecognition();
                    handleAccept(false);
                } else if (speech.contains("拒") || speech.contains("关闭") || speech.contains("巨蛋")
                        || speech.contains("巨贪") || speech.contains("据单") || speech.contains("几单")
                        || speech.contains("简单")
                        ) {
                    // Stops any speech being played before the close prompt appears; true marks
                    // the prompt as raised by voice.
                    SpeechUtil.stopSpeech(Application.getContext());
                    view.showClosePrompt(true);
                }
            }
        }

        @Override
        public void onError(SpeechError speechError) {
            // Errors are only logged, and listening resumes only through onEndOfSpeech.
            Logger.error(speechError.getPlainDescription(true));
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };
}
