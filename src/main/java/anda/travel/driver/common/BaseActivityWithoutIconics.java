/*
 * Base for the app's activities. onCreate registers the activity with AppManager, locks it to
 * portrait, gives the status bar a translucent tinted background on KitKat and later, and starts
 * the socket service if it is not running; onDestroy unregisters it. Subclasses change this
 * through shouldTrackInAppManager, shouldStartSocketService and getStatusBarColor. It also offers
 * lazy wake-lock helpers, system-stream volume readers and the shared component.
 */
package anda.travel.driver.common;

import anda.travel.base.LibBaseActivity;
import anda.travel.driver.R;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.mqtt.SocketService;
import anda.travel.view.SystemBarTintManager;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseActivityWithoutIconics extends LibBaseActivity {

    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;


    // ==== LifeCycle ====

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // shouldTrackInAppManager is checked again in onDestroy. It must give the same answer both
        // times, or a pushed activity stays on AppManager's stack after it is destroyed.
        if (shouldTrackInAppManager()) {
            AppManager.getInstance().pushActivity(this);
        }

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
             setStatusBarTranslucent(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            //设置默认状态栏颜色
            tintManager.setStatusBarTintResource(getStatusBarColor());
        }

        if (shouldStartSocketService()) {
            SocketService.startIfNotRunning(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shouldTrackInAppManager()) {
            AppManager.getInstance().removeActivity(this);
        }
    }

    // ==== Protected Methods ====

    protected boolean shouldTrackInAppManager() {
        // 默认将所有Activity加入AppManager，需要不入栈的可重载
        return true;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setStatusBarTranslucent(boolean on) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (on) {
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            // Clears only the translucent-status bit and leaves the other window flags as they
            // were.
            params.flags &= (~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        window.setAttributes(params);
    }

    /**
     * Returns a color resource id, not a color value, because onCreate passes it to
     * setStatusBarTintResource.
     */
    public int getStatusBarColor() {
        return R.color.main_black;
    }

    protected boolean shouldStartSocketService() {
        return true;
    }

    /**
     * The wake lock is reference counted by default, so each acquire needs its own release.
     * Releasing one that is not held throws, and that is caught and printed here.
     */
    public void acquireWakeLock(){
        try {
            initWakeLock();
            wakeLock.acquire();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void releaseWakeLock(){
        try {
            initWakeLock();
            wakeLock.release();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void initWakeLock(){
        if (powerManager == null){
            powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
        }
        if(null == wakeLock) {
            // Created once per activity. The full lock with ACQUIRE_CAUSES_WAKEUP turns the screen
            // on when acquired and keeps it bright, tagged with the app name.
            wakeLock = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP |
                    PowerManager.FULL_WAKE_LOCK, this.getResources().getString(R.string.app_name));
        }
    }

    /**
     * Both volume readers use the system stream, so they say nothing about media or alarm volume.
     */
    public int getCurrentVolume(){
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume( AudioManager.STREAM_SYSTEM );
    }


    public int getMaxVolume(){
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamMaxVolume( AudioManager.STREAM_SYSTEM );
    }

    public AppComponent getAppComponent() {
        return Application.getAppComponent();
    }



}
