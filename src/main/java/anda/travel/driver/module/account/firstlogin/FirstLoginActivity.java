/*
 * Shows the driver and vehicle details held in the repository's temporary driver entity on a
 * first-login screen. Leaving the screen, through the re-login button or back, posts a UIEvent of
 * type 1, clears that temporary entity and navigates to login. Injection runs in onCreate before
 * the entity is read, because the repository field is empty until then.
 */
package anda.travel.driver.module.account.firstlogin;

import anda.travel.driver.R;
import anda.travel.driver.common.AppConfig;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.entity.DriverEntity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.UIEvent;
import anda.travel.driver.util.Navigate;
import anda.travel.driver.widget.CircleImageView;
import anda.travel.utils.TypeUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class FirstLoginActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.tv_relogin)
    TextView mTvRelogin;

    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_cat_tag)
    TextView mTvCatTag;
    @BindView(R.id.tv_car_number)
    TextView mTvCarNumber;
    @BindView(R.id.tv_car_info)
    TextView mTvCarInfo;

    @Inject
    UserRepository userRepository;

    public static void start(Context context) {
        Intent intent = new Intent(context, FirstLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_first_login);
        ButterKnife.bind(this);

        // Must run before the next line, which reads the injected repository field.
        Application.getAppComponent().inject(this);
        DriverEntity driverEntity = userRepository.getTempDriverEntity();
        showDriverInfo(driverEntity);
    }

    @OnClick(R.id.tv_relogin)
    public void onClick() {
        finishFirstLogin();
    }

    /**
     * A null entity leaves every view untouched. Otherwise the avatar falls back to a default
     * drawable if loading fails, and the car line depends on whether taxi mode is on.
     */
    public void showDriverInfo(DriverEntity driverEntity) {
        if (driverEntity != null) {
            Glide.with(this).load(TypeUtil.getValue(driverEntity.face)).error(R.drawable.my_siji_morentouxian).into
                    (mIvAvatar);
            mTvName.setText(TypeUtil.getValue(driverEntity.name));
            mTvCarNumber.setText(TypeUtil.getValue(driverEntity.plateNum));
            // In taxi mode only the short name is shown; otherwise colour and brand are joined.
            if (AppConfig.isTaxiEnabled()) {
                mTvCarInfo.setText(TypeUtil.getValue(driverEntity.shortName));
            } else {
                // Worked example: colour "white" and brand "Audi" give "white•Audi"; an empty
                // colour gives just "Audi", with no leading separator.
                StringBuilder builder = new StringBuilder();
                String color = TypeUtil.getValue(driverEntity.carColor);
                String brand = TypeUtil.getValue(driverEntity.brandName);
                if (!TextUtils.isEmpty(color)) {
                    builder.append(color);
                    builder.append("•");
                }
                builder.append(brand);
                mTvCarInfo.setText(builder.toString());
            }
        }
    }

    /**
     * The default back handling runs first and then the same cleanup as the re-login button, so
     * both exits end at the login screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishFirstLogin();
    }

    /**
     * Posts the event before clearing the temporary entity, so the temporary driver data does not
     * outlive this screen, and then opens login.
     */
    private void finishFirstLogin() {
        EventBus.getDefault().post(new UIEvent(1));
        userRepository.setTempDriverEntity(null);
        Navigate.toLogin(this);
    }

}
