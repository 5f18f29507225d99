/*
 * Runs a camera preview screen that hands one preview frame per tap to the presenter, either to
 * register a face or to check it, depending on isRegister. The camera opens when the preview
 * surface is created, or in onResume if the surface is still alive. It is released on every pause
 * and when the surface is destroyed. The presenter drives the screen back through the view
 * methods: it can switch mode, show a mask bitmap, or end the screen, which may post a DutyEvent.
 * If the camera permission is missing or the camera fails to open, a dialog offers to open the
 * system permission settings.
 */
package anda.travel.driver.module.face;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.event.DutyEvent;
import anda.travel.driver.module.face.dagger.DaggerFaceCheckComponent;
import anda.travel.driver.module.face.dagger.FaceCheckModule;
import anda.travel.driver.util.BrandUtils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.iflytek.cloud.util.Accelerometer;

import java.io.IOException;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 说明  :摄像头预览界面
 */
public class FaceCheckActivity extends BaseActivity implements FaceCheckContract.View {
    /**
     * Chooses the title strings and whether a captured frame goes to registerFace or checkFace;
     * switchToCheck and switchToRegister flip it at runtime.
     */
    boolean isRegister;
    /**
     * Read only in onCheckPassed, to decide whether the duty event is posted.
     */
    boolean wantOnDuty;

    @Inject
    FaceCheckPresenter presenter;

