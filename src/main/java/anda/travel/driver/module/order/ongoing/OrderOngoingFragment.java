/*
 * Shows one order in progress and turns the driver's slides and taps into presenter calls.
 * onCreateView builds an OrderOngoingPresenter directly from the AppComponent repositories, loads
 * the order from saved state or arguments, and draws it at once. Each onResume then has the
 * presenter fetch the current order, and the answer comes back through showOrder. The presenter
 * owns the order, and the fragment reads it through getOrder without keeping a copy. Map actions
 * go out as MapEvent posts on the default EventBus.
 */
package anda.travel.driver.module.order.ongoing;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.event.MapEvent;
import anda.travel.driver.module.order.cancel.OrderCancelActivity;
import anda.travel.driver.module.order.ongoing.chat.ChatActivity;
import anda.travel.driver.module.order.price.PriceInputActivity;
import anda.travel.driver.module.vo.AddressVO;
import anda.travel.driver.module.vo.OrderVO;
import anda.travel.driver.util.Navigate;
import anda.travel.driver.util.TimChatUtil;
import anda.travel.driver.widget.slide.SlideView;
import anda.travel.utils.NumberUtil;
import anda.travel.view.HeadView;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

/**
 * 行程中: the way to the passenger and then to the destination, one slide a step; at the
 * destination, the fare.
 */
public class OrderOngoingFragment extends BaseFragment implements OrderOngoingContract.View {

    SlideView mSlideView;
    HeadView mHeadView;
    TextView mTvTopStart;
    TextView mTvTopMore;
    TextView mTvTopPhone;
    ImageView mTvNavigate;
    ImageView mTvPhone;
    ImageView mIvConversation;
    TextView mTvLeft;
    TextView mTvRight;
    LinearLayout mLayoutSub;
    TextView mTvLateTime;
    View mDivider;
    TextView mTvLate;
    TextView mTvPrice;
    Button mTvEmulator;
    Button mTvBreak;

    OrderOngoingPresenter presenter;
    private Unbinder unbinder;

    /**
     * The two keys must match what OrderOngoingPresenter.loadArguments reads. A null order is
     * allowed: nothing is drawn until the first server answer arrives.
     */
    public static OrderOngoingFragment newInstance(String orderUuid, OrderVO order) {
        OrderOngoingFragment fragment = new OrderOngoingFragment();
        Bundle args = new Bundle();
        args.putString("ORDER_UUID", orderUuid);
        args.putSerializable("ORDER_VO", order);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_ongoing, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        AppComponent component = getAppComponent();
        presenter = new OrderOngoingPresenter(this, component.orderRepository(), component.userRepository());
        // Saved state takes priority because saveInstanceState writes the same two keys with the
        // latest order from the server. A recreated fragment therefore shows that order, not the
        // one first passed in.
        presenter.loadArguments(savedInstanceState != null ? savedInstanceState : getArguments());
        mSlideView.setOnSlideListener(this::onSlide);
        // Draws the passed order before any network call. showOrder returns early when the order
        // or its subStatus is null.
        showOrder(presenter.getOrder());
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter.start reloads the order on every resume, so the screen catches up with changes
        // made while it was hidden.
        presenter.start();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.saveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter stops receiving order pushes here, before unbind, so a later push does not
        // redraw views that are already unbound.
        presenter.detachView();
        unbinder.unbind();
    }

    /**
     * A slide at subStatus 20400 finishes the trip, and every other status calls startTrip. For
     * example, 20200 leads to reqDepart and 20300 to reqGeton. showOrder hides the slide at 20500,
     * so that status does not arrive here through a slide.
     */
    private void onSlide() {
        OrderVO order = presenter.getOrder();
        if (order.subStatus == 20400) {
            presenter.finishTrip();
        } else {
            presenter.startTrip();
        }
    }

