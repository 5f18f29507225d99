/*
 * Drives face enrollment and face verification for the signed-in driver. registerFace and
 * checkFace each turn one NV21 camera preview frame into an upright JPEG, fetch the driver record,
 * derive an auth id from its uuid and hand the image to the shared faceRequest with sst set to reg
 * or verify. The outcome comes back later through the RequestListener callbacks: onBufferReceived
 * routes the JSON reply by its sst field, and onCompleted handles errors. createRequest has to run
 * before either upload, since both send paths call faceRequest directly.
 */
package anda.travel.driver.module.face;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.entity.DriverEntity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.util.FaceCheckUtils;
import anda.travel.utils.Logger;
import anda.travel.utils.RxUtil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.cloud.FaceRequest;
import com.iflytek.cloud.RequestListener;
import com.iflytek.cloud.SpeechError;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

import javax.inject.Inject;

public class FaceCheckPresenter extends BasePresenter implements FaceCheckContract.Presenter , RequestListener {

    /**
     * Shared by both upload paths and assigned only in createRequest; each send overwrites its
     * auth_id and sst parameters just before sending, so the most recent send's parameters are the
     * ones in force.
     */
    private FaceRequest faceRequest;

    FaceCheckContract.View view;
    UserRepository userRepository;

    @Inject
    public FaceCheckPresenter(FaceCheckContract.View view, UserRepository userRepository) {
        this.view = view;
        this.userRepository = userRepository;
    }

    /**
     * Builds the client from the view's context; it must exist before registerFace or checkFace
     * reach their send step.
     */
    public void createRequest() {
        faceRequest = new FaceRequest(view.currentContext());
        Logger.error("-----> mFaceRequest = " + faceRequest);
    }

    /**
     * The null check lets this run even if createRequest never did; any exception from destroy is
     * logged and swallowed rather than passed on.
     */
    public void destroyRequest() {
        try {
            if (faceRequest != null) {
                faceRequest.destroy();
            }
        } catch (Exception e) {
            Logger.error("-----> " + e.getMessage());
        }
    }

    @Override
    public void registerFace(byte[] data, Camera camera) {
        // The preview size sets the frame bounds, so data must be an NV21 buffer of exactly that
        // width and height.
        Camera.Size size = camera.getParameters().getPreviewSize();
        YuvImage image = new YuvImage(data, ImageFormat.NV21, size.width, size.height, null);
        if (image == null) {
            view.toast("未获取到图片");
            return;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // This first pass at quality 80 only exists so BitmapFactory can decode the frame into a
        // Bitmap; the bytes actually uploaded are re-encoded at quality 100 after rotation.
        image.compressToJpeg(new Rect(0, 0, size.width, size.height), 80, stream);
        Bitmap bmp = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());

        // rotate the preview frame upright before uploading
        int angle = 270;
        Matrix matrix = new Matrix();
        matrix.preRotate(angle);
        // Rotating by 270 degrees swaps the dimensions, so a 640x480 preview frame becomes a
        // 480x640 bitmap; the true flag turns on filtering for the transformed pixels.
        Bitmap bitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] byteArray = baos.toByteArray();