    @BindView(R.id.tv_catch)
    TextView mTvCatch;
    @BindView(R.id.tv_ignore)
    TextView mTvIgnore;
    @BindView(R.id.tv_head)
    TextView mTvHead;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.sfv_preview)
    SurfaceView mPreviewSurface;
    @BindView(R.id.img_mask)
    ImageView mImgMask;

    private Accelerometer accelerometer;
    private Camera camera;

    /**
     * Front camera by default; openCamera changes this to the back camera when the device reports
     * a single camera.
     */
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * The requested preview size, 640x480, is also used by updatePreviewLayout to size the
     * surface, so a change here changes the on-screen aspect ratio too.
     */
    private int previewWidth = 640;
    private int previewHeight = 480;
    /**
     * One-shot flag: the button sets it, and the next preview frame clears it and is dispatched,
     * so each tap sends exactly one frame.
     */
    private boolean catchRequested;
    /**
     * Lets onResume reopen the camera when the surface survived a pause, because no new
     * surfaceCreated will arrive.
     */
    private boolean surfaceAlive;
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            surfaceAlive = true;
            openCamera();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            surfaceAlive = false;
            releaseCamera();
        }
    };

    /**
     * Always asks for the duty event after a passed check.
     */
    public static void start(Context context, boolean isRegister) {
        launch(context, isRegister, true);
    }

    public static void launch(Context context, boolean isRegister, boolean wantOnDuty) {
        Intent intent = new Intent(context, FaceCheckActivity.class);
        intent.putExtra("IS_REGISTER", isRegister);
        // For a check launch the flag is forced to true, e.g. launch(ctx, false, false) still
        // stores WANT_ON_DUTY true; only register launches keep the caller's value.
        intent.putExtra("WANT_ON_DUTY", isRegister ? wantOnDuty : true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_check);
        DaggerFaceCheckComponent.builder().appComponent(Application.getAppComponent())
                .faceCheckModule(new FaceCheckModule(this)).build().inject(this);
        ButterKnife.bind(this);

        isRegister = getIntent().getBooleanExtra("IS_REGISTER", false);
        // Falls back to true when the extra is absent.
        wantOnDuty = getIntent().getBooleanExtra("WANT_ON_DUTY", true);

        //初始化一些默认参数
        updateTitles(isRegister);
        // Registers the surface callback and the touch listener before the presenter request is
        // made, so the camera opens once the surface is created.
        initPreview();
        //发起请求
        presenter.createRequest();
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public void updateTitles(boolean register) {
        if (register) {
            mTvHead.setText(R.string.face_register_title);
            mTvNotice.setText(R.string.face_register_notice);
            mTvIgnore.setText(R.string.face_catch_when_onduty);
        } else {
            mTvHead.setText(R.string.face_check_title);
            mTvNotice.setText(R.string.face_check_notice);
            mTvIgnore.setText(R.string.face_catch_later);
        }

    }

    @Override
    public void onCheckPassed() {
        // A check started with wantOnDuty false finishes without posting the duty event.
        if (wantOnDuty) {
            EventBus.getDefault().post(new DutyEvent(DutyEvent.TYPE_13));
        }
        finish();
    }

    @Override
    public void onCheckDone() {
        // Unlike onCheckPassed, this posts the duty event unconditionally.
        EventBus.getDefault().post(new DutyEvent(DutyEvent.TYPE_13));
        finish();
    }

    @Override
    public Context currentContext() {
        return this;
    }

    @Override
    public void showMask(Bitmap bitmap) {
        mImgMask.setImageBitmap(bitmap);
    }

    @Override
    public void switchToCheck() {
        isRegister = false;
        // Both mode switches reset wantOnDuty to true, so a register launch that asked for no duty
        // event will post it after switching.
        wantOnDuty = true;
        updateTitles(isRegister);
    }

    @Override
    public void switchToRegister() {
        isRegister = true;
        wantOnDuty = true;
        updateTitles(isRegister);
    }

    @OnClick({R.id.tv_catch, R.id.tv_ignore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_catch:
                // Captures nothing directly; the next delivered preview frame is sent to the
                // presenter.
                catchRequested = true;
                break;
            case R.id.tv_ignore:
                finish();
                break;
        }
    }

    @Override
    public void initPreview() {
        mPreviewSurface.getHolder().addCallback(surfaceCallback);
        mPreviewSurface.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // 长按预览区域触发自动对焦
        mPreviewSurface.setOnTouchListener((view, event) -> onPreviewTouch(view, event));
        updatePreviewLayout();
        accelerometer = new Accelerometer(this);
    }

    private long touchDownTime;

    /**
     * A touch held longer than 500 ms before release triggers autofocus and consumes the event;
     * shorter taps, or taps with no open camera, return false.
     */
    private boolean onPreviewTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                if (System.currentTimeMillis() - touchDownTime > 500 && camera != null) {
                    camera.autoFocus(null);
                    return true;
                }
                break;
        }
        return false;
    }

    private void updatePreviewLayout() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // The display is rotated 90 degrees, so the 480-pixel side maps to the screen width; e.g.
        // a 1080-pixel-wide screen gives a height of 640*1080/480 = 1440.
        int screenHeight = (int) ((float) (previewWidth * screenWidth) / previewHeight);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        // 居中显示
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mPreviewSurface.setLayoutParams(params);
    }

    @Override
    public void openCamera() {
        // Returns early if a camera is already open, so the surfaceCreated and onResume paths can
        // both call this without opening it twice.
        if (null != camera) {
            return;
        }
        if (!hasCameraPermission()) {
            showPermissionDialog();
            return;
        }

        //取出默认的后置摄像头
        if (Camera.getNumberOfCameras() == 1) {
            cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        }

        try {
            // If opening fails, the dialog is shown on the assumption that the failure is a
            // permission problem; releaseCamera is a no-op here because the camera is still null.
            camera = Camera.open(cameraFacing);
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
            showPermissionDialog();
            return;
        }
        //初始化摄像头参数
        Camera.Parameters parameters = camera.getParameters();
        // Frames passed to the presenter are NV21 bytes at the 640x480 preview size.
        parameters.setPreviewFormat(ImageFormat.NV21);
        parameters.setPreviewSize(previewWidth, previewHeight);
        camera.setParameters(parameters);
        // 设置90度角，这样显示的预览就是正确的了
        camera.setDisplayOrientation(90);

        try {
            camera.setPreviewDisplay(mPreviewSurface.getHolder());
            camera.startPreview();
        } catch (IOException e) {
            // A failure here is only logged, and the preview callback is still installed below.
            e.printStackTrace();
        }
        camera.setPreviewCallback((data, c) -> onPreviewFrame(data, c));
    }

    private void onPreviewFrame(byte[] data, Camera c) {
        if (catchRequested) {
            // Cleared before dispatch, so a slow presenter call cannot cause the same tap to be
            // handled again on a later frame.
            catchRequested = false;
            if (isRegister) {
                presenter.registerFace(data, c);
            } else {
                presenter.checkFace(data, c);
            }
        }
    }

    @Override
    public void releaseCamera() {
        if (null != camera) {
            // The callback is removed before stopping and releasing, so no frame is delivered for
            // a released camera. Setting the field to null lets openCamera reopen it later and
            // makes repeated calls no-ops.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private boolean hasCameraPermission() {
        // Checks the permission for this process's own pid and uid.
        return checkPermission(Manifest.permission.CAMERA, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (accelerometer != null) {
            accelerometer.start();
        }
        // onPause released the camera; a surface that stayed alive gets no new surfaceCreated.
        if (surfaceAlive) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released on every pause and opened again on resume or surfaceCreated; the
        // surfaceDestroyed path may call this again harmlessly.
        releaseCamera();
        if (accelerometer != null) {
            accelerometer.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the createRequest call made in onCreate.
        presenter.destroyRequest();
    }

    private void showPermissionDialog() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("请允许应用访问相机")
                .setCancelText("取消")
                .setConfirmText("去开启")
                .showCancelButton(true)
                .setCancelClickListener(sweetAlertDialog -> dismissDialog(sweetAlertDialog))
                .setConfirmClickListener(sweetAlertDialog -> openPermissionSettings(sweetAlertDialog))
                .show();
    }

    private static void dismissDialog(SweetAlertDialog dialog) {
        dialog.dismiss();
    }

    private void openPermissionSettings(SweetAlertDialog dialog) {
        dialog.dismiss();
        String preRomKey = "sys_miui";
        // When the ROM key from BrandUtils equals the constant, a vendor permission-editor intent
        // is tried first. It is used only if some activity resolves it; otherwise the standard
        // app-details settings screen opens.
        boolean isMiui = TextUtils.equals(BrandUtils.getInstance().getRomKey(), preRomKey);
        if (isMiui) {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.putExtra("extra_pkgname", getPackageName());
            if (getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                startActivityForResult(intent, 0);
                return;
            }
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, 0);
    }
}
