/*
 * Shows one order's details to the driver and turns its status into on-screen state and actions.
 * newInstance stores the order id, the cached order and a refresh flag as arguments, and onAttach
 * injects the presenter. onCreateView then hands those arguments to the presenter and asks it to
 * refresh if the flag is set. showOrder maps the main and sub status to a status label, a set of
 * up to four tag buttons, price visibility, map events and possibly a price-check screen. Each tag
 * button carries an integer action code in its view tag, which onClick reads and onTagAction
 * dispatches.
 */
package anda.travel.driver.module.order.detail;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.event.MapEvent;
import anda.travel.driver.module.order.cancel.OrderCancelActivity;
import anda.travel.driver.module.order.complain.OrderComplainActivity;
import anda.travel.driver.module.order.detail.dagger.DaggerOrderDetailComponent;
import anda.travel.driver.module.order.detail.dagger.OrderDetailModule;
import anda.travel.driver.module.order.pay.OrderPayActivity;
import anda.travel.driver.module.order.price.PriceCheckActivity;
import anda.travel.driver.module.order.price.PriceDetailActivity;
import anda.travel.driver.module.vo.OrderVO;
import anda.travel.driver.util.Navigate;
import anda.travel.driver.util.SpeechUtil;
import anda.travel.driver.util.SysConfigUtils;
import anda.travel.driver.widget.CircleImageView;
import anda.travel.utils.NumberUtil;
import anda.travel.utils.PhoneUtil;
import anda.travel.utils.TypeUtil;
import anda.travel.view.HeadView;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Lifecycle callbacks are passed on to the presenter: onCreate from onCreateView, onResume,
 * onPause, and onDestroy from onDestroyView.
 */
public class OrderDetailFragment extends BaseFragment implements OrderDetailContract.View {

