/*
 * Android screen where a driver settles an order's fare: it reads the order from the launching
 * intent, shows its addresses and passenger, and shows a running total built from the presenter's
 * base fare, a typed extra amount and three fee counters. The injected presenter loads the cost
 * and owns submission; its callbacks move the driver to the order screen and close this one. Its
 * listening spans onCreate to onDestroy, while its view work runs from onResume to onStop. The
 * header's left button defers to the presenter, and the system back key is swallowed.
 */
package anda.travel.driver.module.order.price;

import anda.travel.driver.R;
import anda.travel.driver.common.AppConfig;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.configurl.MyConfig;
import anda.travel.driver.configurl.ParseUtils;
import anda.travel.driver.data.entity.OrderCostEntity;
import anda.travel.driver.dialog.FareEditDialog;
import anda.travel.driver.event.OrderEvent;
import anda.travel.driver.module.order.price.dagger.DaggerPriceInputComponent;
import anda.travel.driver.module.order.price.dagger.PriceInputModule;
import anda.travel.driver.module.vo.OrderVO;
import anda.travel.driver.module.vo.PassengerVO;
import anda.travel.driver.module.web.WebActivity;
import anda.travel.driver.util.Navigate;
import anda.travel.driver.util.SpeechUtil;
import anda.travel.driver.util.SysConfigUtils;
import anda.travel.driver.widget.PlusMinusView;
import anda.travel.driver.widget.slide.SlideView;
import anda.travel.utils.GlideCircleTransform;
import anda.travel.utils.NumberUtil;
import anda.travel.utils.PhoneUtil;
import anda.travel.utils.SpannableWrap;
import anda.travel.utils.TypeUtil;
import anda.travel.view.HeadView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class PriceInputActivity extends BaseActivity
        implements PriceInputContract.View {

    private static final int MAX_DIGITS = 4;
    private static final int DEFAULT_TYPE = 1;

    /**
     * The order extra is added only when non-null, so onCreate must cope with a missing order; the
     * uuid is passed separately for that reason.
     */
    public static void start(Context context, String orderUuid, OrderVO order) {
        Intent intent = new Intent(context, PriceInputActivity.class);
        intent.putExtra("ORDER_UUID", orderUuid);
        if (order != null)
            intent.putExtra("PARAMS", order);
        context.startActivity(intent);
    }

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.iv_phone)
    ImageView mIvPhone;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_switch)
    TextView mTvSwitch;
    @BindView(R.id.et_price)
    EditText mEtPrice;
    @BindView(R.id.pm_highway)
    PlusMinusView mPmHighway;
    @BindView(R.id.pm_bridge)
    PlusMinusView mPmBridge;
    @BindView(R.id.pm_parking)
    PlusMinusView mPmParking;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.slide_view)
    SlideView mSlideView;
    @BindView(R.id.tv_end)
    TextView mTvEnd;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_tag1)
    TextView mTvTag1;
    @BindView(R.id.tv_tag2)
    TextView mTvTag2;
    @BindView(R.id.tv_tag3)
    TextView mTvTag3;
    @BindView(R.id.tv_rule)
    TextView mTvRule;
    @Inject
    PriceInputPresenter presenter;
    PriceDetailAdapter costAdapter;
    String orderUuid;
    boolean destroyed;
    private Unbinder unbinder;
    /**
     * Each fee mirrors the latest value reported by its PlusMinusView change listener and starts
     * at 0.
     */
    private int highwayFee;
    private int bridgeFee;
    private int parkingFee;
    PassengerVO passenger;
    OrderVO order;
    /**
     * Base fare from the presenter's cost; null until showCost runs, and updateTotal then counts
     * it as 0.
     */
    Double totalFare;
    String busiUuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_input);
        // Views must be bound before anything below touches them.
        unbinder = ButterKnife.bind(this);

        // Injection must come before the presenter is used further down.
        DaggerPriceInputComponent.builder()
                .appComponent(getAppComponent())
                .priceInputModule(new PriceInputModule(this))
                .build().inject(this);

        mHeadView.getLeftView().setOnClickListener(this::onLeftClick);
        mHeadView.getRightTextView().setOnClickListener(this::onRightClick);

        costAdapter = new PriceDetailAdapter(this, R.layout.item_order_cost);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(costAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);

        mSlideView.setOnSlideListener(this::onSlideConfirm);

        mEtPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Setting the trimmed text fires this watcher again, but the second pass finds the
                // text already trimmed, so there is no loop; each pass still refreshes the total.
                String text = s.toString();
                String trimText = trimDecimal(text);
                if (!text.equals(trimText)) {
                    mEtPrice.setText(trimText);
                    // setText moves the cursor to the start, so it is put back at the end to keep
                    // typing natural.
                    mEtPrice.setSelection(trimText.length());
                }
                updateTotal();
            }
        });

        orderUuid = getIntent().getStringExtra("ORDER_UUID");
        // The presenter needs the uuid before it registers, since both register and start work
        // from it.
        presenter.setOrderUuid(orderUuid);
        presenter.register();

        // This local shadows the field; when the extra is absent the field and passenger stay
        // null, and showAddress and showPassenger both return without changes on null.
        OrderVO order = (OrderVO) getIntent().getSerializableExtra("PARAMS");
        if (order != null) {
            this.order = order;
            passenger = order.passenger;
            busiUuid = order.getBusiUuid();
        }
        showAddress(order);
        showPassenger(passenger);
        bindPlusMinusListeners();

        mTvTag1.setText(SysConfigUtils.getInstance().getTag1());
        mTvTag2.setText(SysConfigUtils.getInstance().getTag2());
        mTvTag3.setText(SysConfigUtils.getInstance().getTag3());
    }

    private void onLeftClick(View v) {
        // Leaving this way is left to the presenter; the activity does not finish here.
        presenter.continueToServer();
    }

    private void onRightClick(View v) {
        if (order != null)
            Navigate.openOrder(this, order.uuid, order);
    }

    final void onSlideConfirm() {
        // Sends the typed text (possibly empty) together with the three whole-number fees; the
        // presenter decides what to do with them.
        presenter.submitFare(mEtPrice.getEditableText().toString().trim(),
                highwayFee, bridgeFee, parkingFee);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.start();
        // Resetting on every resume returns the slider to its start after the driver comes back to
        // this screen or after a failed submit.
        resetSlide();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the view is detached here; registration is undone in onDestroy, matching register
        // in onCreate.
        presenter.detachView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        presenter.unregister();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onBackPressed() {
        //ignore
    }

    @OnClick({R.id.tv_rule, R.id.iv_phone, R.id.tv_switch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_switch:
                // Hands over to the checking screen with the same order and closes this one, so
                // the two screens do not stack.
                PriceCheckActivity.start(this, presenter.getOrderUuid(), order, true);
                finish();
                break;
            case R.id.iv_phone:
                // With no passenger the dialer gets an empty number.
                PhoneUtil.dialNumber(this, passenger == null ? "" : TypeUtil.getValue(passenger.mobile));
                break;
            case R.id.tv_rule:
                MyConfig myConfig = ParseUtils.getInstance().getConfig();
                if (myConfig == null || TextUtils.isEmpty(myConfig.getPriceRules())) {
                    toast("未获取到计价规则");
                    return;
                }
                // Builds the rules page address, e.g. base +
                // "?appid=K&busiUuid=B&isDriver=2&orderUuid=U"; the orderUuid part is added only
                // when the uuid is non-empty.
                StringBuilder url = new StringBuilder(myConfig.getPriceRules());
                url.append("?appid=").append(AppConfig.andaAppKey);
                url.append("&busiUuid=").append(busiUuid);
                url.append("&isDriver=2");
                if (!TextUtils.isEmpty(orderUuid))
                    url.append("&orderUuid=").append(orderUuid);

                WebActivity.start(this, url.toString(), "计价规则");
                break;
        }
    }

    // keeps at most one digit after the decimal point
    private String trimDecimal(String text) {
        if (text.contains(".")) {
            int index = text.indexOf(".");
            // Example: "8.75" has the dot at index 1 and 4-1-1 = 2 digits after it, so it becomes
            // substring(0, 3) = "8.7"; "8." and "8.7" are left as they are.
            if (text.length() - index - 1 > 1) {
                text = text.substring(0, index + 2);
            }
        }
        return text;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void showPassenger(PassengerVO passenger) {
        // A null passenger leaves the header as laid out; the avatar is loaded only when a face
        // address exists, drawn as a circle and replaced by the placeholder drawable on failure.
        if (passenger != null) {
            if (!TextUtils.isEmpty(passenger.face))
                Glide.with(this)
                        .load(passenger.face)
                        .error(R.drawable.my_siji_zhanwei)
                        .transform(new GlideCircleTransform(this))
                        .into(mIvAvatar);

            String passengerPhoneEnd = passenger.getPassengerPhoneEnd();
            // Shows the phone ending after the "尾号" prefix, or clears the text when there is none.
            mTvInfo.setText(TextUtils.isEmpty(passengerPhoneEnd) ? "" : "尾号" + passengerPhoneEnd);
        }
    }

    @Override
    public void showCost(OrderCostEntity cost) {
        // The base fare is stored before the total is refreshed, so the price shown and the cost
        // list come from the same entity.
        totalFare = TypeUtil.getValue(cost.totalFare);
        updateTotal();
        costAdapter.setAll(cost.costItemBean);
    }

    @Override
    public void onOrderComplete(OrderVO order, double fare) {
        SpeechUtil.speak(this, R.string.speech_order_complete);
        // Other screens learn of the completion through the event bus (type 1 with the uuid and
        // fare) before this screen hands over to the order screen and closes.
        EventBus.getDefault().post(new OrderEvent(1, order.uuid, fare));
        Navigate.openOrder(this, order.uuid, order);
        finish();
    }

    @Override
    public void resetSlide() {
        mSlideView.reset();
    }

    @Override
    public void showAddress(OrderVO order) {
        if (order == null) {
            return;
        }
        mTvStart.setText(TypeUtil.getValue(order.originAddress));
        mTvEnd.setText(TypeUtil.getValue(order.destAddress));
    }

    @Override
    public void checkOrderStatus(OrderVO order) {
        // The screen stays open while subStatus is missing or equals 20500; any other status sends
        // the driver to the order screen.
        if (order != null && order.subStatus != null && order.subStatus != 20500) {
            Navigate.openOrder(this, order.uuid, order);
            finish();
        }
    }

    @Override
    public void onPriceConfirmed(OrderVO order) {
        if (order != null) {
            order.setIgnoreCenterMileage(true);
            // The temp price is the presenter's base fare alone; the typed amount and the three
            // fees are not added here.
            order.setTempPrice(totalFare);
            Navigate.openOrderWithPrice(this, order.uuid, order);
            finish();
        }
    }

    /**
     * Tapping a counter's centre opens an edit dialog seeded with the current fee, and the
     * dialog's result is written back to the counter; the fee fields themselves change only
     * through the change listeners.
     */
    public void bindPlusMinusListeners() {
        mPmHighway.setCenterListener(this::editHighwayFee);
        mPmBridge.setCenterListener(this::editBridgeFee);
        mPmParking.setCenterListener(this::editParkingFee);
        mPmHighway.setChangeListener(this::onHighwayChanged);
        mPmBridge.setChangeListener(this::onBridgeChanged);
        mPmParking.setChangeListener(this::onParkingChanged);
    }

    private void editHighwayFee(View v) {
        // The dialog title uses the same configured label that onCreate shows as the first tag.
        new FareEditDialog(this, SysConfigUtils.getInstance().getTag1(), highwayFee, this::setHighwayValue)
                .show();
    }

    final void setHighwayValue(int value) {
        mPmHighway.setCurrentValue(value);
    }

    private void editBridgeFee(View v) {
        new FareEditDialog(this, SysConfigUtils.getInstance().getTag2(), bridgeFee, this::setBridgeValue)
                .show();
    }

    final void setBridgeValue(int value) {
        mPmBridge.setCurrentValue(value);
    }

    private void editParkingFee(View v) {
        new FareEditDialog(this, SysConfigUtils.getInstance().getTag3(), parkingFee, this::setParkingValue)
                .show();
    }

    private void setParkingValue(int value) {
        mPmParking.setCurrentValue(value);
    }

    private void onHighwayChanged(int value) {
        highwayFee = value;
        updateTotal();
    }

    private void onBridgeChanged(int value) {
        bridgeFee = value;
        updateTotal();
    }

    private void onParkingChanged(int value) {
        parkingFee = value;
        updateTotal();
    }

    private void updateTotal() {
        // Example: base 30, typed 12.5, highway 10, bridge 5, parking 0 gives 30 + (12.5 + 15) =
        // 57.5, drawn large in a dark colour followed by a smaller, grey "元".
        double extra = highwayFee + bridgeFee + parkingFee;
        double input = readInputPrice();
        double total = (totalFare == null ? 0d : totalFare) + (input + extra);
        SpannableWrap.of(formatPrice(total))
                .size(40, true)
                .color(ContextCompat.getColor(this, R.color.text_515770))
                .text("元")
                .size(15, true)
                .color(ContextCompat.getColor(this, R.color.text_6b7886))
                .into(mTvPrice);
    }

    private String formatPrice(double total) {
        return NumberUtil.formatDouble(total);
    }

    private double readInputPrice() {
        // Empty text, or text that fails to parse such as a lone ".", counts as 0 rather than
        // throwing, so the total stays shown while the driver is still typing.
        double price = 0;
        try {
            String text = mEtPrice.getEditableText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                price = Double.valueOf(text);
            }
        } catch (Exception ignored) {
        }
        return price;
    }

}
