/*
 * Shows build and configuration details on a debug screen as newline-separated text in a single
 * TextView: the package name, the version code and name, and fixed labels followed by values from
 * AppConfig. A button shows a toast and runs a speech test with an id read from string resources.
 */
package anda.travel.driver.module.main.debug;

import anda.travel.driver.R;
import anda.travel.driver.common.AppConfig;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.util.SpeechUtil;
import anda.travel.utils.ToastUtil;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class BuildInfoFragment extends BaseFragment {

    public static BuildInfoFragment newInstance() {
        return new BuildInfoFragment();
    }

    @BindView(R.id.tv)
    TextView tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_build_info, group, false);
        // Binding has to follow the inflate and come before buildInfoText's result is set, because
        // tv stays null until ButterKnife binds it to rootView.
        ButterKnife.bind(this, rootView);
        tv.setText(buildInfoText());
        return rootView;
    }

    private String buildInfoText() {
        StringBuilder sb = new StringBuilder();

        String packageName = getContext().getPackageName();
        PackageInfo info;
        sb.append(packageName);
        // If the package lookup fails, only the version code and name lines are left out, so the
        // text goes straight from the package name to the DemoAppKey line.
        try {
            info = getContext().getPackageManager().getPackageInfo(packageName, 0);
            sb.append("\n").append(info.versionCode).append("\n").append(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        sb.append("\nDemoAppKey：").append("YOUR_APP_KEY");
        sb.append("\n版本类型：").append("Release");
        sb.append("\n服务器地址：").append(AppConfig.host);
        sb.append("\nbuglyId：").append(AppConfig.buglyId);
        sb.append("\namapId：").append(AppConfig.amapId);

        return sb.toString();
    }

    @OnClick(R.id.btn)
    public void onClick() {
        ToastUtil.getInstance().showToast("测试讯飞语音，听声音");
        // The speech id comes from the R.string.xfyun_id resource, so it can be changed without
        // touching this method.
        SpeechUtil.testSpeech(getContext(), getResources().getString(R.string.xfyun_id));
    }
}
