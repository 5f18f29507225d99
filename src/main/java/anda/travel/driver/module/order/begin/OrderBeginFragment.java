/*
 * Shows an order waiting for the driver to set off and sends the driver's actions to the
 * presenter. onCreateView binds the views, injects the presenter, wires the slide, phone and
 * cancel controls, and hands the order from the arguments to the presenter. Every onResume calls
 * start(), and onDestroyView detaches the view. The presenter calls back through the View methods,
 * and a departure, or an order found in another state, moves on to the order screen.
 */
package anda.travel.driver.module.order.begin;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.module.order.begin.dagger.DaggerOrderBeginComponent;
import anda.travel.driver.module.order.begin.dagger.OrderBeginModule;
import anda.travel.driver.module.order.cancel.OrderCancelActivity;
import anda.travel.driver.module.vo.OrderVO;
import anda.travel.driver.util.Navigate;
import anda.travel.driver.util.SpeechUtil;
import anda.travel.driver.widget.slide.SlideView;
import anda.travel.utils.PhoneUtil;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import javax.inject.Inject;

/**
 * 待出发: the order before the driver sets off; a slide sets off to pick the passenger up.
 */
public class OrderBeginFragment extends BaseFragment implements OrderBeginContract.View {

    /**
     * Package-visible because OrderBeginFragment_MembersInjector assigns it directly.
     */
    @Inject
    OrderBeginPresenter presenter;

    /**
     * Bound in onCreateView before injection, so the presenter's callbacks find them set.
     */
    TextView mTvTime;
    TextView mTvStart;
    TextView mTvEnd;
    TextView mTvPassenger;
    SlideView mSlideView;

    /**
     * Kept in the arguments, which survive recreation, rather than in fields.
     */
    public static OrderBeginFragment newInstance(String orderUuid, OrderVO order) {
        OrderBeginFragment fragment = new OrderBeginFragment();
        Bundle args = new Bundle();
        args.putString("ORDER_UUID", orderUuid);
        args.putSerializable("ORDER_VO", order);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_begin, container, false);
        mTvTime = rootView.findViewById(R.id.tv_time);
        mTvStart = rootView.findViewById(R.id.tv_start);
        mTvEnd = rootView.findViewById(R.id.tv_end);
        mTvPassenger = rootView.findViewById(R.id.tv_info);
        mSlideView = rootView.findViewById(R.id.slide_view);
        // Must come before the listeners below, which call the presenter.
        DaggerOrderBeginComponent.builder()
                .setModule(new OrderBeginModule(this))
                .setAppComponent(getAppComponent())
                .build()
                .inject(this);
        // A completed slide asks the presenter to set off; resetPickUp() returns the slide so it
        // can be tried again.
        mSlideView.setOnSlideListener(presenter::pickUpPassenger);
        rootView.findViewById(R.id.iv_phone).setOnClickListener(
                v -> PhoneUtil.dialNumber(getContext(), presenter.getPassengerPhone()));
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(v -> OrderCancelActivity.start(getContext(),
                presenter.getOrder().uuid, presenter.getOrder().subStatus));
        // Bound here, once per view, before onResume's start() uses it.
        presenter.bindOrder(getArguments().getString("ORDER_UUID"), (OrderVO) getArguments().getSerializable("ORDER_VO"));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first.
        presenter.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the injection in onCreateView, since each new view gets its own presenter.
        presenter.detachView();
    }

    @Override
    public void showOrder(OrderVO order) {
        if (order == null) {
            return;
        }
        mTvTime.setText(order.getStrDepartTime());
        mTvStart.setText(order.originAddress);
        mTvEnd.setText(order.destAddress);
        mTvPassenger.setText(getString(R.string.order_passenger_phone_end, order.getPassengerPhoneEnd()));
        // Cancelled meanwhile (by the passenger): the order screen shows it as it is now.
        if (order.subStatus != null && order.subStatus != 20100) {
            Navigate.openOrder(getContext(), order.uuid, order, false);
        }
    }

    @Override
    public void showLoading(boolean cancelable) {
        showLoadingView(cancelable);
    }

    @Override
    public void dismissLoading() {
        hideLoadingView();
    }

    @Override
    public void onPickedUp(String orderUuid, OrderVO order) {
        SpeechUtil.speak(getContext(), getString(R.string.speech_order_begin, order.originAddress));
        // Passes the updated order with refresh false, so the order screen can choose the next
        // page without asking the server again.
        Navigate.openOrder(getContext(), orderUuid, order, false);
    }

    @Override
    public void resetPickUp() {
        mSlideView.reset();
    }

    @Override
    public void showDistributeNotice(String notice) {
        toast(notice);
    }
}
