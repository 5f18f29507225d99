/*
 * Loads the current driver's order-listening setting from DutyRepository, shows its remind type
 * and appointment start and end times on the view, and hides any time that has already passed. The
 * user picks times through TimeDialog, and choosing a start clears an end that is not later than
 * it. The end dialog opens only when the start passes isWithinAppointRange. saveSetting writes the
 * times into the shared listenerEntity and sends them to the server, and the entity is stored
 * locally only after the server accepts them. loadSettings must run first, because setRemindType,
 * clearStartTime, clearEndTime and saveSetting all dereference listenerEntity.
 */
package anda.travel.driver.module.order.setting;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.config.RemindType;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.entity.OrderListenerEntity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.vo.TimeVO;
import anda.travel.driver.widget.select.TimeDialog;
import anda.travel.utils.RxUtil;

import java.util.Calendar;

import javax.inject.Inject;

/**
 * 订单设置页
 */

public class OrderSettingPresenter extends BasePresenter implements OrderSettingContract.Presenter {
    DutyRepository dutyRepository;
    UserRepository userRepository;
    OrderSettingContract.View view;

    OrderListenerEntity listenerEntity;
    TimeVO startTime;
    TimeVO endTime;

    @Inject
    public OrderSettingPresenter(DutyRepository dutyRepository, UserRepository userRepository, OrderSettingContract.View view) {
        this.dutyRepository = dutyRepository;
        this.userRepository = userRepository;
        this.view = view;
    }

    public void loadSettings() {
        // The setting is keyed by the local driver UUID, and the same UUID is used again in
        // onSaveSuccess when the entity is stored locally.
        this.listenerEntity = dutyRepository.getListenerSetting(userRepository.getLocalDriverUuid());
        int type = listenerEntity.getRemindType();
        view.selectRemindType(toRemindTypeIndex(type));
        view.showRemindType(type);

        startTime = TimeVO.createFrom(listenerEntity.getStartTime());
        endTime = TimeVO.createFrom(listenerEntity.getEndTime());
        long now = System.currentTimeMillis();
        // A dropped time is shown as empty and, if left unset, saveSetting sends it as an empty
        // string.
        if (startTime != null && now > startTime.timeStamp) startTime = null; //过期忽略显示
        if (endTime != null && now > endTime.timeStamp) endTime = null;
        view.showStartTime(startTime == null ? "" : startTime.getStrTime());
        view.showEndTime(endTime == null ? "" : endTime.getStrTime());
    }

    private int toRemindTypeIndex(int type) {
        // REALTIME maps to 0, APPOINT to 1, and every other value to 2, which is the index the
        // view uses to select the remind type.
        return type == RemindType.REALTIME.getType() ? 0 : (
                type == RemindType.APPOINT.getType() ? 1 : 2);
    }

    public void onStart() {

    }

    @Override
    public void setRemindType(RemindType remindType) {
        // Only the in-memory entity changes, and nothing reaches the server until saveSetting
        // runs.
        listenerEntity.remindType = remindType.getType();
        view.showRemindType(listenerEntity.remindType);
    }

    @Override
    public void showStartTimeDialog() {
        new TimeDialog(view.getContext(), (dialog, time) ->
                onStartTimeSelected(dialog, time)
        ).setSelectTime(startTime).create().show();
    }

    final void onStartTimeSelected(TimeDialog dialog, TimeVO startTime) {
        dialog.dismiss();
        this.startTime = startTime;
        view.showStartTime(this.startTime.getStrTime());

        // Keeps the end strictly after the start: with an end of 10:00, a new start of 10:00 or
        // later clears the end.
        if (endTime != null && endTime.timeStamp <= this.startTime.timeStamp) {
            endTime = null;
            view.showEndTime("");
        }
    }

    @Override
    public void showEndTimeDialog() {
        // The limit is now plus two calendar days. For example, at 14:00 on the 5th the limit day
        // is the 7th, so a start at 22:00 on the 7th passes and a start at 23:00 on the 7th shows
        // the toast.
        Calendar ca = Calendar.getInstance();
        ca.add(Calendar.DATE, 2);
        TimeVO max = TimeVO.createFrom(ca.getTimeInMillis());

        if (!isWithinAppointRange(startTime, max)) {
            view.toast("预约设置时间只能在3天内");
        } else {
            new TimeDialog(view.getContext(), (dialog, time) ->
                    onEndTimeSelected(dialog, time)
            ).setStartTime(startTime).setSelectTime(endTime).create().show();
        }
    }

    private void onEndTimeSelected(TimeDialog dialog, TimeVO endTime) {
        dialog.dismiss();
        this.endTime = endTime;
        view.showEndTime(this.endTime.getStrTime());
    }

    /**
     * 判断预约{@code timeVO} 是否早于 {@code max} 所在日期，或与其同日且早于23点
     */
    private boolean isWithinAppointRange(TimeVO timeVO, TimeVO max) {
        // A null start always passes. Otherwise the check compares year, then month, then day,
        // then hour. Minutes are not compared, so 22:59 on the limit day still passes.
        return timeVO == null
                || timeVO.year < max.year
                || timeVO.year == max.year && (timeVO.month < max.month
                || timeVO.month == max.month && (timeVO.day < max.day
                || timeVO.day == max.day && timeVO.hour < 23
        ));
    }

    @Override
    public void clearStartTime() {
        // Unlike onStartTimeSelected, this clears the field without updating the view.
        startTime = null;
        listenerEntity.appointTimeStart = null;
    }

    @Override
    public void clearEndTime() {
        endTime = null;
        listenerEntity.appointTimeEnd = null;
    }

    @Override
    public void saveSetting() {
        // The remind type is read from the entity, so it includes any change made by
        // setRemindType.
        int remindType = listenerEntity.getRemindType();
        // Unset times go out as empty strings. Set ones go out as the decimal text of timeStamp.
        String hourStart = startTime == null ? "" : String.valueOf(startTime.timeStamp);
        String hourEnd = endTime == null ? "" : String.valueOf(endTime.timeStamp);

        // The entity takes the new strings before the request is sent. If the request fails they
        // remain in memory, but they are not written to local storage.
        listenerEntity.appointTimeStart = (hourStart);
        listenerEntity.appointTimeEnd = (hourEnd);
        subscriptions.add(dutyRepository.reqSaveListenerSetting(remindType, hourStart, hourEnd)
                        .compose(RxUtil.<String>ioToMainTransformer())
                        .doOnSubscribe(() -> showLoading())
                        .doAfterTerminate(() -> hideLoading())
                        .subscribe(data -> onSaveSuccess(data),
                                e -> onSaveError(e))
        );
    }

    final void showLoading() {
        view.showLoadingView(true);
    }

    final void hideLoading() {
        view.hideLoadingView();
    }

    private void onSaveSuccess(String msg) {
        //save locally
        dutyRepository.saveListenerSetting(userRepository.getLocalDriverUuid(), listenerEntity);
        view.onSettingSaved();
    }

    private void onSaveError(Throwable e) {
        // Error display is delegated to the base class, with network_error as the message
        // resource.
        super.showNetworkError(e, R.string.network_error, view, userRepository);
    }

    @Override
    public void setOnSetting(boolean isOn) {
        // The flag goes straight to userRepository and does not depend on listenerEntity or
        // saveSetting.
        userRepository.setIsOnSetting(isOn);
    }
}
