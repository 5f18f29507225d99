/*
 * Shows a QR code for paying one order. start passes the order uuid as an extra, onCreate reads it
 * and injects the presenter, and when the window gains focus the presenter builds the payment URL
 * and calls back showQrcode to draw it. The bitmap size is read from the image view at drawing
 * time, and the imageLoaded flag stops later focus changes from redrawing once a code has been
 * shown.
 */
package anda.travel.driver.module.qrcode.pay;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.module.qrcode.pay.dagger.DaggerQrcodePayComponent;
import anda.travel.driver.module.qrcode.pay.dagger.QrcodePayModule;
import anda.travel.driver.widget.SquareImageView;
import anda.travel.view.HeadView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.WriterException;
import com.google.zxing.encoding.EncodingHandler;

import javax.inject.Inject;

public class QrcodePayActivity extends BaseActivity implements QrcodePayContract.View {

    static public void start(Context context, String orderUuid) {
        Intent intent = new Intent(context, QrcodePayActivity.class);
        // The key must match the one read in onCreate; without the extra, orderUuid stays null.
        intent.putExtra("ORDER_UUID", orderUuid);

        context.startActivity(intent);
    }

    private String orderUuid;

    @Inject
    QrcodePayPresenter presenter;

    @BindView(R.id.head_view)
    HeadView mHeadView;

    @BindView(R.id.img_qrcode)
    SquareImageView mImgQrcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_pay);

        orderUuid = getIntent().getStringExtra("ORDER_UUID");

        // Injection runs before ButterKnife.bind; this is fine because the presenter only stores
        // this activity now and calls back into the views later, after focus arrives.
        DaggerQrcodePayComponent.builder()
                .appComponent(Application.getAppComponent())
                .module(new QrcodePayModule(this))
                .build()
                .inject(this);

        //初始化butterknife
        ButterKnife.bind(this);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getThemeColor() {
        return R.color.main_red;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus can return many times; until a QR code has been drawn, each gain of focus retries
        // the load, and after one success it stops.
        if (hasFocus && !imageLoaded) {
            presenter.loadQrcode(orderUuid);
        }
    }

    /**
     * Set only after the bitmap is placed, so a WriterException leaves it false and the next focus
     * gain tries again.
     */
    private boolean imageLoaded;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showQrcode(String url) {
        try {
            // The x of the view's getSize is passed as the QR bitmap's size, e.g. a value of 600
            // gives a code drawn 600 pixels across.
            Bitmap qrCodeBitmap = EncodingHandler.createQRCode(url, mImgQrcode.getSize().x);
            mImgQrcode.setImageBitmap(qrCodeBitmap);
            imageLoaded = true;
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }


}
