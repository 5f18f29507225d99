/*
 * Runs the app's start-up screen: it plays an intro video, then asks for phone, location and
 * storage permissions, starts the socket service and finally opens login or the main screen.
 * Control passes through callbacks in a fixed order. Video completion triggers the permission
 * request, either permission outcome triggers connectService, the service's ready callback
 * schedules navigation one second later, and navigateToEntry picks the next screen by login state
 * and finishes this one. videoCompleted is shared between the completion callback and onRestart,
 * so the video is only resumed while it has not finished.
 */
package anda.travel.driver.module.launch;

import anda.travel.driver.R;
import anda.travel.driver.api.ApiConfig;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.configurl.ConfigManager;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.login.LoginActivity;
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.mqtt.SocketService;
import anda.travel.driver.util.PermissionUtil;
import anda.travel.utils.Logger;
import anda.travel.utils.SP;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

/**
 * 欢迎页
 */

public class LaunchActivity extends BaseActivity {

    @Inject
    UserRepository userRepository;

    @Inject
    SP preferences;

    @BindView(R.id.videoView)
    VideoView videoView;

    private PermissionUtil.PermissionTool permissionTool;

    /**
     * Set once the intro ends; read by onRestart.
     */
    private boolean videoCompleted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // When launched from the launcher while this activity is not the task root, the task
        // already holds other screens, so this copy closes at once instead of starting the flow
        // again; injection and binding are skipped on that path.
        if (!isTaskRoot() && intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                intent.getAction() != null && intent.getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_launch);
        // Fills userRepository and preferences, which navigateToEntry reads at the end of the
        // flow.
        Application.getAppComponent().inject(this);
        ButterKnife.bind(this);
        // 播放视频
        playVideo();


    }

    private void playVideo() {
        // The video is played from a resource URI under this app's package name.
        String uri = "android.resource://" + getPackageName() + "/2131230738";
        videoView.setVideoPath(uri);
        videoView.setZOrderOnTop(true);
        videoView.start();

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                onVideoCompleted(mediaPlayer);
            }
        });

        // The info listener has to be attached to the MediaPlayer itself, which the VideoView
        // hands over in onPrepared.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                setInfoListener(mediaPlayer);
            }
        });

    }

    private void onVideoCompleted(MediaPlayer mediaPlayer) {
        videoCompleted = true;
        // 请求权限
        requestPermissions();
    }

    private void setInfoListener(MediaPlayer mediaPlayer) {
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                return onVideoInfo(mediaPlayer, what, extra);
            }
        });
    }

    /**
     * Returns true only for the first-frame event, after clearing the background so the video
     * shows through; other info codes are reported as unhandled.
     */
    private boolean onVideoInfo(MediaPlayer mediaPlayer, int what, int extra) {
        boolean hasInfo = false;
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            //when video start
            videoView.setBackgroundColor(Color.TRANSPARENT);
            hasInfo = true;
        }
        return hasInfo;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes playback when the user returns before the intro ended; after completion the flow
        // has moved on to permissions and the video stays stopped.
        if (!videoCompleted) {
            videoView.start();
        }
    }

    private void requestPermissions() {
        // Both outcomes call connectService, so start-up continues even when some permissions are
        // refused.
        permissionTool = PermissionUtil.createTool(new PermissionUtil.PermissionListener() {
            @Override
            public void onGranted() {
                connectService();
            }

            @Override
            public void onDenied(String... deniedPermissions) {
                connectService();
            }
        });
        permissionTool.requestPermissions(this,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with startWithListener in connectService, dropping the ready listener when this
        // screen is destroyed.
        SocketService.clearReadyListener();
    }

    /**
     * 导航到入口
     */
    private void navigateToEntry() {
        preferences.getBoolean("IS_NOT_FIRST").booleanValue();
        Class clazz;
        // Logged-out users go to LoginActivity and others go to MainActivity; finish() removes
        // this screen from the back stack.
        if (!userRepository.isLogin()) {
            clazz = LoginActivity.class;
        } else {
            clazz = MainActivity.class;
        }
        startActivity(new Intent(this, clazz));
        finish();
    }

    @Override
    public int getTitleColorRes() {
        return R.color.launch_title_color;
    }

    @Override
    protected boolean isNavigationEnabled() {
        return false;
    }

    private void connectService() {

        // Requests the remote config from ApiConfig's URL before starting the socket service,
        // whose ready callback drives navigation.
        ConfigManager.getInstance().loadConfig(ApiConfig.getConfigUrl());
        SocketService.startWithListener(this, new SocketService.ServiceReadyListener() {
            @Override
            public void onReady() {
                onServiceReady();
            }
        });
    }

    /**
     * 服务就绪回调
     */
    final void onServiceReady() {
        Logger.debug("onReady 触发！");
        // 延迟跳转页面
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                navigateNext();
            }
        }, 1000);

    }

    /**
     * 跳转到下一页
     */
    final void navigateNext() {
        navigateToEntry();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the tool created in requestPermissions so it can complete
        // the pending request.
        permissionTool.onActivityResult(this, requestCode, resultCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runtime permission answers are passed to the same tool, which then calls onGranted or
        // onDenied.
        permissionTool.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
