/*
 * Starts the app process. onCreate first loads build configuration and hands the host and signing
 * keys to the network layer. It then builds the dependency component and injects this object, and
 * sets up the local database, messaging, image picking, a foreground/background listener, sound,
 * server-config and track utilities. The component is kept in a static so base activities and
 * fragments can reach it through getAppComponent; it is null until onCreate has run. App-wide
 * changes are posted on the default EventBus: DutyEvent on task switches and NetworkEvent on
 * connectivity changes.
 */
package anda.travel.driver.common;

import anda.travel.base.BaseApplication;
import anda.travel.driver.BuildConfig;
import anda.travel.driver.R;
import anda.travel.driver.api.ApiConfig;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.common.dagger.AppModule;
import anda.travel.driver.common.dagger.DaggerAppComponent;
import anda.travel.driver.event.DutyEvent;
import anda.travel.driver.event.NetworkEvent;
import anda.travel.driver.module.amap.track.AMapTrack;
import anda.travel.driver.sound.SoundUtils;
import anda.travel.driver.util.BaseTaskSwitch;
import anda.travel.driver.util.SpeechUtil;
import anda.travel.driver.util.SysConfigUtils;
import anda.travel.driver.util.TimChatUtil;
import anda.travel.network.RetrofitRequestTool;
import anda.travel.utils.Logger;
import anda.travel.utils.SP;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.anda.GlideImageLoader;

import com.socks.library.KLog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class Application extends BaseApplication {

    private static AppComponent sAppComponent;

    @Inject SP mSP;

    public static AppComponent getAppComponent() {
        return sAppComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs first, so AppConfig's fields are already loaded by the time the component and every
        // later initializer are created.
        initConfig();

        sAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        // Fills the injected mSP field, which stays null until this call.
        sAppComponent.inject(this);

        LitePal.initialize(this);

        initJPush();

        initLeakCanary();

        TimChatUtil.init(getResources().getInteger(R.integer.app_config_tencent_im_key));

        // 初始化 "Gallery Final" 库
        initGalleryFinal();

        // 开启模块任务切换器
        BaseTaskSwitch.init(this).setOnTaskSwitchListener(new BaseTaskSwitch.OnTaskSwitchListener() {
            @Override
            public void onTaskSwitchToBackground() {
                // TYPE_21 is posted when the app moves to the background and TYPE_22 when it
                // returns, for any EventBus subscriber to react to.
                EventBus.getDefault().post(new DutyEvent(DutyEvent.TYPE_21));
            }

            @Override
            public void onTaskSwitchToForeground() {
                EventBus.getDefault().post(new DutyEvent(DutyEvent.TYPE_22));
            }
        });

        // 开启后台服务（音频）
        initSound();

        // 初始化服务器参数配置工具
        SysConfigUtils.init(this);

        // 取消"反射api"警告
        disableAPIDialog();

        //高德实时轨迹分析
        AMapTrack.init(this);

        // 网络变化：断开发 NetworkEvent 1，连上发 2（首页的断网提示）
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The extra is set when no network remains. When it is absent, the default false
                // treats the change as a reconnect and posts 2.
                boolean lost = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                EventBus.getDefault().post(new NetworkEvent(lost ? 1 : 2));
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void initConfig() {
        //logger 框架的 debug 模式
        KLog.init(BuildConfig.DEBUG, "Logger");

        // KLog output follows BuildConfig.DEBUG, while this second logger is switched off here
        // whatever the build type.
        Logger.setEnabled(false);
        SpeechUtil.init(this, getResources().getString(R.string.xfyun_id));
        // loadResources must come before setHost, because AppConfig.host is empty until it runs.
        AppConfig.loadResources(getResources());
        ApiConfig.setHost(AppConfig.host);

        // Gives the request tool the fixed signKey and the app key loaded from resources;
        // andaAppKey is already filled because loadResources ran above.
        RetrofitRequestTool.setKey(AppConfig.signKey);
        RetrofitRequestTool.setAppid(AppConfig.andaAppKey);
    }

    private void initJPush(){
    }

    private void initLeakCanary() {
    }

    /**
     * 初始化浏览图片
     */
    private void initGalleryFinal() {
        // Builds the picker theme, the enabled features (camera, edit, crop, rotate, preview,
        // forced crop) and the cache and photo folders. The finished config is then registered
        // once through GalleryFinal.init.
        ThemeConfig theme = new ThemeConfig.Builder()
                //设置主题颜色
                .setTitleBarBgColor(Color.rgb(57, 63, 86))
                //设置标题栏文字的颜色
                .setFabNornalColor(getResources().getColor(R.color.text_dark))
                //设置title字体颜色
                .setFabPressedColor(getResources().getColor(R.color.text_black))
                //设置标题栏右侧按钮的颜色
                .setCheckSelectedColor(getResources().getColor(R.color.text_black))
                .build();


        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(true)            // "拍照"
                .setEnableEdit(true)            // 开启 "多选"
                .setEnableCrop(true)            // 开启 "裁剪"
                .setEnableRotate(true)            // 裁剪是否方形
                .setEnablePreview(true)            // 裁剪不保留原图
                .setForceCrop(true)            // 支持旋转
                .setForceCropEdit(true)            // 支持手动裁剪
                .build();

        CoreConfig coreConfig = new CoreConfig.Builder(this, new GlideImageLoader(), theme)
                .setFunctionConfig(functionConfig)
                .setEditPhotoCacheFolder(new File(GlideImageLoader.EDIT_FOLDER))
                .setTakePhotoFolder(new File(GlideImageLoader.PHOTO_FOLDER))
                .build();

        GalleryFinal.init(coreConfig);
    }

    private void initSound() {
        // Sound is set up only in the main process, recognised by a process name equal to the
        // package name, compared ignoring case. Other processes and a failed name lookup (null)
        // skip it.
        String currentProcessName = findProcessName(android.os.Process.myPid());

        if (currentProcessName != null && currentProcessName.equalsIgnoreCase(getPackageName())) {
            Logger.debug("-----> 初始化SoundService");
            SoundUtils.getInstance().init(this);
        } else {
            Logger.error("-----> enter the service process!");
        }
    }

    /**
     * 取消安卓9.0反射API警告
     */
    private void disableAPIDialog() {
        // Only API 28 and up go further; earlier versions return at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
        try {
            // Reflection reaches the current ActivityThread and sets its private
            // mHiddenApiWarningShown flag to true, so the warning counts as already shown. Any
            // failure is caught and printed.
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过进程号获取进程名称，用于区分service所运行在的进程
     */
    private String findProcessName(int pid) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        // Scans this app's running processes for the given pid and returns that process's name, or
        // null when no entry matches.
        List processes = am.getRunningAppProcesses();
        Iterator iterator = processes.iterator();
        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (iterator.next());
            try {
                if (info.pid == pid) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }
}