    @Inject
    OrderDetailPresenter presenter;
    private Unbinder unbinder;
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.layout_detail)
    LinearLayout mLayoutDetail;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.iv_phone)
    ImageView mIvPhone;
    @BindView(R.id.divider1)
    View mDivider1;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_end)
    TextView mTvEnd;
    @BindView(R.id.tvTag1)
    TextView mTvTag1;
    @BindView(R.id.divider2)
    View mDivider2;
    @BindView(R.id.tvTag2)
    TextView mTvTag2;
    @BindView(R.id.divider3)
    View mDivider3;
    @BindView(R.id.tvTag3)
    TextView mTvTag3;
    @BindView(R.id.tvTag4)
    TextView mTvTag4;
    @BindView(R.id.tv_continue)
    TextView mTvContinue;
    @BindView(R.id.tv_begin)
    TextView mTvBegin;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.ll_price)
    LinearLayout mLlPrice;
    @BindView(R.id.tv_price_detail)
    TextView mTvPriceDetail;
    @BindView(R.id.tv_more)
    TextView mTvMore;

    /**
     * Holds the last total passed to showPrice; the type 1 action of the pay dialog sends this
     * amount to OrderPayActivity, so it is still 0 if no price was ever shown.
     */
    double price;

    /**
     * These action codes are stored as view tags on the four tag buttons; the 0 set by initTags
     * matches none of them, so such a button does nothing.
     */
    private final int TAG_HELP = 1;
    private final int TAG_COMPLAIN = 2;
    private final int TAG_CANCEL = 3;
    private final int TAG_REMIND = 4;
    private final int TAG_CASH = 5;

    /**
     * The three values travel in the fragment arguments under the keys that onCreateView reads
     * back; the OrderVO goes in through putSerializable.
     */
    public static OrderDetailFragment newInstance(String orderUuid, OrderVO orderVo, boolean refresh) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_UUID", orderUuid);
        bundle.putSerializable("ORDER_VO", orderVo);
        bundle.putBoolean("REFRESH", refresh);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_detail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Without the 0 tags, a tap before showOrder would unbox a null getTag result in onClick
        // and throw a NullPointerException.
        initTags();  //必须先执行，否则onClick会出错
        // Relies on onAttach having already injected presenter, since onAttach runs before
        // onCreateView in the fragment lifecycle.
        presenter.onCreate();
        presenter.setOrderUuid( getArguments().getString("ORDER_UUID"));
        presenter.setOrderVO((OrderVO)getArguments().getSerializable("ORDER_VO"));
        // A missing REFRESH argument counts as false, so only an explicit true triggers a refresh.
        if (getArguments().getBoolean("REFRESH",false)){
            presenter.refreshOrder();
        }
        return rootView;
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new component is built on every attach, with the module holding this fragment as its
        // view.
        DaggerOrderDetailComponent.builder()
                .appComponent(getAppComponent())
                .orderDetailModule(new OrderDetailModule(this))
                .build()
                .injectOrderDetailFragment(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is torn down before ButterKnife clears the bound views; the null check
        // covers the case where onCreateView never bound them.
        presenter.onDestroy();
        if (unbinder != null) {unbinder.unbind();}
    }

    @OnClick({R.id.tvTag3, R.id.tvTag1, R.id.tv_price, R.id.iv_phone, R.id.tv_continue, R.id.tv_begin, R.id.tvTag4, R.id.tvTag2, R.id.tv_price_detail})
    public void onClick(View view) {
        // Tag buttons dispatch on the action code stored in their view tag, not on their id, so
        // the same button can mean help, complain, cancel, remind or cash, depending on the last
        // updateTagButtons call.
        switch (view.getId()) {
            case R.id.tvTag1:
                onTagAction(((Integer) mTvTag1.getTag()));
                break;
            case R.id.tvTag2:
                onTagAction(((Integer) mTvTag2.getTag()));
                break;
            case R.id.tvTag3:
                onTagAction(((Integer) mTvTag3.getTag()));
                break;
            case R.id.tvTag4:
                onTagAction(((Integer) mTvTag4.getTag()));
                break;

            case R.id.tv_price_detail:
            case R.id.tv_price:
                // 跳转到费用明细
                PriceDetailActivity.startWithEntity(getContext(), presenter.getOrderUuid(),
                        presenter.getPriceEntity(), (presenter.getBusiUuid()));
                break;
            case R.id.iv_phone:   //接通电话
                PhoneUtil.dialNumber(getContext(), presenter.getPassengerPhone());
                break;
            // Reopens the order screen without the extra true flag that navigateToOrder passes.
            case R.id.tv_continue:
                Navigate.openOrder(getContext(), presenter.getOrderUuid(),presenter.getOrderVO());
                break;
            case R.id.tv_begin:   //出发
                showDispatchDialog();
                break;
            default:
                break;
        }


    }

    @Override
    public void showOrder(OrderVO vo) {
        //订单有效
        if (vo == null) {
            return;
        }

        // These are the defaults when no status case matches: empty status text, hidden price,
        // continue and begin buttons, and TAG_HELP, which updateTagButtons handles in its default
        // branch, giving help plus complain.
        int showPrice = 0;
        int showCalculate = 0;
        int showPay = 0;
        int continueVisible = View.GONE;
        int beginVisible = View.GONE;
        String status = "";
        int tagAction = TAG_HELP;
        boolean statusSelected = false;
        boolean showMap = false;
        if (vo.passenger != null) { //乘客
            Glide.with(getContext()).load(TypeUtil.getValue(vo.passenger.face)).into(mIvAvatar);
        }
        final String passengerPhoneEnd = vo.getPassengerPhoneEnd();
        mTvInfo.setText(TextUtils.isEmpty(passengerPhoneEnd) ? "" : "尾号" + passengerPhoneEnd);  //电话
        mTvTime.setText(vo.getStrDepartTime());  //出发时间
        mTvStart.setText(TypeUtil.getValue(vo.originAddress));  //起点
        mTvEnd.setText(TypeUtil.getValue(vo.destAddress));  //终点
        // This check comes after the passenger, time and addresses are filled in, so those still
        // show when a status is missing; the buttons, price and map are then left as they were.
        if (vo.mainStatus == null || vo.subStatus == null) {
            toast("订单状态异常");
            return;
        }
        // mainStatus is checked first, and subStatus matters only when mainStatus is none of 40,
        // 30 or 90. Example: any other mainStatus with subStatus 20300 gives the in-progress
        // label, the continue button, and the help, complain and cancel buttons.
        switch (vo.mainStatus) {
            case 40: //已支付
                status = "已支付";
                tagAction = TAG_COMPLAIN;
                showPrice = 1;
                break;
            case 30: //待支付
                status = "未支付";
                tagAction = TAG_REMIND;
                showPrice = 1;
                statusSelected = true;
                break;
            case 90: //已取消
                showMap = true;
                status = "已取消";
                tagAction = TAG_COMPLAIN;
                break;
            default:
                switch (vo.subStatus) {
                    case 20100:
                        status = "未开始";
                        tagAction = TAG_COMPLAIN;
                        beginVisible = View.VISIBLE;
                        statusSelected = true;
                        break;
                    case 20200:
                    case 20400:
                        status = "进行中";
                        tagAction = TAG_COMPLAIN;
                        continueVisible = View.VISIBLE;
                        statusSelected = true;
                        break;
                    case 20300:
                        status = "进行中";
                        tagAction = TAG_CANCEL;
                        continueVisible = View.VISIBLE;
                        statusSelected = true;
                        break;
                    case 20500:
                        status = "未支付";
                        tagAction = TAG_REMIND;
                        statusSelected = true;
                        // Either branch opens PriceCheckActivity further down, once on every
                        // showOrder call with this status. The pay variant passes true.
                        if (vo.isNeedCalculate()) {
                            showCalculate = 1;
                        } else {
                            showPay = 1;
                        }
                        break;
                }
                break;
        }
        updateTagButtons(tagAction, vo);
        mTvStatus.setText(status);
        mTvStatus.setSelected(statusSelected);
        mTvContinue.setVisibility(continueVisible); //继续
        mTvBegin.setVisibility(beginVisible); //出发
        // Visibility and enablement are separate: begin can show for subStatus 20100 yet stay
        // disabled unless canPickUp is exactly 1, and a null canPickUp counts as not allowed.
        mTvBegin.setEnabled(vo.canPickUp != null && vo.canPickUp == 1);  //按钮是否可用

        // Only mainStatus 40 and 30 set showPrice, and the total then comes from drvTotalFare;
        // every other case hides the price header.
        if (showPrice == 1) {  //显示价格
            showPrice(TypeUtil.getValue(vo.drvTotalFare));
        } else {
            mLlPrice.setVisibility(View.GONE); //价格头信息
        }

        if (showPay == 1) { //修改显示支付
            PriceCheckActivity.start(getContext(), presenter.getOrderUuid(), presenter.getOrderVO(), true);
        }

        if (showCalculate == 1) { //修改显示预计费用
            PriceCheckActivity.start(getContext(), presenter.getOrderUuid(), presenter.getOrderVO(), false);
        }

        // Cancelled orders post a map event carrying only the origin; every other status posts
        // both origin and destination.
        if (showMap) {
            EventBus.getDefault().post(new MapEvent(MapEvent.TYPE_6,vo.getOriginLatLng()));
        } else {
            EventBus.getDefault().post(new MapEvent(MapEvent.TYPE_3, vo.getOriginLatLng(),vo.getDestLatLng()));
        }

        // The 200 ms delay gives the detail layout time to lay out its new content before
        // updateMapPadding reads its height.
        new Handler().postDelayed(() -> updateMapPadding(), 200);

    }


    /**
     * 更新地图边距
     */
    void updateMapPadding() {
        // The view may have been destroyed, and its fields cleared, within the 200 ms.
        if (mLayoutDetail == null) {
            return;
        }
        // Reports 0 and the detail panel's current height in a TYPE_5 map event; a panel not yet
        // laid out would report a height of 0.
        EventBus.getDefault().post(new MapEvent(MapEvent.TYPE_5,0,mLayoutDetail.getHeight()));
    }

    @Override
    public void showPrice(double totalPrice) {
        price = totalPrice;
        mLlPrice.setVisibility(View.VISIBLE);

        mTvPrice.setText(NumberUtil.formatDouble(totalPrice) + "元");
    }

    @Override
    public void showDispatchDialog() {
        // Only the listener passed to setConfirmClickListener calls onPickUpConfirmed and so
        // departToPickUp. The one passed to setCancelClickListener only dismisses.
        new SweetAlertDialog(getContext(), SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("现在出发去接乘客吗？")
                .setCancelText("取消")
                .setConfirmText("确定")
                .showCancelButton(true)
                .setCancelClickListener(dialog -> {
                    dialog.dismiss();
                })
                .setConfirmClickListener(dialog -> onPickUpConfirmed(dialog))
                .show();
    }

    void onPickUpConfirmed(SweetAlertDialog dialog) {
        dialog.dismiss();
        presenter.departToPickUp();
    }

    @Override
    public void navigateToOrder(String orderUuid, OrderVO vo) {
        // Falls back to a fixed place name when the origin address is null or empty, so the spoken
        // prompt is not left with an empty name.
        String originName = TextUtils.isEmpty(vo.originAddress) ? "出发地" : vo.originAddress;
        SpeechUtil.speak(getContext(),getString(R.string.speech_order_begin, originName));
        Navigate.openOrder(getContext(), orderUuid, vo, true);
        // The host activity is closed after the order screen opens.
        getActivity().finish();
    }

    @Override
    public void showPayDialog() {
        String title = getResources().getString(R.string.order_pay_title_notice);
        final OrderVO vo = presenter.getOrderVO();
        // type stays 0 when the order or isPumping is null, and the confirm action then calls
        // confirmCashPay(0).
        int type = 0;
        if (vo != null && vo.isPumping != null ) {
            type = vo.isPumping;
            // Only type 3 with a known pumpinFare swaps in the title that includes the extra
            // amount; type 3 without it keeps the default title.
            if ( type == 3 && vo.pumpinFare != null){ //追加款
                title = getResources().getString(R.string.order_pay_title_notice_append, NumberUtil.formatDouble(vo.pumpinFare));
            }
        }
        new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setCancelText("取消")
                .setConfirmText("确定")
                .showCancelButton(true)
                .setCancelClickListener(OrderDetailFragment::dismissPayAlert)
                .setConfirmClickListener(this.onPayDialogAction(type))
                .show();
    }

    private static void dismissPayAlert(SweetAlertDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Type 1 opens OrderPayActivity with the last shown price. Every other type, including 0, goes
     * to confirmCashPay with that type.
     */
    private SweetAlertDialog.OnSweetClickListener onPayDialogAction(int type) {
        // The type is captured when the dialog is built, so a later change to the order does not
        // change which path the confirm button takes.
        return dialog -> {
            dialog.dismiss();

            if ( type == 1) {
                // Uses the price field, the last value passed to showPrice, not a fresh fare read
                // from the order.
                OrderPayActivity.start(getContext(), presenter.getOrderUuid(), price);
            } else {
                presenter.confirmCashPay( type);
            }

        };
    }

    @Override
    public void showPayment(String orderUuid, double totalFare) {

    }


    private void initTags() {
        mTvTag1.setTag(0);
        mTvTag2.setTag(0);
        mTvTag3.setTag(0);
        mTvTag4.setTag(0);
    }


    /**
     * button标签处理
     */
    private void onTagAction(int type) {
        // Tag values come from updateTagButtons, and the 0 from initTags hits no case, so a button
        // that was never configured does nothing. TAG_CASH first shows a confirmation dialog; the
        // other actions act at once.
        switch (type) {
            case TAG_HELP:
                SysConfigUtils.getInstance().contactService(getContext());
                break;
            case TAG_COMPLAIN:
                OrderComplainActivity.start(getContext(), presenter.getOrderUuid());   //投诉乘客
                break;
            case TAG_CANCEL:
                OrderCancelActivity.start(getContext(), presenter.getOrderUuid(),presenter.getOrderVO().subStatus);
                break;
            case TAG_REMIND:  //催支付
                presenter.hurryPay();
                break;
            case TAG_CASH:
                showPayDialog();
                break;
        }
    }


    /**
     * 更新button及对应行为
     */
    private void updateTagButtons(int action, OrderVO vo) {
        // Only tag1 has its enabled state changed; the tags set here decide what onTagAction does
        // on the next tap. Example: TAG_REMIND shows all four buttons as remind, cash, complain
        // and help, with remind enabled only when canHurryPay is exactly 1.
        boolean enableTag1 = true;
        switch (action) {
            case TAG_CANCEL:
                showViews(mTvTag1, mDivider1, mTvTag2, mDivider2, mTvTag3);
                hideViews(mDivider3, mTvTag4);
                mTvTag1.setTag(TAG_HELP);
                mTvTag1.setText(R.string.order_detail_btn_help);
                mTvTag2.setTag(TAG_COMPLAIN);
                mTvTag2.setText(R.string.order_detail_btn_complain);
                mTvTag3.setTag(TAG_CANCEL);
                mTvTag3.setText(R.string.order_detail_btn_cancel);
                break;
            case TAG_REMIND:
                showViews(mTvTag1, mDivider1, mTvTag2, mDivider2, mTvTag3, mDivider3, mTvTag4);
                mTvTag1.setTag(TAG_REMIND);
                mTvTag1.setText(R.string.order_detail_btn_remind);
                enableTag1 = (vo.canHurryPay != null && vo.canHurryPay == 1);
                mTvTag2.setTag(TAG_CASH);
                mTvTag2.setText(R.string.order_detail_btn_cash);
                mTvTag3.setTag(TAG_COMPLAIN);
                mTvTag3.setText(R.string.order_detail_btn_complain);
                mTvTag4.setTag(TAG_HELP);
                mTvTag4.setText(R.string.order_detail_btn_help);
                break;
            // Also covers TAG_HELP, the value showOrder keeps when no status case matched.
            default: //TAG_COMPLAIN
                showViews(mTvTag1, mDivider1, mTvTag2);
                hideViews(mDivider2, mTvTag3, mDivider3, mTvTag4);
                mTvTag1.setTag(TAG_HELP);
                mTvTag1.setText(R.string.order_detail_btn_help);
                mTvTag2.setTag(TAG_COMPLAIN);
                mTvTag2.setText(R.string.order_detail_btn_complain);
                break;
        }
        // Set on every call, so a tag1 disabled under TAG_REMIND is enabled again when a different
        // action set is applied.
        mTvTag1.setEnabled(enableTag1);
    }
}
