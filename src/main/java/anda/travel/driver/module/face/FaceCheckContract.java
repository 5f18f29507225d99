/*
 * Defines the view and presenter pair for the face screen. The presenter receives raw preview
 * frames together with their camera, and the view exposes the title, mask, mode-switch, finish and
 * camera-control callbacks that the presenter uses.
 */
package anda.travel.driver.module.face;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;

public interface FaceCheckContract {

    interface View extends IBaseView<Presenter> {

        void showMask(Bitmap bitmap);

        void updateTitles(boolean isRegister);

        void onCheckPassed();

        void onCheckDone();

        Context currentContext();

        void switchToCheck();

        void switchToRegister();

        void initPreview();

        void openCamera();

        void releaseCamera();

    }

    interface Presenter extends IBasePresenter {

        /**
         * data is a single raw preview frame, passed with the camera that produced it.
         */
        void registerFace(byte[] data, Camera camera);

        void checkFace(byte[] data, Camera camera);

    }
}
