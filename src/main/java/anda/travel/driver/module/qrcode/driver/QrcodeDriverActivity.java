/*
 * A screen that shows the driver's QR code and business-type picker and opens the order screen
 * when the presenter reports a scan. onCreate injects the presenter, binds the views and starts
 * the presenter. The presenter presets the stored default type and then loads the business list.
 * The QR code is requested when the window gains focus and is sized from mImgQrcode.getSize().x.
 * Picking a type updates selectedIndex and selectedBusiness and saves the choice through the
 * presenter. navigateToOrder passes the selected business uuid, or the preset one, to
 * QrcodeOrderActivity and finishes this screen.
 */
package anda.travel.driver.module.qrcode.driver;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.entity.BusinessEntity;
import anda.travel.driver.dialog.SingleWheelDialog;
import anda.travel.driver.module.qrcode.driver.dagger.DaggerQrcodeDriverComponent;
import anda.travel.driver.module.qrcode.driver.dagger.QrcodeDriverModule;
import anda.travel.driver.module.qrcode.order.QrcodeOrderActivity;
import anda.travel.driver.module.vo.AddressVO;
import anda.travel.driver.util.BitmapUtil;
import anda.travel.driver.widget.SquareImageView;
import anda.travel.utils.TypeUtil;
import anda.travel.view.HeadView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.google.zxing.WriterException;
import com.google.zxing.encoding.EncodingHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Shows the driver's QR code and lets the driver pick the business type. A QrcodeEvent carrying a
 * passenger's uuid moves on to QrcodeOrderActivity.
 */
