/*
 * Downloads a new APK to a fixed file on external storage, shows progress in one custom
 * notification, then offers the file for install. startDownload stores the context and expected
 * size on the single shared instance and runs an AsyncTask. onPreExecute builds the notification,
 * doInBackground streams the file and reports progress, and onDownloadFinished either deletes the
 * file or shows a tap-to-install notification and launches the installer. Every update reuses
 * notification id 123456, so each notify replaces the previous state, and the notification fields
 * exist only after initNotification has run.
 */
package anda.travel.driver.common;

import anda.travel.driver.R;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.widget.RemoteViews;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

public final class UpgradeManager {

    public static final int    HTTP_OK  = 200;
    private static final String apkPath = Environment.getExternalStorageDirectory() + "/cyzc_driver.apk";

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static UpgradeManager INSTANCE = new UpgradeManager();

    private NotificationManager notificationManager;
    private Notification        notification;
    private RemoteViews         notificationView;
    private int                 totalSize;
    private Context             context;

    private UpgradeManager() {
    }

    public static UpgradeManager getInstance() {
        return INSTANCE;
    }

    /**
     * 开始下载新版本APK
     *
     * @param context 上下文
     * @param total   文件长度
     * @param url     下载地址
     */
    public void startDownload(Context context, int total, String url) {
        // Later calls overwrite context and totalSize, which the running task reads in its
        // callbacks.
        this.context = context;
        this.totalSize = total;

        new UpgradeTask().execute(url);
    }

