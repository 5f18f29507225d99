/*
 * Embeds a blank, focusable View in an mPaaS H5 page and uses its lifecycle to run native duties
 * for that page. On creation it keeps the screen on, catches Back for a double-press exit,
 * requests location permissions, registers a connectivity receiver, asks to be exempt from battery
 * optimization, subscribes to EventBus and checks for an app upgrade on a worker thread. Each
 * connectivity change is forwarded to the top H5 page through the bridge and posted as a sticky
 * UserEvent.CHECK. onWebViewDestory undoes the receiver and EventBus registrations made in
 * onEmbedViewCreate, so the two must stay paired.
 */
package com.belbevo.dinggong.home;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeForceExitCallback;
import com.alipay.mobile.android.security.upgrade.util.UpgradeConstants;
import com.alipay.mobile.antui.dialog.AUNoticeDialog;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebula.view.MPBaseEmbedView;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.mpaas.framework.adapter.api.MPFramework;
import com.mpaas.mpaasadapter.api.upgrade.MPUpgrade;
import com.belbevo.dinggong.MainApplication;
import com.belbevo.dinggong.R;
import com.belbevo.dinggong.event.OrderEvent;
import com.belbevo.dinggong.event.UserEvent;
import com.belbevo.dinggong.mqtt.LocUtils;
import com.belbevo.dinggong.mqtt.SocketService;
import com.belbevo.dinggong.sound.SoundUtils;
import com.belbevo.dinggong.sound.SpeechUtil;
import com.belbevo.dinggong.utils.SP;
import com.belbevo.dinggong.utils.SettingUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeWindowEmbedView extends MPBaseEmbedView {
    /**
     * Returned by getView and also carries the Back-key listener, so it has to hold focus for that
     * listener to fire.
     */
    private View view;
    private Activity h5Activity;
    /**
     * h5Activity and cContext are the same object; the cast in onEmbedViewCreate fails with
     * ClassCastException unless the embedding context is an Activity.
     */
    private Context cContext;
    /**
     * Only post and postDelayed are used; its handleMessage does nothing.
     */
    private MyHandler handler;
    private static String BACKGROUND_LOCATION_PERMISSION = "android.permission.ACCESS_BACKGROUND_LOCATION";
    private ProgressDialog mDownloadProgressDialog;
    private Dialog mDownloadDialog;
    private MPUpgrade mMPUpgrade;
    /**
     * Registered in onEmbedViewCreate and unregistered in onWebViewDestory.
     */
    NetworkChangeReceiver mReceiver;

    @Override
    public void onEmbedViewCreate(Context context, H5Page h5Page) {
        // Must exist before keyback runs, because keyback attaches the key listener to it.
        view = new View(context);
        this.cContext = context;
        this.h5Activity = (Activity) cContext;
        // A Handler built without a Looper binds to the calling thread's Looper, so runnables
        // posted from the upgrade thread run on the thread that created this view.
        handler = new MyHandler(this);
        keyback();
        // Above API 28, background location is requested along with coarse and fine location. This
        // replaces the two-item default list. From API 30 checkPermissions asks for it on its own,
        // once coarse and fine location are granted.
        if (Build.VERSION.SDK_INT > 28) {
            needPermissions = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    BACKGROUND_LOCATION_PERMISSION,
            };
        }
        // True on first creation from its field initializer; it becomes false only after a
        // permission request is denied.
        if (isNeedCheck) {
            checkPermissions(needPermissions);
        }
        IntentFilter filter = new IntentFilter();
        //添加监听接受的内容
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // CONNECTIVITY_ACTION is a sticky broadcast, so checkNetwork usually also runs shortly
        // after registration, not only on later changes.
        mReceiver = new NetworkChangeReceiver();
        cContext.registerReceiver(mReceiver, filter);//注册监听网络状态的广播接受者
        checkBattery();
        // Registering the same subscriber twice makes EventBus throw, so this must run once per
        // instance and match the unregister in onWebViewDestory.
        EventBus.getDefault().register(this);
        checkUpdate();
    }

    /**
     * Index 0 is coarse location in both this list and the API 29+ list; onRequestPermissionResult
     * relies on that position.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private static final int PERMISSION_REQUEST_CODE = 0;

    /**
     * Example on API 30 with nothing granted: the denied list is coarse, fine, background; its
     * size is over 1, so background is dropped and only coarse and fine are requested. Once those
     * are granted, the list holds background alone, size 1, so it is kept and requested by itself.
     * On API 29 all three go in one request.
     */
    private void checkPermissions(String... permissions) {
        List<String> needRequestPermissionList = findDeniedPermissions(permissions);
        if (Build.VERSION.SDK_INT > 29 && needRequestPermissionList.size() > 1) {
            needRequestPermissionList.remove(BACKGROUND_LOCATION_PERMISSION);
        }
        // No dialog is requested when every permission is already granted.
        if (null != needRequestPermissionList
                && needRequestPermissionList.size() > 0) {
            ActivityCompat.requestPermissions((Activity) cContext,
                    needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]),
                    PERMISSION_REQUEST_CODE);
        }
    }

    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<String>();
        for (String perm : permissions) {
            // A permission counts as needing a request if it is not granted or if the system says
            // a rationale should be shown.
            if (ContextCompat.checkSelfPermission(cContext, perm) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale((Activity) cContext, perm)) {
                needRequestPermissionList.add(perm);
            }
        }
        return needRequestPermissionList;
    }

    /**
     * Once false it stays false for this instance, stopping both the follow-up background request
     * and any recheck.
     */
    private boolean isNeedCheck = true;

    @Override
    public void onRequestPermissionResult(
            int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Any single denial shows the settings dialog and ends further permission requests.
            if (!verifyPermissions(grantResults)) {
                showMissingPermissionDialog();
                isNeedCheck = false;
            }
        }
        // A result for a background-only request has no coarse entry, so it neither restarts
        // location nor triggers another request; this ends the chain. If coarse was granted but
        // fine denied, location still starts even though isNeedCheck is now false.
        for (int i = 0 ; i < permissions.length; i++) {
            if ((permissions[i].equals(needPermissions[0]) && grantResults[i] == PackageManager.PERMISSION_GRANTED)) { // 允许了定位权限
                LocUtils.get().startLocation(cContext, 5000);
                // From API 30 background location is asked for now, on its own.
                if (isNeedCheck && Build.VERSION.SDK_INT > 29) {
                    checkPermissions(needPermissions);
                }
            }
        }
    }

    /**
     * An empty array, as returned for an interrupted request, counts as all granted, so no dialog
     * appears.
     */
    private boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(cContext);
        builder.setTitle("提示");
        builder.setMessage("当前应用缺少必要权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限");
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.setPositiveButton("设置",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The app-details settings screen needs a package: URI naming this app.
                        Uri uri = Uri.parse("package:" + h5Activity.getPackageName());
                        intent.setData(uri);
                        h5Activity.startActivity(intent);
                    }
                });
        // Not cancelable, so the user must pick one of the two buttons.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Runs on the main thread; obj1 must be a String or the cast throws, and other OrderEvent
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        if (event.type == OrderEvent.VOICE_REPORT) {
            SpeechUtil.speech(getContext(), (String) event.obj1);
        }
    }

    /**
     * Reports connectivity to the web page as type 1 when available and 2 when not; the outcome is
     * also posted to EventBus whether or not a top page exists.
     */
    private void checkNetwork() {
        ConnectivityManager manager = (ConnectivityManager) h5Activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (networkInfo != null && networkInfo.isAvailable()) {
            isAvailable = true;
        }
        H5Service h5Service = MPFramework.getExternalService(H5Service.class.getName());
        H5Page topPage = h5Service.getTopH5Page();
        if (isAvailable) { // 连接
            if (topPage != null ) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", 1);
                topPage.getBridge().sendDataWarpToWeb("sendNetworkNativeToTiny", jsonObject, null);
            }
        } else { // 断开
            SP sp = new SP(MainApplication.getContext());
            Integer type = sp.getInt("type");
            Integer online = sp.getInt("online");
            // The sound plays only when the stored type is 1 and online is 0.
            if (type == 1 && online == 0) {
                SoundUtils.getInstance().play(R.raw.network_limit);
            }
            if (topPage != null ) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", 2);
                topPage.getBridge().sendDataWarpToWeb("sendNetworkNativeToTiny", jsonObject, null);
            }
        }
        // Sticky, so subscribers that register later still receive the last known state as a
        // Boolean in obj1.
        EventBus.getDefault().postSticky(new UserEvent(UserEvent.CHECK, isAvailable));
    }

    /**
     * 电池
     */
    private void checkBattery() {
        try {
            // isIgnoringBatteryOptimizations exists only from API 23; below that nothing happens.
            if (Build.VERSION.SDK_INT >= 23) {
                Activity activity = (Activity) this.cContext;
                PowerManager powerManager = (PowerManager) activity.getSystemService(Activity.POWER_SERVICE);
                if (null != powerManager && !powerManager.isIgnoringBatteryOptimizations(activity.getPackageName())) {
                    // 应用不在白名单中, 跳转到系统设置界面
                    Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts at 0, so the first Back press is always more than 2000 ms after it and only shows the
     * toast.
     */
    private long exitTime = 0;
    /**
     * Called again on each handled resume to restore the keep-screen-on flag and the view's focus.
     */
    private void keyback() {
        ((Activity)cContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.requestFocusFromTouch();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN){
                    // Example: a press at t shows the toast and sets exitTime to t. A press at
                    // t+1500 gives 1500, not over 2000, so CLOSE is posted. A press at t+2500
                    // shows the toast again.
                    if(System.currentTimeMillis() - exitTime > 2000){
                        Toast.makeText(MPFramework.getApplicationContext(), "再按一次退出叮功司机", Toast.LENGTH_SHORT).show();
                        exitTime = System.currentTimeMillis();
                        return true;
                    }
                    EventBus.getDefault().post(new UserEvent(UserEvent.CLOSE));
                }
                // Returning false leaves other keys, and the second Back press, to the default
                // handling.
                return false;
            }
        });
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        mMPUpgrade = new MPUpgrade();
        // 设置“强制退出”回调
        mMPUpgrade.setForceExitCallback(new UpgradeForceExitCallback() {
            @Override
            public boolean needForceExit(boolean isForceUpgrade, MicroApplicationContext microApplicationContext) {
                return false;
            }

            @Override
            public void doForceExit(boolean isForceUpgrade, MicroApplicationContext microApplicationContext) {
            }
        });

        // Built up front on the creating thread; it is shown only through
        // showDownloadProgressDialog, with a range of 0 to 100.
        mDownloadProgressDialog = new ProgressDialog(cContext);
        mDownloadProgressDialog.setMessage(cContext.getString(R.string.downloading));
        mDownloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mDownloadProgressDialog.setMax(100);
        mDownloadProgressDialog.setIndeterminate(false);
        mDownloadProgressDialog.setCancelable(false);
        // Runs on a worker thread because both upgrade calls block; the dialog is then shown
        // through handler on the creating thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //检查升级，同步方法
                boolean hasNewVersion = (UpgradeConstants.HAS_NEW_VERSION == mMPUpgrade.fastCheckHasNewVersion());
                if (!hasNewVersion) {
                    return;
                }
                //获取更新信息，同步方法
                final ClientUpgradeRes res = mMPUpgrade.fastGetClientUpgradeRes();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null response shows nothing.
                        if (res != null) {
                            showDownloadDialog(res);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 更新弹框
     */
    public void showDownloadDialog(ClientUpgradeRes clientUpgradeRes) {
        String title = cContext.getString(R.string.upgrade);
        boolean forceUpgrade = false;//是否强制升级
        // Maps the status to a title. 203 and 206 force the upgrade, making the dialog
        // non-cancelable with no cancel button. For example, 204 gives the multi-upgrade title and
        // stays cancelable, and 500 gives the unknown-state text followed by 500.
        switch (clientUpgradeRes.resultStatus) {
            case 202:
                title = cContext.getString(R.string.single_upgrade);
                break;
            case 203:
            case 206:
                title = cContext.getString(R.string.force_upgrade);
                forceUpgrade = true;
                break;
            case 204:
                title = cContext.getString(R.string.multi_upgrade);
                break;
            default:
                title = cContext.getString(R.string.unknown_upgrade_state) + clientUpgradeRes.resultStatus;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(cContext).setTitle(title)
                .setMessage(clientUpgradeRes.guideMemo)
                .setCancelable(!forceUpgrade)
                .setPositiveButton(R.string.upgrade, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Starts the upgrade with the server response and a DownloadCallback
                        // holding this view and its context.
                        mMPUpgrade.update(clientUpgradeRes, new DownloadCallback(HomeWindowEmbedView.this, cContext));
                    }
                });
        if (!forceUpgrade) {
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
        }
        // Each call replaces the reference held from any earlier dialog.
        mDownloadDialog = builder.create();
        mDownloadDialog.show();
    }

    /**
     * 下载进度弹窗
     */
    public void showDownloadProgressDialog() {
        mDownloadProgressDialog.show();
        // Progress is reset to 0 each time, so a reused dialog starts empty.
        mDownloadProgressDialog.setProgress(0);
    }

    public void updateDownloadProgressDialog(int progress) {
        mDownloadProgressDialog.setProgress(progress);
    }

    public void cancelDownloadProgressDialog() {
        // Reset before cancel, so the next show starts from zero.
        mDownloadProgressDialog.setProgress(0);
        mDownloadProgressDialog.cancel();
    }

    /**
     * Gate for onWebViewResume: a handled resume sets it false, and it is restored 2000 ms later.
     * Any resume inside that window is skipped entirely.
     */
    private boolean isResume = true;

    @Override
    public View getView(int width, int height, String viewId, String type, Map<String, String> params) {
        // Ignores all arguments and always returns the same view.
        return view;
    }

    class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Exceptions, for example from service lookups in checkNetwork, are printed and do not
            // reach the broadcast dispatcher.
            try {
                checkNetwork();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onWebViewResume() {
        super.onWebViewResume();
        if (isResume == true) {
            isResume = false;
            // The GPS prompt appears only when SettingUtil.isOpen returns false. Its confirm
            // button opens the system location-source settings.
            if (!SettingUtil.isOpen(cContext)){
                //没打开则打开gps设置
                AUNoticeDialog dialog =  new AUNoticeDialog(cContext,"信息提示",
                        "打开GPS、WLAN和移动网络提升定位精准度，现在开启？","确定","取消",true);
                dialog.show();
                //提示框的回调
                dialog.setPositiveListener(new AUNoticeDialog.OnClickPositiveListener() {
                    @Override
                    public void onClick() {
                        //点击确认，跳转到gps设置界面
                        ((Activity)cContext).startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),0);
                    }
                });
            }
            keyback();

            // Called on every handled resume, which is at most once per 2000 ms.
            SocketService.checkServiceWithStart(MainApplication.getContext());

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isResume = true;
                }
            }, 2000);
        }

    }

    @Override
    public void onWebViewPause() {
        super.onWebViewPause();
    }

    @Override
    public void onWebViewDestory() {
        super.onWebViewDestory();
        // unregisterReceiver throws IllegalArgumentException if the receiver is not registered, so
        // this relies on onEmbedViewCreate having run once.
        cContext.unregisterReceiver(mReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 处理消息
     */
    private static class MyHandler extends Handler
    {
        /**
         * Weak, so a pending message cannot keep the embed view alive. The reference is never
         * read, because handleMessage is empty.
         */
        WeakReference<HomeWindowEmbedView> reference;

        public MyHandler(HomeWindowEmbedView embedView)
        {
            reference = new WeakReference<>(embedView);
        }
        @Override
        public void handleMessage(Message msg)
        {

        }

    }
}