        // The image bytes are ready before subscribing, so the chain only looks up the driver,
        // turns the uuid into an auth id and sends. The recognition result does not come to this
        // subscriber; it arrives through onBufferReceived or onCompleted.
        subscriptions.add(userRepository.getUserInfo()
                .compose(RxUtil.ioToMainTransformer())
                 .doOnSubscribe(() -> onRegisterStart())
                .map(driver -> registerAuthId(driver))
                .map(authId -> sendRegister(byteArray, authId))
                .subscribe(
                        result -> onRegisterSent(result),
                        error -> onRegisterError(error)
                ));
    }

    /**
     * Must derive the same auth_id as verifyAuthId, or verification will look up a different id than
     * the one registered.
     */
    private static String registerAuthId(DriverEntity driver) {
        return FaceCheckUtils.getAuthId(driver.uuid);
    }

    /**
     * Runs when the chain is subscribed, before the driver lookup starts.
     */
    final void onRegisterStart() {
        view.updateTitles(false);
    }

    private static void onRegisterSent(Integer result) {
    }

    /**
     * Passes this presenter as the listener, which ties the reply to onBufferReceived and
     * onCompleted. A return of 0 lets the chain finish normally; any other code is thrown as an
     * Error carrying that code, ending the chain in onRegisterError instead.
     */
    private Integer sendRegister(byte[] byteArray, String authId) {
        faceRequest.setParameter("auth_id", authId);
        faceRequest.setParameter("sst", "reg");
        int ret = faceRequest.sendRequest(byteArray, this);
        if (ret != 0) {
            throw new Error("出现错误：" + ret);
        }
        return ret;
    }

    /**
     * Clears the loading view, then reports through the shared network-error helper with the
     * repository.
     */
    private void onRegisterError(Throwable error) {
        view.hideLoadingView();
        showNetworkError(error, R.string.network_error, view, userRepository);
    }

    /**
     * Prepares the frame exactly as registerFace does; only the sst value and the error handler
     * differ.
     */
    @Override
    public void checkFace(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        YuvImage image = new YuvImage(data, ImageFormat.NV21, size.width, size.height, null);
        if (image == null) {
            view.toast("未获取到图片");
            return;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, size.width, size.height), 80, stream);

        Bitmap srcBmp = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());

        // rotate the preview frame upright before uploading
        int angle = 270;
        Matrix matrix = new Matrix();
        matrix.preRotate(angle);
        Bitmap bitmap = Bitmap.createBitmap(srcBmp, 0, 0, srcBmp.getWidth(), srcBmp.getHeight(), matrix, true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] byteArray = baos.toByteArray();

        subscriptions.add(userRepository.getUserInfo()
                .compose(RxUtil.ioToMainTransformer())
                .doOnSubscribe(this::onVerifyStart)
                .map(FaceCheckPresenter::verifyAuthId)
                .map(authId -> sendVerify(byteArray, authId))
                .subscribe(
                        FaceCheckPresenter::onVerifySent,
                        this::onVerifyError
                ));
    }

    final void onVerifyStart() {
        view.updateTitles(false);
    }

    /**
     * Must match registerAuthId; see there.
     */
    private static String verifyAuthId(DriverEntity driver) {
        return FaceCheckUtils.getAuthId(driver.uuid);
    }

    private static void onVerifySent(Integer result) {
    }

    /**
     * Same contract as sendRegister, with sst set to verify so that a reply carrying sst verify is
     * routed to handleVerifyResult.
     */
    private Integer sendVerify(byte[] byteArray, String authId) {
        faceRequest.setParameter("auth_id", authId);
        faceRequest.setParameter("sst", "verify");
        int ret = faceRequest.sendRequest(byteArray, this);
        if (ret != 0) {
            throw new Error("出现错误：" + ret);
        }
        return ret;
    }

    private void onVerifyError(Throwable error) {
        view.hideLoadingView();
        showNetworkError(error, R.string.network_error, view, userRepository);
    }

    @Override
    public void onEvent(int eventType, Bundle params) {

    }

    @Override
    public void onBufferReceived(byte[] data) {
        // The loading view is hidden first, whatever the payload turns out to be.
        view.hideLoadingView();
        String result = null;
        // If decoding fails, result stays null and falls into the empty check below.
        try {
            result = new String(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(result)) {
            view.toast("操作失败！");
            return;
        }
        Logger.error("-----> result = " + result);
        JSONObject object = JSON.parseObject(result);
        // The reply's sst field picks the handler; a reply with any other sst, or none, is logged
        // and otherwise ignored.
        String sst = object.getString("sst");
        if ("reg".equals(sst)) {
            handleRegisterResult(object);
        } else if ("verify".equals(sst)) {
            handleVerifyResult(object);
        }
    }

    @Override
    public void onCompleted(SpeechError error) {
        // A null error means nothing more happens here; successful replies are handled in
        // onBufferReceived.
        view.hideLoadingView();
        if (error != null) {
            switch (error.getErrorCode()) {
                // Code 10121 moves the view to the verification step.
                case 10121:
                    view.toast("人脸识别已注册，请重新刷脸出车");
                    view.switchToCheck();
                    break;
                default:
                    String message = error.getPlainDescription(true);

                    // Code 10116, or a description containing the given text, sends the driver to
                    // registration; any other error shows its plain description as the toast.
                    if (error.getErrorCode() == 10116 || message.contains("模型数据不存在")) {
                        view.toast("请先进行人脸识别注册");
                        view.switchToRegister();
                    } else {
                        view.toast(message);
                    }
            }
        }
    }

    private void handleRegisterResult(JSONObject object) {
        // getInteger is unboxed into an int, so the reply is expected to carry ret.
        int ret = object.getInteger("ret");
        if (ret != 0) {
            view.toast("注册失败");
            return;
        }

        // Success needs both ret == 0 and rst "success". Anything else shows the same failure
        // toast. A registered face still has to pass the check before the driver goes on duty.
        if ("success".equals(object.get("rst"))) {
            view.toast("注册成功");
            view.switchToCheck();
        } else {
            view.toast("注册失败");
        }
    }

    private void handleVerifyResult(JSONObject object) {
        // As in handleRegisterResult, a nonzero ret ends here with the failure toast.
        int ret = object.getInteger("ret");
        if (ret != 0) {
            view.toast("验证失败");
            return;
        }

        if ("success".equals(object.get("rst"))) {
            // verf is read only once ret is 0 and rst is success; only a true value calls
            // onCheckDone, while false shows the not-the-same-person toast.
            boolean verified = object.getBoolean("verf");
            if (verified) {
                view.toast("验证通过");
                view.onCheckDone();
            } else {
                view.toast("验证不通过，请确保是本人");
            }
        } else {
            view.toast("验证失败");
        }
    }
}
