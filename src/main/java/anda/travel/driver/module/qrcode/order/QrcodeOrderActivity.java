/*
 * Screen where the driver confirms an order. It shows start and end addresses and an estimated
 * price, and a slide control submits the order. onCreate injects the presenter, binds the views,
 * registers the presenter for events, passes it the intent extras and asks for an estimate. The
 * presenter answers through the View methods, which fill in the addresses and price and turn the
 * slide on or off. Leaving by the header or the back key always goes through a confirm dialog.
 */
package anda.travel.driver.module.qrcode.order;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.entity.FareEntity;
import anda.travel.driver.module.order.address.ChangeAddrActivity;
import anda.travel.driver.module.qrcode.order.dagger.DaggerQrcodeOrderComponent;
import anda.travel.driver.module.qrcode.order.dagger.QrcodeOrderModule;
import anda.travel.driver.module.vo.AddressVO;
import anda.travel.driver.module.vo.OrderVO;
import anda.travel.driver.util.Navigate;
import anda.travel.driver.util.SpeechUtil;
import anda.travel.driver.widget.slide.SlideView;
import anda.travel.utils.NumberUtil;
import anda.travel.utils.SpannableWrap;
import anda.travel.view.HeadView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import javax.inject.Inject;

public class QrcodeOrderActivity extends BaseActivity implements QrcodeOrderContract.View{