    /**
     * 进行安装
     */
    private void installApk() {
        File                   file = new File(apkPath);
        Uri                    uri;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // android 7.0进行适配 SDK>23
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // On API 24 and up a file Uri cannot be passed to another app in an intent, so the
            // file goes through a FileProvider whose authority is the package name. setFlags
            // replaces any flags with NEW_TASK, and addFlags then adds the read and write grants.
            uri = FileProvider.getUriForFile(context, context.getPackageName(), file);
            //Granting Temporary Permissions to a URI
            // 需加入两个新的标志位Intent.FLAG_ACTIVITY_NEW_TASK与Intent.FLAG_GRANT_READ_URI_PERMISSION
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }

        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);

    }

    /**
     * 校验下载的APK与当前应用包名及签名一致
     */
    private boolean isApkSignedLikeApp() {
        PackageManager pm = context.getPackageManager();
        // getPackageArchiveInfo returns null for a file that is not a parseable APK, which fails
        // the check; a different package name fails it too.
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same number of signatures in the same order, each one equal.
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 下载完成
     */
    private void showDownloadComplete() {
        // Sets the bar and text to 100% whatever the last reported step was.
        notificationView.setProgressBar(R.id.progressBar1, 100, 100, false);
        notificationView.setTextViewText(R.id.textView1, "100%");
        notificationView.setTextViewText(R.id.textView2, "已完成下载");
        notificationManager.notify(123456, notification);
    }

    /**
     * 更新进度
     *
     * @param progress 进度
     */
    private void updateProgress(float progress) {
        // percent = bytes * 100 / totalSize; for example, 2,500,000 of 10,000,000 gives 25%. The
        // bar uses totalSize as its maximum and the raw byte count as its progress, and the shown
        // figure is capped at 100 when more bytes arrive than expected.
        float percent = (progress * 100) / totalSize;
        notificationView.setProgressBar(R.id.progressBar1, totalSize, Math.round(progress), false);
        if (percent >= 100) {
            percent = 100;
        }
        notificationView.setTextViewText(R.id.textView1, Math.round(percent) + "%");
        notificationView.setTextViewText(R.id.textView2, "正在下载最新版本");
        notificationManager.notify(123456, notification);
    }

    /**
     * 通知栏显示点击安装
     */
    private void showInstallNotification() {

        // -- Android7.0获取URI的方式改变
        File                   file = new File(apkPath);
        // Uses the FileProvider Uri on every API level, with read and write grants for the
        // installer.
        Uri                    data = FileProvider.getUriForFile(context, context.getPackageName(), file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        // 设置跳转
        notification.contentIntent = PendingIntent.getActivity(context, 0, intent, 0);

        // Replaces the FLAG_NO_CLEAR set in initNotification, so the user can now dismiss the
        // notification, and tapping it removes it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(123456, notification);

    }

    /**
     * 初始化通知栏
     */
    private void initNotification() {
        String channelId = "notify_";

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationView = new RemoteViews(context.getPackageName(), R.layout.custom_notification);
        // 设置下载状态栏的布局文件
        notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker("下载新版本")
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setDefaults(Notification.DEFAULT_SOUND)
                .setWhen(System.currentTimeMillis())
                .setContent(notificationView)
                .build();

        // Keeps the progress notification from being swept away while downloading; later states
        // replace this flag.
        notification.flags = Notification.FLAG_NO_CLEAR;

        // -- 设置渠道（Android 8.0）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and up the channel's settings govern, so its null sound silences the
            // DEFAULT_SOUND set on the builder. Creating a channel whose id already exists does
            // not add a second one.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "通知", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setSound(null, null);

            notificationManager.createNotificationChannel(notificationChannel);
        }


        notificationManager.notify(123456, notification);
    }


    /**
     * 更新异步任务
     */
    private class UpgradeTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            initNotification();
        }

        @Override
        protected void onPostExecute(String result) {
            onDownloadFinished(result);
        }


        @Override
        protected void onProgressUpdate(Integer... values) {
            publishUpdate(values);
        }


        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection connection = null;
            FileOutputStream  fos = null;
            InputStream       is = null;
            int               totalReadSize = 0, lastReadSize = 0;
            try {
                URL url = new URL(params[0]);
                connection = (HttpURLConnection) url.openConnection();
                // Sets 25-second connect and read timeouts. Exceeding either throws an
                // IOException, which is caught, so the task returns null.
                connection.setConnectTimeout(25000);
                connection.setReadTimeout(25000);
                // Any status other than 200 ends the task without writing the file; the earlier
                // file at this path is then deleted, not offered.
                if (connection.getResponseCode() != HTTP_OK) return null;
                is = connection.getInputStream();
                byte[] buffer = new byte[1024];
                int    readCount = 0;
                // Creates parent directories only when the file itself is missing.
                // FileOutputStream then truncates any earlier file at this path.
                File   file = new File(apkPath);
                if (!file.exists()) {
                    // 不存在，先创建目录
                    file.getParentFile().mkdirs();
                }
                fos = new FileOutputStream(apkPath);
                while ((readCount = is.read(buffer)) != -1) {
                    // 获得本次读取的长度
                    totalReadSize += readCount;
                    fos.write(buffer, 0, readCount);

                    // Progress is published only after more than 1,048,576 new bytes. With
                    // 1024-byte reads, the first update comes after 1025 reads at 1,049,600 bytes,
                    // which keeps notification updates sparse.
                    if (totalReadSize - lastReadSize > 1024 * 1024) {
                        // 更新进度到Notification中
                        publishProgress(totalReadSize);
                        lastReadSize = totalReadSize;
                    }
                }
                // Bytes left after the last published step are never reported as progress; this
                // call marks the bar complete instead.
                showDownloadComplete();
                return apkPath;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Both streams are closed on every path, each in its own try, so one failed close
                // does not skip the other.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        protected void publishUpdate(Integer... progress) {
            // Progress arrives as a byte count and is widened to a float for updateProgress.
            updateProgress(progress[0]);
        }

        protected void onDownloadFinished(String result) {
            // Runs on every outcome; doInBackground returns the path only when the download ended
            // well. A failed download, or a file that cannot be parsed or is signed differently, is
            // deleted instead of being offered for install, and the notification says so and can
            // be cleared.
            if (result == null || !isApkSignedLikeApp()) {
                new File(apkPath).delete();
                notificationView.setTextViewText(R.id.textView2, "下载失败");
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notificationManager.notify(123456, notification);
                return;
            }
            // The tap-to-install notification goes up before the installer is launched directly,
            // so the user can still install from the notification after leaving the installer.
            showInstallNotification();
            installApk();
        }
    }
}
