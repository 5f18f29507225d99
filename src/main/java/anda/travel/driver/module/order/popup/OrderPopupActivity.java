/*
 * Shows a pushed order as a popup and passes the driver's action to an OrderPopupPresenter. start
 * packs the push into intent extras, and onCreate reads them back, fills the views, builds the
 * presenter from the app component's repositories and starts it. The presenter then calls back
 * through the View methods to update the countdown, open the order, ask whether to close, or
 * finish. The presenter is built here by hand rather than injected, and is torn down in onDestroy.
 */
package anda.travel.driver.module.order.popup;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.vo.OrderVO;
import anda.travel.driver.mqtt.SocketPushContent;
import anda.travel.driver.mqtt.SocketPushType;
import anda.travel.driver.util.Navigate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * 新订单弹窗: the pushed order with its countdown; the driver grabs it, or accepts it when it
 * was dispatched to him (a dispatched order is accepted by itself when the countdown ends).
 */
public class OrderPopupActivity extends BaseActivity implements OrderPopupContract.View {

    /**
     * Extra keys shared by start and onCreate; a key changed in one place must be changed in the
     * other.
     */
    static final String ORDER_UUID = "ORDER_UUID";
    static final String ORDER_VO = "ORDER_VO";
    static final String DISPATCH = "DISPATCH";
    static final String REDISTRIBUTE = "REDISTRIBUTE";
    static final String LOOPS = "LOOPS";
    static final String LOOP_COUNT = "LOOP_COUNT";

    OrderPopupPresenter presenter;

    TextView mTvType;
    TextView mTvStart;
    TextView mTvEnd;
    TextView mTvCountdown;
    TextView mTvGrab;

    /**
     * A pushed order: 20202 was dispatched to the driver, 20206 moved to him from another driver,
     * 20201 is offered for grabbing.
     */
    public static void start(Context context, int pushType, SocketPushContent content) {
        // DISPATCH is true for every push type other than 20201, so both 20202 and 20206 take the
        // accept path; REDISTRIBUTE is true only for 20206.
        Intent intent = new Intent(context, OrderPopupActivity.class)
                .putExtra(ORDER_UUID, content.orderUuid)
                .putExtra(ORDER_VO, OrderVO.createFrom(content.data.orderDetailBean))
                .putExtra(DISPATCH, pushType != SocketPushType.PUSH_20201)
                .putExtra(REDISTRIBUTE, pushType == SocketPushType.PUSH_20206);
        // The loop extras are put only when the push carries them, so onCreate can use hasExtra to
        // tell a missing value from zero.
        if (content.data.loops != null) {
            intent.putExtra(LOOPS, content.data.loops.intValue());
        }
        if (content.data.loopCnt != null) {
            intent.putExtra(LOOP_COUNT, content.data.loopCnt.intValue());
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_popup);
        mTvType = findViewById(R.id.tv_type);
        mTvStart = findViewById(R.id.tv_start);
        mTvEnd = findViewById(R.id.tv_end);
        mTvCountdown = findViewById(R.id.tv_countdown);
        mTvGrab = findViewById(R.id.tv_grab);

        AppComponent component = getAppComponent();
        // The three repositories are taken from the app component each time the activity is
        // created.
        presenter = new OrderPopupPresenter(this, component.orderRepository(), component.userRepository(),
                component.dispatchRepository());
        Intent intent = getIntent();
        boolean isDispatch = intent.getBooleanExtra(DISPATCH, false);
        boolean isRedistribute = intent.getBooleanExtra(REDISTRIBUTE, false);
        OrderVO order = (OrderVO) intent.getSerializableExtra(ORDER_VO);
        presenter.setOrderUuid(intent.getStringExtra(ORDER_UUID));
        // The redistribute label wins over dispatch: 20206 sets both flags and shows
        // popup_redistribute, 20202 shows popup_dispatch, and 20201 shows popup_grab.
        mTvType.setText(isRedistribute ? R.string.popup_redistribute : isDispatch ? R.string.popup_dispatch
                : R.string.popup_grab);
        // Without an order the addresses stay empty and nothing is spoken, but the button and the
        // presenter still start.
        if (order != null) {
            mTvStart.setText(order.originAddress);
            mTvEnd.setText(order.destAddress);
            // The spoken label has only dispatch and grab, so a redistributed order is announced
            // as dispatched.
            presenter.speakOrderReport(order, getString(isDispatch ? R.string.popup_dispatch : R.string.popup_grab));
        }
        mTvGrab.setText(isDispatch ? R.string.popup_accept : R.string.popup_grab_button);
        mTvGrab.setOnClickListener(v -> onGrabClick());
        findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        // A missing loop extra is passed as null, not 0. For example, a push without loopCnt gives
        // start(isDispatch, isRedistribute, loops, null).
        presenter.start(isDispatch, isRedistribute,
                intent.hasExtra(LOOPS) ? intent.getIntExtra(LOOPS, 0) : null,
                intent.hasExtra(LOOP_COUNT) ? intent.getIntExtra(LOOP_COUNT, 0) : null);
    }

    /**
     * One request at a time, and none once the grab has failed.
     */
    private void onGrabClick() {
        // Both checks read presenter state. Even on a dispatched order it passes false, and
        // handleAccept decides what follows.
        if (!presenter.isGrabbing() && presenter.getStage() != OrderPopupPresenter.STAGE_FAILED) {
            presenter.handleAccept(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
        presenter.detachView();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void updateCountdown(int countdown, boolean wait, boolean isDispatch) {
        // The auto-accept text is used only while waiting on a dispatched order; wait true with
        // isDispatch false still shows popup_countdown. Both strings take the seconds as their
        // format argument.
        mTvCountdown.setText(getString(wait && isDispatch ? R.string.popup_auto_accept : R.string.popup_countdown,
                countdown));
    }

    @Override
    public void updateGrabCountdown(int countdown) {
        mTvCountdown.setText(getString(R.string.popup_grabbing, countdown));
    }

    @Override
    public void showRetryCountdown(int countdown, String message, boolean isDispatch) {
        // The message is toasted and also left in the countdown line. The button stays disabled
        // for the rest of this popup, because nothing in this class enables it again.
        toast(message);
        mTvCountdown.setText(message);
        mTvGrab.setEnabled(false);
    }

    @Override
    public void showOrder(String orderUuid, OrderVO order, boolean isDispatch) {
        // Finishing after opening the order keeps the popup from staying on the back stack under
        // it.
        Navigate.openOrder(this, orderUuid, order, false);
        finish();
    }

    @Override
    public void showClosePrompt(boolean fromVoice) {
        // Only a confirm button is set. Confirming closes the dialog first and then the popup.
        new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(getString(fromVoice ? R.string.popup_close_voice : R.string.popup_close_timeout))
                .setConfirmText(getString(R.string.popup_close))
                .setConfirmClickListener(dialog -> {
                    dialog.dismiss();
                    dismiss();
                })
                .show();
    }

    @Override
    public void showLoading(boolean cancelable) {
        showLoadingView(cancelable);
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
    }

    @Override
    public void dismiss() {
        // Every close path ends here: the close button, the prompt's confirm button, and the
        // presenter.
        finish();
    }
}