    /**
     * Null until inject runs in onCreate, and every later lifecycle callback depends on it.
     */
    @Inject
    QrcodeOrderPresenter presenter;

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.slide_view)
    SlideView mSlideView;
    @BindView(R.id.tv_start)
    TextView mTvStart;

    @BindView(R.id.tv_start_detail)
    TextView mTvStartDetail;
    @BindView(R.id.layout_start)
    LinearLayout mLayoutStart;
    @BindView(R.id.tv_end)
    TextView mTvEnd;
    @BindView(R.id.tv_end_detail)
    TextView mTvEndDetail;
    @BindView(R.id.layout_end)
    LinearLayout mLayoutEnd;
    @BindView(R.id.tv_price)
    TextView mTvPrice;

    /**
     * 出发地址
     */
    AddressVO startAddress;

    /**
     * 目的地址
     */
    AddressVO endAddress;

    /**
     * busiUuid goes under "BUSI_UUID" and passengerUuid under "PASSENGER_UUID". readIntentExtras
     * reads the same keys, so both sides must change together. A null destAddress leaves the end
     * address unset.
     */
    public static void start(Context context,String busiUuid,String passengerUuid,AddressVO destAddress) {
        Intent starter = new Intent(context, QrcodeOrderActivity.class);
        starter.putExtra("BUSI_UUID", busiUuid);
        starter.putExtra("PASSENGER_UUID", passengerUuid);
        // Read back with getSerializableExtra under the same key in readIntentExtras.
        starter.putExtra("DEST_ADDRESS",destAddress);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_order);
        // Must run before ButterKnife.bind and before any presenter call. The module passes this
        // activity to the presenter as its view.
        DaggerQrcodeOrderComponent.builder()
                .appComponent(Application.getAppComponent())
                .module(new QrcodeOrderModule(this))
                .build()
                .inject(this);
        ButterKnife.bind(this);
        // The slide starts disabled. Only showMeterPricing or showFareDetail enable it.
        setupSlideView();

        // Registration covers the whole activity lifetime; onDestroy undoes it.
        presenter.registerEventBus();
        // The business uuid, passenger uuid and destination reach the presenter before the price is estimated.
        readIntentExtras();
        presenter.estimatePrice();

        // The header's back arrow opens the same confirm dialog as the back key instead of
        // finishing directly.
        mHeadView.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog();
            }
        });

    }

    private void setupSlideView() {
        mSlideView.setForegroundDisable(true);
        mSlideView.setContent(getResources().getString(R.string.qrcode_order_btn));
        mSlideView.setOnSlideListener(new SlideView.SlideListener() {
            @Override
            public void onSlide() {
                onSlideComplete();
            }
        });
    }

    /**
     * After showValuationError has set its text, a slide does nothing. A shown price or the
     * meter-pricing label lets submitOrder run.
     */
    final void onSlideComplete() {
        if (!getString(R.string.valuation_error).equals(mTvPrice.getText().toString())) {
            presenter.submitOrder();
        }
    }

    @OnClick({R.id.layout_start, R.id.layout_end})
    public void onViewClicked(View view) {
        // The presenter learns which end is being edited before ChangeAddrActivity opens. The
        // current address, which may be null, is passed in as the starting value.
        switch (view.getId()) {
            case R.id.layout_start:
                presenter.setSelectingStart(true);
                ChangeAddrActivity.start(this, startAddress);
                break;
            case R.id.layout_end:
                presenter.setSelectingStart(false);
                ChangeAddrActivity.start(this,endAddress);
                break;
        }
    }

    @OnClick(R.id.ll_fare)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_fare:
                presenter.requestDriveRoute();
                break;
        }
    }

    private void readIntentExtras() {
        presenter.setBusiUuid(getIntent().getStringExtra("BUSI_UUID"));
        presenter.setPassengerUuid(getIntent().getStringExtra("PASSENGER_UUID"));

        if(getIntent().getSerializableExtra("DEST_ADDRESS")!=null){
            AddressVO endAddress = (AddressVO)getIntent().getSerializableExtra("DEST_ADDRESS");
            // The presenter and the screen get the same destination, so the estimate and the shown
            // end match.
            presenter.setEndAddress(endAddress);
            setEndAddress(endAddress);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from ChangeAddrActivity. The slide goes back
        // to its start position.
        presenter.start();
        resetSlide();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    protected void onDestroy() {
        // Undone before super.onDestroy, matching the registration made in onCreate.
        presenter.unregisterEventBus();
        super.onDestroy();
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void resetSlide() {
        mSlideView.reset();
    }

    @Override
    public void setStartAddress(AddressVO address) {
        // Null is ignored, so the previous address and its text stay. setEndAddress follows the
        // same rule.
        if (address == null) {
            return;
        }
        startAddress = address;
        mTvStart.setText(address.getAddress());
        mTvStartDetail.setText(address.getAddressDetail());
    }

    @Override
    public void setEndAddress(AddressVO address) {
        if(address==null){
            return;
        }else{
            endAddress = address;
            mTvEnd.setText(address.getAddress());
            mTvEndDetail.setText(address.getAddressDetail());
        }
    }

    @Override
    public void showPrice(double fare) {
        // For a fare of 35.5 the text reads 约, then the formatted 35.5 at size 40 in grey_21, then
        // 元. The same number is also spoken aloud.
        SpannableWrap.of("约")
                .text(NumberUtil.formatDouble(fare, false))
                .size(40, true)
                .color(ContextCompat.getColor(this, R.color.grey_21))
                .text("元")
                .into(mTvPrice);
        SpeechUtil.speak(this,
                String.format(" 本次行程约+%s元",
                        NumberUtil.formatDouble(fare, false)));
    }

    @Override
    public void showValuationError() {
        // This exact text is what onSlideComplete checks to block submitting.
        mTvPrice.setText(getString(R.string.valuation_error));
        mSlideView.setForegroundDisable(true);
    }

    @Override
    public void showMeterPricing() {
        // A fixed label stands in for a number and the slide stays enabled, so the order can be
        // submitted without an estimate.
        mTvPrice.setText("计价器计价");
        mSlideView.setForegroundDisable(false);
    }

    @Override
    public void showFareDetail(FareEntity fareEntity) {
        showPrice(fareEntity.getTotalFare());
        mSlideView.setForegroundDisable(false);
    }

    @Override
    public void navigateToOrder(OrderVO currentOrder) {
        // A null order leaves the screen open. Otherwise the order screen opens and this one
        // finishes.
        if (currentOrder == null) {
            return;
        }
        Navigate.openOrder(this, currentOrder.uuid, currentOrder, true);
        finish();
    }

    public void showCancelDialog() {
        // Confirm dismisses the dialog and finishes the activity. Cancel only dismisses it.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("确定返回并拒接该订单吗？")
                .setCancelText("取消")
                .setConfirmText("确定")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dismissAndFinish(sweetAlertDialog);
                    }
                })
                .show();
    }

    private void dismissAndFinish(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        finish();
    }

    @Override
    public void onBackPressed() {
        showCancelDialog();
    }

}
