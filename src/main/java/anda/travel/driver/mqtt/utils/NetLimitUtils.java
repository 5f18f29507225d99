/*
 * Warns a driver by notification, vibration and sound when the app's network is restricted.
 * notifyIfRestricted decides whether the warning applies, and showNetLimitNotification posts it
 * unconditionally.
 */
package anda.travel.driver.mqtt.utils;

import anda.travel.driver.R;
import anda.travel.driver.config.DutyStatus;
import anda.travel.driver.configurl.MyConfig;
import anda.travel.driver.configurl.ParseUtils;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.module.web.WebActivity;
import anda.travel.driver.sound.SoundUtils;
import anda.travel.driver.sound.VibratorUtil;
import anda.travel.utils.BackgroundUtil;
import anda.travel.utils.NetworkUtil;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class NetLimitUtils
{
    /**
     * A fixed id, so each new warning replaces the previous notification instead of stacking.
     */
    public static final int NOTIFICATION_ID = 0x7d1;

    /**
     * 司机在听单/接单状态下网络受限时提醒
     */
    public static void notifyIfRestricted(Context context, UserRepository userRepo, DutyRepository dutyRepo)
    {
        // The alert needs a restricted network, a logged-in driver, and either listening on duty
        // or an ongoing order. It is skipped when the screen is on and the app is in the
        // foreground.
        if (NetworkUtil.isNetworkRestricted(context) && userRepo.isLogin() &&
                (dutyRepo.getIsOnDuty() == DutyStatus.ON_DUTY_INT || dutyRepo.getIsOrderOngoing()) &&
                (!BackgroundUtil.isScreenOn(context) || !BackgroundUtil.isAppInForeground(context)))
        {
            showNetLimitNotification(context);
        }
    }

    /**
     * Performs no checks of its own; callers such as notifyIfRestricted decide when it should run.
     */
    public static void showNetLimitNotification(Context context)
    {
        Notification.Builder builder = new Notification.Builder(context);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle("应用网络受限");
        builder.setContentText("点击打开应用");
        builder.setAutoCancel(true);
        // 跳转到受限帮助页，未配置时打开主页
        MyConfig myConfig = ParseUtils.getInstance().getConfig();
        // Opens the configured help page titled "说明" when the config has a non-empty solution
        // address, and the main screen otherwise.
        Intent intent = myConfig != null && !TextUtils.isEmpty(myConfig.getSolution()) ?
                WebActivity.createIntent(context, myConfig.getSolution(), "说明") :
                new Intent(context, MainActivity.class);
        // Request code 0 and flags 0 mean every call builds the same kind of pending intent for
        // the chosen screen.
        builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, 0));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, builder.build());
        // 震动/语音
        VibratorUtil.vibrate(context, 4);
        SoundUtils.getInstance().play(R.raw.network_limit);
    }

}
