/*
 * The toggle's text and selected state are read back from DutyRepository each time, so showDuty
 * must be called after anything that changes the stored status. Requests share one
 * CompositeSubscription that is cleared in onDestroyView, and EventBus registration spans the same
 * view lifetime.
 */
package anda.travel.driver.module.main.duty;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.config.DutyStatus;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.event.DutyEvent;
import anda.travel.driver.module.face.FaceCheckActivity;
import anda.travel.driver.util.SpeechUtil;
import anda.travel.network.RequestError;
import anda.travel.utils.RxUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/**
 * 首页底部的出车/收车按钮：出车前先刷脸，通过后（DutyEvent 13）才向服务器出车
 */
public class DutyFragment extends BaseFragment {

    TextView mTvDuty;

    DutyRepository dutyRepository;
    /**
     * Cleared rather than unsubscribed in onDestroyView, so it can still take new requests if the
     * view is created again.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public static DutyFragment newInstance() {
        return new DutyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_duty, container, false);
        mTvDuty = rootView.findViewById(R.id.tv_duty);
        dutyRepository = getAppComponent().dutyRepository();
        mTvDuty.setOnClickListener(v -> onDutyClick());
        showDuty();
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        subscriptions.clear();
    }

    private boolean isOnDuty() {
        // The driver counts as on duty only when the stored value equals ON_DUTY_INT; any other
        // value reads as off duty.
        return dutyRepository.getIsOnDuty() == DutyStatus.ON_DUTY_INT;
    }

    private void showDuty() {
        // While on duty the button offers going off duty, and the reverse.
        mTvDuty.setText(isOnDuty() ? R.string.duty_off : R.string.duty_on);
        mTvDuty.setSelected(isOnDuty());
    }

    private void onDutyClick() {
        if (isOnDuty()) {
            changeDuty(dutyRepository.reqOffDuty(), R.string.duty_off_done);
        } else {
            // No request is sent here; going on duty waits for onDutyEvent.
            FaceCheckActivity.start(getContext(), false);
        }
    }

    /**
     * 13: the face check passed, so the driver goes on duty. 11: the server put him off duty
     * (push 60001): off duty here too, with the server's words.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDutyEvent(DutyEvent event) {
        if (event.type == DutyEvent.TYPE_13) {
            changeDuty(dutyRepository.reqOnDuty(), R.string.duty_on_done);
        } else if (event.type == DutyEvent.TYPE_11) {
            // The server has already decided, so only the local flag changes and no request is
            // sent.
            dutyRepository.setOnDuty(false);
            showDuty();
            // The cast assumes data is a String or null; null or empty content skips both the
            // toast and the speech.
            String content = (String) event.data;
            if (!TextUtils.isEmpty(content)) {
                toast(content);
                SpeechUtil.speak(getContext(), content);
            }
        }
    }

    private void changeDuty(Observable<String> request, int doneRes) {
        // The result string is ignored. showDuty re-reads the repository, so it depends on
        // reqOnDuty and reqOffDuty having stored the new status before they emit.
        subscriptions.add(request
                .compose(RxUtil.ioToMainTransformer())
                .doOnSubscribe(() -> showLoadingView(false))
                .doAfterTerminate(this::hideLoadingView)
                .subscribe(result -> {
                    showDuty();
                    toast(doneRes);
                    SpeechUtil.speak(getContext(), doneRes);
                }, this::onDutyError));
    }

    /**
     * The server's message when it refuses, else the network error.
     */
    private void onDutyError(Throwable throwable) {
        // Any other Throwable, or a RequestError with an empty message, falls back to the generic
        // network error text.
        String message = throwable instanceof RequestError ? ((RequestError) throwable).getMsg() : null;
        if (TextUtils.isEmpty(message)) {
            toast(R.string.network_error);
        } else {
            toast(message);
        }
    }
}
