/*
 * Shows the driver's name and car, with entries for evaluation, wallet, messages, help, settings
 * and tv_service. onCreateView finds the views, sends every entry's click to onClick, then injects
 * the presenter through the Mine component with this fragment as its view. onResume calls the
 * presenter again on every return, not only the first. The presenter answers through showMineInfo,
 * showEvaluation and showDependDriver.
 */
package anda.travel.driver.module.main.mine;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.module.main.mine.dagger.DaggerMineComponent;
import anda.travel.driver.module.main.mine.dagger.MineModule;
import anda.travel.driver.module.main.mine.evaluation.EvaluationActivity;
import anda.travel.driver.module.main.mine.help.HelpCenterActivity;
import anda.travel.driver.module.main.mine.message.MessageActivity;
import anda.travel.driver.module.main.mine.setting.SettingActivity;
import anda.travel.driver.module.main.mine.wallet.MyWalletActivity;
import anda.travel.driver.module.vo.EvaluationVO;
import anda.travel.driver.module.vo.MineVO;
import anda.travel.utils.TypeUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import javax.inject.Inject;

/**
 * 我的: the driver's card and the entries to the driver's own pages.
 */
public class MineFragment extends BaseFragment implements MineContract.View, View.OnClickListener {

    /**
     * Every id here gets this fragment as its click listener, so a new entry needs its id both
     * here and as a case in onClick. An id missing from fragment_mine makes findViewById return
     * null, and onCreateView then throws.
     */
    private static final int[] ENTRIES = {R.id.tv_evaluation, R.id.tv_wallet, R.id.tv_messages, R.id.tv_help, R.id.tv_setting, R.id.tv_service};

    @Inject
    MinePresenter presenter;

    TextView mTvName;
    TextView mTvCar;
    /**
     * Kept as a plain View because only its visibility is ever changed.
     */
    View mTvWallet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        mTvName = rootView.findViewById(R.id.tv_name);
        mTvCar = rootView.findViewById(R.id.tv_car);
        mTvWallet = rootView.findViewById(R.id.tv_wallet);
        for (int id : ENTRIES) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        // Injection comes after the views are found, and presenter is null until it runs, so
        // nothing earlier in this method may touch the presenter.
        DaggerMineComponent.builder()
                .setMineModule(new MineModule(this))
                .setAppComponent(getAppComponent())
                .build()
                .inject(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first start fetches the driver from the server; later ones show the stored copy.
        presenter.start();
        // These calls run on every resume, so each return to the fragment repeats them.
        presenter.markLoaded();
        presenter.updateDependDriver();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cuts the presenter's link to this fragment when its views go away; the next onCreateView
        // builds the component and injects again.
        presenter.detachView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_evaluation:
                // Unlike the other entries this opens no page directly; EvaluationActivity is
                // started only from showEvaluation.
                presenter.loadEvaluates();
                break;
            case R.id.tv_wallet:
                MyWalletActivity.start(getContext());
                break;
            case R.id.tv_messages:
                startActivity(new Intent(getContext(), MessageActivity.class));
                break;
            case R.id.tv_help:
                HelpCenterActivity.start(getContext());
                break;
            case R.id.tv_setting:
                SettingActivity.start(getContext());
                break;
            case R.id.tv_service:
                // tv_service also goes through the presenter instead of starting a page here.
                presenter.loadUserInfo();
                break;
        }
    }

    @Override
    public void showMineInfo(MineVO vo) {
        mTvName.setText(TypeUtil.getValue(vo.name));
        // R.string.mine_car takes three arguments in this order: plate number, car color, brand
        // name.
        mTvCar.setText(getString(R.string.mine_car, TypeUtil.getValue(vo.plateNum),
                TypeUtil.getValue(vo.carColor), TypeUtil.getValue(vo.brandName)));
    }

    @Override
    public void showEvaluation(EvaluationVO vo) {
        EvaluationActivity.start(getContext(), vo);
    }

    @Override
    public void showDependDriver(boolean isDependDriver) {
        // GONE frees the wallet entry's space in the layout, and false makes it visible again, so
        // repeated calls can switch it either way.
        mTvWallet.setVisibility(isDependDriver ? View.GONE : View.VISIBLE);
    }
}