    /**
     * tv_top_start and tv_navigate both re-post the route to the current target. The chat case
     * passes a null uuid when the order has no passenger, and the cancel case passes the current
     * subStatus along with the uuid.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_top_start:
            case R.id.tv_navigate:
                presenter.navigateToAddress();
                break;
            case R.id.tv_phone:
                presenter.callPassenger();
                break;
            case R.id.iv_conversation:
                OrderVO passengerOrder = presenter.getOrder();
                TimChatUtil.chatWith(passengerOrder.passenger == null ? null : passengerOrder.passenger.uuid,
                        presenter.getPassengerName());
                ChatActivity.start(getContext());
                break;
            case R.id.tv_late:
                presenter.refreshOrder();
                break;
            case R.id.tv_price:
                PriceInputActivity.start(getContext(), presenter.getOrderUuid(), presenter.getOrder());
                break;
            case R.id.tv_emulator:
                OrderVO order = presenter.getOrder();
                EventBus.getDefault().post(new MapEvent(MapEvent.TYPE_104, order.getOriginLatLng(), order.getDestLatLng()));
                break;
            case R.id.tv_break:
                OrderCancelActivity.start(getContext(), presenter.getOrderUuid(), presenter.getOrder().subStatus);
                break;
            case R.id.iv_traffic:
                EventBus.getDefault().post(new MapEvent(MapEvent.TYPE_107, true));
                break;
            case R.id.iv_location:
                EventBus.getDefault().post(new MapEvent(MapEvent.TYPE_103));
                break;
            default:
                break;
        }
    }

    /**
     * The page of the order's step; an order past its trip (or cancelled) goes to its own page.
     */
    @Override
    public void showOrder(OrderVO order) {
        // With no order or no subStatus, the screen keeps whatever it already shows.
        if (order == null || order.subStatus == null) {
            return;
        }
        // Only mainStatus 20 with a subStatus other than 20100 is drawn here. For example, an
        // order with mainStatus 30 opens the order page through Navigate.openOrder instead.
        if (order.mainStatus != 20 || order.subStatus == 20100) {
            Navigate.openOrder(getContext(), order.uuid, order, false);
            return;
        }
        showStatus(order.subStatus);
        showAddress(presenter.getAddress());
        mTvTopPhone.setText(getString(R.string.order_passenger_phone_end, order.getPassengerPhoneEnd()));
        mTvTopMore.setText(order.remark);
        // presenter.isCancelable follows OrderVO.showCancelBtn. mLayoutSub appears only at 20300,
        // the status that showStatus titles ongoing_waiting.
        mTvBreak.setVisibility(presenter.isCancelable() ? View.VISIBLE : View.GONE);
        mLayoutSub.setVisibility(order.subStatus == 20300 ? View.VISIBLE : View.GONE);
        // The slide is reset on every draw, so each new status starts from an unslid control.
        mSlideView.reset();
        // At 20500 the slide is hidden, the price button is shown, and loadCost asks for the fare,
        // which returns later through showAmount.
        boolean arrived = order.subStatus == 20500;
        mSlideView.setVisibility(arrived ? View.GONE : View.VISIBLE);
        mTvPrice.setVisibility(arrived ? View.VISIBLE : View.GONE);
        if (arrived) {
            presenter.loadCost();
        }
        // Every draw re-posts the route. Because getAddress switches to the destination once
        // tripStarted is set, the map follows the status change.
        presenter.navigateToAddress();
    }

    @Override
    public void showStatus(int status) {
        int title;
        int slide;
        switch (status) {
            case 20200:
                title = R.string.ongoing_picking;
                slide = R.string.ongoing_slide_depart;
                break;
            case 20300:
                title = R.string.ongoing_waiting;
                slide = R.string.ongoing_slide_geton;
                break;
            case 20400:
                title = R.string.ongoing_driving;
                slide = R.string.ongoing_slide_arrive;
                break;
            default:
                title = R.string.ongoing_arrived;
                slide = R.string.ongoing_arrived;
                break;
        }
        ((TextView) mHeadView.findViewById(R.id.tv_title)).setText(title);
        mSlideView.setContent(getString(slide));
    }

    @Override
    public void showAddress(AddressVO address) {
        // A null address clears the text rather than keeping the old one.
        mTvTopStart.setText(address == null ? "" : address.getAddress());
    }

    @Override
    public void showAmount(double fee) {
        // The fee is formatted by NumberUtil.formatDouble into the ongoing_meter string, which is
        // written to mTvRight.
        mTvRight.setText(getString(R.string.ongoing_meter, NumberUtil.formatDouble(fee)));
    }

    @Override
    public void showDistance(double distance) {
        mTvLeft.setText(getString(R.string.ongoing_distance, NumberUtil.formatDouble(distance)));
    }

    @Override
    public void showEstimate(Integer start, Integer end) {
        // Both values are needed, and only their difference is shown. For example, start 10 and
        // end 25 pass 15 to ongoing_estimate. If either is null, the old text stays.
        if (start != null && end != null) {
            mTvLateTime.setText(getString(R.string.ongoing_estimate, end - start));
        }
    }

    @Override
    public void showPriceText(SpannableStringBuilder text) {
        // showAmount, showPriceText and showOrderItem all write mTvRight, so whichever runs last
        // is what the driver sees.
        mTvRight.setText(text);
    }

    @Override
    public void showOrderItem(String fee, OrderVO order) {
        // Only fee is shown; the order argument is not read.
        mTvRight.setText(fee);
    }

    @Override
    public void showProgress() {
        showLoadingView(false);
    }

    @Override
    public void hideProgress() {
        hideLoadingView();
    }

    @Override
    public void showOrderDetail(OrderVO order) {
        Navigate.openOrder(getContext(), order.uuid, order, false);
    }

    @Override
    public void showCompletedOrder(OrderVO order) {
        // Completed and cancelled orders both leave this screen for the same order page.
        showOrderDetail(order);
    }

    @Override
    public void showCancelledOrder(OrderVO order) {
        showOrderDetail(order);
    }

    @Override
    public void showMessage(String message) {
        toast(message);
    }

    @Override
    public void dismissDialog() {
        hideLoadingView();
    }

    @Override
    public void navigateBack() {
        getActivity().onBackPressed();
    }

    @Override
    public void closePage() {
        getActivity().finish();
    }

    @Override
    public void showEmptyState() {
        mSlideView.setVisibility(View.GONE);
    }

    @Override
    public void hideEmptyState() {
        mSlideView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is attached to an activity.
        return isAdded();
    }

    @Override
    public void refreshOrderView() {
        // Redraws from the order the presenter already holds, without a network call.
        showOrder(presenter.getOrder());
    }

    @Override
    public void finishRefresh() {
        // Returns the slide to its start after a request ends, whether it succeeded or failed, so
        // the driver can slide again.
        mSlideView.reset();
    }
}
