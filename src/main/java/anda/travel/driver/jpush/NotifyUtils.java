/*
 * Posts and cancels status-bar notifications. Both send methods build a notification whose title
 * is the app name, whose text comes from the bundle's notify_content_text entry and whose tap
 * opens the given intent. They then post it through NotificationManager under an id that is either
 * generated from the clock or supplied by the caller. Only a caller-supplied id can later be
 * passed to cancelNotification, because the generated id is never returned.
 */
package anda.travel.driver.jpush;

import anda.travel.driver.R;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.socks.library.KLog;

/**
 * Module: 极光推送
 * Description: 极光推送弹出通知工具类
 */

public class NotifyUtils {

    /**
     * 通知中的文本内容键
     *
     */
    public static final String NOTIFY_CONTENT_TEXT_KEY = "notify_content_text";

    /**
     * 发送通知
     *
     */
    public static void sendNotification(Context context, Bundle bundle, Intent intent) {
        // Any exception while building or posting is swallowed and only a fixed message is logged,
        // so callers never see a failure and no notification appears.
        try {

            int notifyId = generateNotifyId();
            Notification notification = buildNotification(context, intent, bundle, notifyId);
            postNotification(context, notification, notifyId);
        } catch (Exception e) {
            KLog.e("NotifyUtils --- 出现异常！");
        }
    }

    /**
     * 发送带id的通知
     */
    public static void sendNotificationWithId(Context context, Bundle bundle, Intent intent, int notifyId) {
        try {
            Notification notification = buildNotification(context, intent, bundle, notifyId);
            postNotification(context, notification, notifyId);
        } catch (Exception e) {
            KLog.e("NotifyUtils --- 出现异常！");
        }
    }

    /**
     * 构建通知
     *
     */
    private static Notification buildNotification(Context context, Intent intent, Bundle bundle, int notifyId) {

        // The notify id doubles as the request code, so different ids get separate PendingIntents,
        // while FLAG_UPDATE_CURRENT makes a repeated id overwrite the earlier intent's extras.
        PendingIntent contentIntent = PendingIntent
                .getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        String title = context.getString(R.string.app_name);
        String contentText = bundle.getString(NOTIFY_CONTENT_TEXT_KEY);
        if (contentText == null || TextUtils.isEmpty(contentText)) {
            contentText = context.getString(R.string.app_name);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis())
                .setTicker(contentText)
                .setContentTitle(title)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setDefaults(Notification.DEFAULT_SOUND);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Android O and later require a channel, so channel "1" is created on every build and
            // then set on the builder.
            String channelId = "1";
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(channelId, "notification channel", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId(channelId);
        }

        Notification notification = builder.build();
        // Plain assignment replaces any flags the builder set, leaving only auto-cancel, so the
        // notification is removed when tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        return notification;
    }

    /**
     * 生成notifyid
     * @return id
     */
    private static int generateNotifyId() {

        // 毫秒值
        String id = String.valueOf(System.currentTimeMillis());

        // 取毫秒值的最后8位
        id = id.substring(id.length() - 8, id.length());

        KLog.e("NotifyUtils --- getNotifyId()： id=" + id);

        // Eight decimal digits never exceed 99,999,999, so the value fits in an int, and leading
        // zeros drop: a millisecond value ending in 00012345 gives 12345. Calls in the same
        // millisecond, or 100,000,000 ms apart, get the same id, so the later notification
        // replaces the earlier one.
        return Integer.valueOf(id);

    }

    /**
     * 发送通知
     * @param context  the context
     * @param notification  the notification
     * @param notifyId  the notify id
     */
    private static void postNotification(Context context, Notification notification, int notifyId) {
        NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with an id that is already showing replaces that notification instead of adding
        // a new one.
        notifyManager.notify(notifyId, notification);
    }

    /**
     * 取消通知
     * @param context  the context
     * @param notifyId  the notify id
     */
    public static void cancelNotification(Context context, int notifyId) {
        NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notifyManager.cancel(notifyId);
    }
}