public class QrcodeDriverActivity extends BaseActivity implements QrcodeDriverContract.View {

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.img_qrcode)
    SquareImageView mImgQrcode;
    @BindView(R.id.layout_waiting)
    LinearLayout mLayoutWaiting;
    @BindView(R.id.tv_type)
    TextView mTvType;

    /**
     * businessList and typeLabels are parallel, and typeLabels.get(i) is the label of
     * businessList.get(i). Both are rebuilt together in showBusinessList, and onTypeSelected
     * relies on the shared index.
     */
    private List<BusinessEntity> businessList = new ArrayList<>();
    private List<String> typeLabels = new ArrayList<>();
    /**
     * The stored default type from presenter.loadTypeDef. It picks the initial selection and is
     * the fallback uuid in navigateToOrder.
     */
    private BusinessEntity presetBusiness;

    /**
     * The index into both lists, also passed to the wheel dialog as its initial position.
     */
    private int selectedIndex;
    private BusinessEntity selectedBusiness;

    /**
     * Set only after a QR bitmap is built, so a failed encode is retried the next time the window
     * gains focus.
     */
    private boolean qrcodeShown;

    @Inject QrcodeDriverPresenter presenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, QrcodeDriverActivity.class);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_driver);

        // Injection must come before presenter.start(), because presenter stays null until inject
        // runs.
        DaggerQrcodeDriverComponent.builder()
                .appComponent(Application.getAppComponent())
                .module(new QrcodeDriverModule(this))
                .build()
                .inject(this);

        // Binding must also come before start, because start leads to setPresetBusiness, which
        // writes to mTvType.
        ButterKnife.bind(this);
        presenter.start();
    }

    @Override public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Focus is gained many times, for example after dialogs close. The flag stops the QR code
        // from being regenerated once it is shown.
        if (hasFocus && !qrcodeShown) {
            presenter.loadQrcode();
        }
    }

    @Override protected void onResume() {
        super.onResume();


    }

    @Override protected void onDestroy() {
        // Unregisters the presenter from EventBus so a destroyed screen no longer receives QR
        // events.
        presenter.stop();
        super.onDestroy();
    }

    @Override public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override public Context getContext() {
        return this;
    }

    @OnClick(R.id.tv_type) public void onViewClicked(View view) {
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_type: {
                // Until the business list has loaded, or if it came back empty, tapping the type
                // does nothing.
                if (!typeLabels.isEmpty()) {
                    SingleWheelDialog dialog = new SingleWheelDialog(
                            this, getResources().getString(R.string.qrcode_driver_type),
                            (index, item) -> onTypeSelected(index, item));
                    dialog.setItems(typeLabels, selectedIndex).show();
                }
            }
            break;
        }
    }


    /**
     * The parameter shadows the field of the same name. item is the label text, and the entity is
     * found by index in the parallel businessList.
     */
    private void onTypeSelected(int selectedIndex, String item) {
        this.selectedIndex = selectedIndex;
        selectedBusiness = businessList.get(selectedIndex);
        mTvType.setText(TypeUtil.getValue(item));
        presenter.setSelectedBusiness(selectedBusiness);
    }


    @OnLongClick(R.id.img_qrcode) public boolean onLongClick() {
        // Only qrcodeType 1, the driver-uuid QR set in loadQrcode, can be saved. Any other type,
        // including 0 before loadQrcode runs, only shows a toast.
        if (presenter.getQrcodeType() != 1) {
            toast("暂不支持扫码下单，请联系管理员！");
        } else {
            // A fixed file under the external storage root, so each save writes to the same path.
            String savePath = Environment.getExternalStorageDirectory() + File.separator + "ACME" + File.separator + "dingo-qrcode.jpg";
            try {
                BitmapUtil.saveImageView(this, mImgQrcode, savePath);
                toast("保存成功！文件路径为" + savePath);
            } catch (Exception ex) {
                ex.printStackTrace();
                toast("保存失败，请重试！");
            }
        }
        return true;
    }


    /**
     * content is the full text to encode, a URL built by the presenter.
     */
    @Override public void showQrcode(String content) {
        try {
            // content is a URL built by the presenter. The bitmap size is the x value of the
            // view's getSize().
            Bitmap qrCodeBitmap = EncodingHandler.createQRCode(content, mImgQrcode.getSize().x);
            mImgQrcode.setImageBitmap(qrCodeBitmap);
            qrcodeShown = true;
        } catch (WriterException e) {
            // On an encoding failure the image stays unchanged and qrcodeShown stays false.
            e.printStackTrace();
        }
    }

    @Override public void showBusinessList(List<BusinessEntity> data) {
        businessList.clear();
        typeLabels.clear();
        // A null list is treated like an empty one: both lists end up empty.
        if (data != null) {
            businessList.addAll(data);
        }

        int presetIndex = -1;
        for (int index = 0; index < businessList.size(); index++) {
            typeLabels.add(TypeUtil.getValue(businessList.get(index).getLabel()));
            // The first entry whose uuid equals the preset uuid is selected. For example, preset
            // "b" with uuids a, b, c gives selectedIndex 1.
            if (presetIndex < 0 && presetBusiness != null && presetBusiness.getUuid() != null) {
                if (businessList.get(index).getUuid() != null &&
                        presetBusiness.getUuid().equals(businessList.get(index).getUuid())) {
                    selectedIndex = index;
                    selectedBusiness = businessList.get(index);
                    presetIndex = index;
                }
            }
        }
        // Without a match the first entry is selected. An empty list leaves selectedIndex and
        // selectedBusiness as they were.
        if (presetIndex < 0 && businessList.size() > 0) {
            selectedIndex = 0;
            selectedBusiness = businessList.get(0);
        }

        if (selectedBusiness != null) {
            mTvType.setText(TypeUtil.getValue(selectedBusiness.getLabel()));
        }
    }

    @Override public void showLoading() {
        mLayoutWaiting.setVisibility(View.VISIBLE);
    }

    @Override public void navigateToOrder(String passengerUuid, AddressVO fromAddress) {
        // Stays "" when neither a selected nor a preset business exists.
        String curBusinessUuid = "";
        if (selectedBusiness != null) {
            curBusinessUuid = selectedBusiness.getUuid();
        } else if (presetBusiness != null) {
            curBusinessUuid = presetBusiness.getUuid();
        }

        QrcodeOrderActivity.start(this, curBusinessUuid, passengerUuid, fromAddress);
        // The QR screen closes after the order screen starts, so going back does not return here.
        finish();
    }

    /**
     * Called from loadTypeDef before the list arrives. A null default leaves the label as it is.
     */
    @Override public void setPresetBusiness(BusinessEntity business) {
        this.presetBusiness = business;
        if (this.presetBusiness != null) {
            mTvType.setText(TypeUtil.getValue(this.presetBusiness.getLabel()));
        }
    }
}
