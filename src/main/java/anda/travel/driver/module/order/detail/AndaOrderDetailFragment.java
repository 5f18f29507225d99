/*
 * Shows one order's details to the driver as a RecyclerView whose header holds the passenger,
 * route, status and price, and whose rows are action buttons. onAttach injects the presenter
 * through Dagger. onCreateView builds the list, passes the presenter the order id and cached order
 * from the arguments, and may ask it to refresh. The presenter calls back into showOrder, which
 * maps the order's main and sub status to a label, a notice and a button set, then fills in the
 * tip, remark and price. Button taps and header clicks open other screens, show confirm dialogs or
 * call presenter actions, and lifecycle callbacks are forwarded to the presenter.
 */
package anda.travel.driver.module.order.detail;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.module.order.cancel.OrderCancelActivity;
import anda.travel.driver.module.order.complain.OrderComplainActivity;
import anda.travel.driver.module.order.detail.dagger.DaggerOrderDetailComponent;
import anda.travel.driver.module.order.detail.dagger.OrderDetailModule;
import anda.travel.driver.module.order.pay.OrderPayActivity;
import anda.travel.driver.module.order.price.PriceDetailActivity;
import anda.travel.driver.module.qrcode.pay.QrcodePayActivity;
import anda.travel.driver.module.vo.OrderBtnVO;
import anda.travel.driver.module.vo.OrderVO;
import anda.travel.driver.util.Navigate;
import anda.travel.driver.util.SpeechUtil;
import anda.travel.driver.util.SysConfigUtils;
import anda.travel.driver.widget.CircleImageView;
import anda.travel.utils.NumberUtil;
import anda.travel.utils.PhoneUtil;
import anda.travel.utils.TypeUtil;
import anda.travel.view.HeadView;
import anda.travel.view.TextViewPlus;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AndaOrderDetailFragment extends BaseFragment implements
        OrderDetailContract.View, View.OnClickListener {

    /**
     * Button type codes: buildOrderButtons tags each OrderBtnVO with one, and handleButtonAction
     * switches on it. They are used as case labels, so they must stay final with constant
     * initializers.
     */
    private final int contactServiceType = 1;
    private final int complainType = 2;
    private final int cancelType = 3;
    private final int hurryPayType = 4;
    private final int cashReceivedType = 5;
    private final int dispatchType = 6;
    private final int qrcodeType = 7;

    /**
     * Bound by ButterKnife in onCreateView, so both views are null before then.
     */
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Created in setupViews; its items are the order buttons placed between the header and footer
     * views.
     */
    AndaOrderAdapter adapter;
    /**
     * Holds the header's views. Every show method writes through it, so those methods only work
     * after onCreateView has run setupViews.
     */
    ViewHolder viewHolder;

    /**
     * Filled by the Dagger injection in onAttach, which runs before onCreateView first uses it.
     */
    @Inject
    OrderDetailPresenter presenter;


    public AndaOrderDetailFragment() {
    }

    /**
     * The three argument keys must match the ones read back in onCreateView. Passing refreshOrder
     * as true makes view creation also call presenter.refreshOrder.
     */
    public static AndaOrderDetailFragment newInstance(String orderUuid, OrderVO orderVO, boolean refreshOrder) {
        AndaOrderDetailFragment fragment = new AndaOrderDetailFragment();
        Bundle args = new Bundle();
        args.putString("ORDER_UUID", orderUuid);
        args.putSerializable("ORDER_VO", orderVO);
        args.putBoolean("REFRESH", refreshOrder);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_anda_order_detail, container, false);
        ButterKnife.bind(this, rootView);
        setupViews(inflater, container);
        presenter.onCreate();
        // The order id and the cached order reach the presenter after onCreate and before the
        // optional refresh is requested.
        presenter.setOrderUuid(getArguments().getString("ORDER_UUID"));
        presenter.setOrderVO((OrderVO) getArguments().getSerializable("ORDER_VO"));
        if (getArguments().getBoolean("REFRESH", false)) {
            presenter.refreshOrder(); // refresh the order
        }
        return rootView;
    }

    private void setupViews(LayoutInflater inflater, ViewGroup container) {
        adapter = new AndaOrderAdapter(getContext());

        /**
         * 添加headerView、footerView
         */
        View headerView = inflater.inflate(R.layout.layout_order_detail_header, container, false);
        View footerView = inflater.inflate(R.layout.layout_order_detail_footer, container, false);
        // Only the header gets a ViewHolder; the footer is added as-is and none of its views are
        // bound.
        viewHolder = new ViewHolder(headerView);

        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);

        // Only clicks on the row's R.id.tv child fire. The row's OrderBtnVO supplies the type and
        // disabled flag, and position and view are ignored.
        adapter.setOnClickListener(R.id.tv, (position, view, item) -> handleOrderButton(position, view, item));
        // The phone icon, price and price-detail views all go to onClick, which tells them apart
        // by view id.
        viewHolder.mIvPhone.setOnClickListener(this);
        viewHolder.mTvPrice.setOnClickListener(this);

        viewHolder.mTvPriceDetail.setOnClickListener(this);

    }

    private void handleOrderButton(int position, View view, OrderBtnVO btn) {
        handleButtonAction(btn.type, btn.isDisable);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Builds the component from the app component plus a module that wraps this fragment as
        // the contract view, then injects the presenter field.
        DaggerOrderDetailComponent.builder()
                .appComponent(getAppComponent())
                .orderDetailModule(new OrderDetailModule(this))
                .build()
                .injectAndaOrderDetailFragment(this);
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
        // Presenter teardown follows the view's lifetime, matching the presenter.onCreate call
        // made in onCreateView.
        presenter.onDestroy();
    }

    /**
     * A null order changes nothing. Otherwise it fills the avatar, time and route first, then
     * derives status, notice, buttons and price from the status fields.
     */
    @Override
    public void showOrder(OrderVO order) {
        if (order == null) {
            return;
        }
        if (order.passenger != null) {
            // The avatar is loaded only when passenger data is present, so a missing passenger
            // leaves the previous image in place.
            Glide.with(getContext()).load(TypeUtil.getValue(order.passenger.face)).into(viewHolder.mIvAvatar);
        }
        viewHolder.mTvTime.setText(order.getStrDepartTime());
        viewHolder.mTvStart.setText(TypeUtil.getValue(order.originAddress));
        viewHolder.mTvEnd.setText(TypeUtil.getValue(order.destAddress));


        // If either status is missing, a toast is shown and the method stops, so the status,
        // buttons, extra info and price keep their old contents.
        if (order.mainStatus == null || order.subStatus == null) {
            toast("订单状态异常");
            return;
        }
        // Defaults apply to any status with no matching case: empty label and notice, no price,
        // not selected, and the basic button set that the complain type produces.
        boolean showPrice = false;
        boolean isPay = false;
        int btnType = complainType;
        String strStatus = "";
        String statusNotice = "";
        switch (order.mainStatus) {
            // Main status 30 gets the unpaid label, the payment buttons and the price.
            case 30:
                strStatus = "未支付";
                btnType = hurryPayType;
                statusNotice = "行程已完成，费用已确认";
                showPrice = true;
                isPay = true;
                break;
            case 40:
                btnType = complainType;
                statusNotice = "行程已完成，费用已支付";
                strStatus = "已支付";
                showPrice = true;
                isPay = false;
                break;
            case 90:
                // Sub-status 90301 gets the closed label and anything else the cancelled label.
                // The label is also placed after getCancelObject in the notice, with the cancel
                // reason appended when one is set.
                if (order.subStatus != 90301) {
                    strStatus = "已取消";
                } else {
                    strStatus = "已关闭";
                }
                if (TextUtils.isEmpty(order.cancelReason)) {
                    statusNotice = order.getCancelObject() + strStatus + "该订单";
                } else {
                    statusNotice = order.getCancelObject() + strStatus + "该订单，原因：" + order.cancelReason;
                }
                // A cancelled or closed order shows the price only when the driver fare is
                // positive. Then payStatus 200 switches to the unpaid label and payment buttons,
                // and 400 hides the price again. Example: drvTotalFare 12.5 with payStatus 200
                // gives the unpaid label, the hurry-pay buttons and a shown price of 12.5.
                if (order.drvTotalFare != null && order.drvTotalFare > 0) {
                    showPrice = true;
                    if (order.payStatus != null) {
                        if (order.payStatus == 200) {
                            strStatus = "未支付";
                            isPay = true;
                            btnType = hurryPayType;
                        } else if (order.payStatus == 400) {
                            showPrice = false;
                            isPay = false;
                            btnType = complainType;
                        } else {
                            isPay = false;
                            btnType = complainType;
                        }
                    } else {
                        isPay = false;
                        btnType = complainType;
                    }
                }
                break;
            default:
                // Other main statuses are decided by sub-status. 20100 and 20300 pick the cancel
                // button set and the other listed codes pick the complain set; an unlisted code
                // keeps all defaults.
                switch (order.subStatus) {
                    case 20100:
                        statusNotice = getDepartNotice(order);
                        strStatus = "未开始";
                        isPay = true;
                        btnType = cancelType;
                        break;
                    case 20200:
                        statusNotice = "已出发去接乘客，未到达上车地点";
                        strStatus = "进行中";
                        isPay = true;
                        btnType = complainType;
                        break;
                    case 20300:
                        statusNotice = "已到达上车地点，等待乘客上车";
                        strStatus = "进行中";
                        isPay = true;
                        btnType = cancelType;
                        break;
                    case 20400:
                        statusNotice = "乘客已上车，正在前往目的地";
                        strStatus = "进行中";
                        isPay = true;
                        btnType = complainType;
                        break;
                    case 20500:
                        statusNotice = "已到达目的地，费用未确认";
                        strStatus = "未支付";
                        isPay = true;
                        btnType = complainType;
                        break;
                    default:
                        break;
                }
                break;
        }
        viewHolder.mTvStatus.setText(strStatus);
        // isPay affects only the selected state of the status text, not which buttons are built.
        viewHolder.mTvStatus.setSelected(isPay);
        viewHolder.mTvStatusNotice.setText(statusNotice);

        /**
         * 设置按钮
         */
        adapter.setAll(buildOrderButtons(btnType, order));

        // Runs for every order that has both statuses, whatever the status, so the tip and remark
        // rows are refreshed each time.
        updateMoreInfo(order);

        if (showPrice) {
            // The shown price is always the driver fare, with a null fare run through
            // TypeUtil.getValue.
            showPrice(TypeUtil.getValue(order.drvTotalFare));
        } else {
            hideViews(viewHolder.mTvPrice, viewHolder.mTvPriceDetail);
        }


    }

    /**
     * Part of the view contract, so it can also be called outside showOrder. It reveals both price
     * views before setting the text.
     */
    @Override
    public void showPrice(double price) {
        showViews(viewHolder.mTvPrice, viewHolder.mTvPriceDetail);
        viewHolder.mTvPrice.setText(NumberUtil.formatDouble(price) + "元");
    }

    @Override
    public void showDispatchDialog() {
        // Cancelling only dismisses the dialog; confirming hands off to onDispatchConfirmed.
        new SweetAlertDialog(getContext(), SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("现在出发去接乘客吗？")
                .setCancelText("取消")
                .setConfirmText("确定")
                .showCancelButton(true)
                .setCancelClickListener((sweetAlertDialog) -> {
                    sweetAlertDialog.dismiss();
                })
                .setConfirmClickListener((sweetAlertDialog) -> onDispatchConfirmed(sweetAlertDialog))
                .show();
    }

    /**
     * Dismisses the dialog before asking the presenter to depart to the pickup.
     */
    final void onDispatchConfirmed(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        presenter.departToPickUp();
    }

    @Override
    public void navigateToOrder(String orderUuid, OrderVO orderVO) {
        // An empty origin is replaced by a generic word for the starting point, so the spoken
        // prompt always has a place name.
        String origin = TextUtils.isEmpty(orderVO.originAddress) ? "出发地" : orderVO.originAddress;
        SpeechUtil.speak(getContext(), getString(R.string.speech_order_begin, origin));
        Navigate.openOrder(getContext(), orderUuid, orderVO, true);
        // The host activity is finished after the order screen opens, which removes this detail
        // screen from the back stack.
        getActivity().finish();
    }

    @Override
    public void showPayDialog() {
        // The default title comes from a string resource, and only isPumping 2 or 3 replaces it
        // with a built cash message.
        String message = getResources().getString(R.string.order_pay_title_notice);
        OrderVO orderVO = presenter.getOrderVO();
        if (orderVO != null && orderVO.isPumping != null) {
            int isPumping = orderVO.isPumping;
            StringBuilder sb = new StringBuilder();
            switch (isPumping) {
                case 2:
                case 3:
                    sb.append("乘客需支付现金" + NumberUtil.formatDouble(orderVO.totalFare) + "元，请确认收足款项后再点击确认！");
                    // A deduction or subsidy line is added only for a positive amount. Example:
                    // pumpinFare 2 and subsidyFare 1 give a deduction of 2, a comma, then a
                    // subsidy of 1 and a full stop; with neither positive, only the cash sentence
                    // remains.
                    boolean isPump = orderVO.pumpinFare != null && orderVO.pumpinFare > 0;
                    boolean isSub = orderVO.subsidyFare != null && orderVO.subsidyFare > 0;
                    if (isPump || isSub) {
                        sb.append("确认后");
                        if (isPump) {
                            sb.append("将从余额扣除抽成" + NumberUtil.formatDouble(orderVO.pumpinFare) + "元");
                        }
                        if (isPump && isSub) {
                            sb.append("，");
                        }
                        if (isSub) {
                            sb.append("发放补贴" + NumberUtil.formatDouble(orderVO.subsidyFare) + "元");
                        }
                        sb.append("。");
                    }
                    message = sb.toString();
                    break;
                default:
                    break;
            }
        }
        // A missing order or missing isPumping becomes 0. The value is copied into a final local
        // so the confirm lambda can capture it.
        final int isPumping = orderVO == null || orderVO.isPumping == null
                ? 0 : orderVO.isPumping;
        new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(message)
                .setCancelText("取消")
                .setConfirmText("确认")
                .showCancelButton(true)
                .setCancelClickListener((sweetAlertDialog) -> {
                    sweetAlertDialog.dismiss();
                })
                .setConfirmClickListener((sweetAlertDialog) -> onPayConfirmed(isPumping, sweetAlertDialog))
                .show();
    }

    /**
     * isPumping 1 opens the online payment screen with the order's total fare. Every other value,
     * including the 0 fallback, goes to presenter.confirmCashPay.
     */
    private void onPayConfirmed(int isPumping, SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        switch (isPumping) {
            case 1:
                OrderPayActivity.start(getContext(), presenter.getOrderUuid(), presenter.getOrderVO().totalFare);
                break;
            default:
                presenter.confirmCashPay(isPumping);
        }

    }

    @Override
    public void showPayment(String orderUuid, double totalFare) {
        // Opens the same payment screen as onPayConfirmed does for isPumping 1, but through
        // startWithFlag with the flag set to true.
        OrderPayActivity.startWithFlag(getContext(), orderUuid, totalFare, true);
    }


    /**
     * Contact service and complain always come first. The cancel type adds a cancel button when
     * showCancelBtn allows it. The hurry-pay type adds hurry-pay, cash received, and a QR-code
     * button when getSource is 5. Any other type yields only the first two buttons.
     */
    private List<OrderBtnVO> buildOrderButtons(int btnType, OrderVO order) {
        List<OrderBtnVO> buttons = new ArrayList<>();
        buttons.add(new OrderBtnVO(contactServiceType, "联系客服"));
        buttons.add(new OrderBtnVO(complainType, "投诉"));
        boolean isDisable = false;
        switch (btnType) {
            case cancelType:
                if (order.showCancelBtn()) {
                    buttons.add(new OrderBtnVO(cancelType, "取消订单"));
                }
                break;
            case hurryPayType:
                // Hurry-pay is enabled only when canHurryPay equals 1; a null or any other value
                // disables it.
                isDisable = order.canHurryPay != null && order.canHurryPay == 1 ? false : true;
                buttons.add(new OrderBtnVO(hurryPayType, "催乘客付款", isDisable));
                buttons.add(new OrderBtnVO(cashReceivedType, "收到现金支付"));
                if (order.getSource() != null && order.getSource() == 5) {
                    buttons.add(new OrderBtnVO(qrcodeType, "出示收款二维码"));
                }
                break;
            default:
                break;
        }
        return buttons;
    }

    private void handleButtonAction(int type, boolean isDisable) {
        switch (type) {
            case contactServiceType:
                SysConfigUtils.getInstance().contactService(getContext());
                break;
            case complainType:
                OrderComplainActivity.start(getContext(), presenter.getOrderUuid());
                break;
            case cancelType:
                // Passes the current sub-status and reads it from the presenter's order, so that
                // order must already be set.
                OrderCancelActivity.start(getContext(), presenter.getOrderUuid(), presenter.getOrderVO().subStatus);
                break;
            case hurryPayType:
                // A disabled hurry-pay button still gets clicks; a toast explains the wait instead
                // of calling the presenter.
                if (isDisable) {
                    toast("超过10分钟未支付，才能向乘客催款");
                } else {
                    presenter.hurryPay();
                }
                break;
            case cashReceivedType:
                // Cash received goes through the same confirm dialog that the presenter can open
                // through the view contract.
                showPayDialog();
                break;
            case dispatchType:
                // 显示调度提示框
                showDispatchDialog();
                break;
            case qrcodeType:
                // 展示二维码
                QrcodePayActivity.start(getContext(), presenter.getOrderUuid());
                break;
            default:
                break;
        }
    }

    private void updateMoreInfo(OrderVO order) {
        // The whole extra-info block is hidden when there is no positive tip and no remark.
        // Otherwise each row is shown or hidden on its own condition.
        if ((order.tip == null || order.tip <= 0.0) && TextUtils.isEmpty(order.remark)) {
            viewHolder.mLayoutMore.setVisibility(View.GONE);
            return;
        }
        viewHolder.mLayoutMore.setVisibility(View.VISIBLE);
        if (order.tip != null && order.tip > 0) {
            viewHolder.mTvTip.setVisibility(View.VISIBLE);
            // The tip text comes from getStrTip, while the test above uses the raw tip value.
            viewHolder.mTvTip.setText("调度费" + order.getStrTip() + "元");
        } else {
            viewHolder.mTvTip.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(order.remark)) {
            viewHolder.mTvRemark.setVisibility(View.VISIBLE);
            viewHolder.mTvRemark.setText(order.remark);
        } else {
            viewHolder.mTvRemark.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // The price and price-detail views open the same screen with the order id, price entity
        // and busiUuid taken from the presenter.
        switch (view.getId()) {
            case R.id.tv_price:
            case R.id.tv_price_detail:
                PriceDetailActivity.startWithEntity(getContext(),
                        presenter.getOrderUuid(),
                        presenter.getPriceEntity(),
                        presenter.getBusiUuid());
                break;
            case R.id.iv_phone:
                // When overTime is 1, a dialog offers customer service instead of dialling the
                // passenger directly.
                if (presenter.getOrderVO().overTime == 1) {
                    new SweetAlertDialog(rootView.getContext(), SweetAlertDialog.NORMAL_TYPE)
                            .setTitleText("不能联系乘客了")
                            .setContentText("乘客已下车多时，不能直接联系乘客了，若有需要请联系客服。")
                            .setCancelText("取消")
                            .setConfirmText("联系客服")
                            .showCancelButton(true)
                            .setCancelClickListener((sweetAlertDialog) -> {
                                sweetAlertDialog.dismiss();
                            })
                            .setConfirmClickListener((sweetAlertDialog) -> onCallDialogConfirmed(sweetAlertDialog))
                            .show();
                } else {
                    PhoneUtil.dialNumber(getContext(), presenter.getPassengerPhone());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Dismisses the dialog first, then opens the same customer-service contact used by the contact
     * button.
     */
    private void onCallDialogConfirmed(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        SysConfigUtils.getInstance().contactService(getContext());
    }

    /**
     * Builds the pickup reminder for a not-yet-started order from the departure time, using days,
     * hours plus minutes, or minutes alone, depending on how far away it is.
     */
    private String getDepartNotice(OrderVO order) {
        String tips = "";
        if (order.departTime == null) {
            tips = "请准时接驾";
        } else {
            // Milliseconds are converted to whole minutes, and integer division truncates toward
            // zero, so anything under a minute away counts as 0 and takes the time-reached branch.
            int distanceMin = (int) ((order.departTime - System.currentTimeMillis()) / (60 * 1000L));
            if (distanceMin <= 0) {
                tips = "预约时间已到，请尽快接驾";
            } else {
                int distanceHour = distanceMin / 60;
                if (distanceHour <= 0) {
                    tips = "距离出发时间还有" + distanceMin + "分钟，请准时接驾";
                } else {
                    // Example: 1500 minutes gives 25 hours, so 1 day and hours are dropped. 150
                    // minutes gives 2 hours and 0 days, so the hours branch runs. 45 minutes gives
                    // 0 hours, so minutes alone are shown.
                    int distanceDay = distanceHour / 24;
                    if (distanceDay > 0) {
                        tips = "距离出发时间还有" + distanceDay + "天，请准时接驾";
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append("距离出发时间还有" + distanceHour + "小时");
                        // Continuing the 150-minute case, the remainder is 30, so 30 minutes are
                        // appended after 2 hours. An exact hour such as 120 omits the minutes
                        // part.
                        int remainderMin = distanceMin % 60;
                        if (remainderMin > 0) {
                            sb.append(remainderMin + "分钟");
                        }
                        sb.append("，请准时接驾");
                        tips = sb.toString();
                    }
                }
            }
        }
        return tips;
    }

    /**
     * Binds the header layout's views once in setupViews. The ids it needs must exist in that
     * header layout, or binding fails.
     */
    static class ViewHolder {
        @BindView(R.id.iv_avatar)
        CircleImageView mIvAvatar;
        @BindView(R.id.iv_phone)
        ImageView mIvPhone;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_start)
        TextView mTvStart;
        @BindView(R.id.tv_end)
        TextView mTvEnd;
        @BindView(R.id.tv_status)
        TextView mTvStatus;
        @BindView(R.id.tv_status_notice)
        TextView mTvStatusNotice;
        @BindView(R.id.layout_info)
        LinearLayout mLayoutInfo;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_price_detail)
        TextView mTvPriceDetail;
        @BindView(R.id.layout_more)
        LinearLayout mLayoutMore;
        @BindView(R.id.tv_more1)
        TextViewPlus mTvTip;
        @BindView(R.id.tv_more2)
        TextViewPlus mTvRemark;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
