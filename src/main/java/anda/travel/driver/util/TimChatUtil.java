package anda.travel.driver.util;

import anda.travel.utils.Logger;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

/**
 * Chat with the passenger over Tencent IM.
 */
public class TimChatUtil {

    private static int sdkAppId;

    /**
     * Keeps the IM application id that the later IM calls use.
     */
    public static void init(int appId) {
        sdkAppId = appId;
    }

    /**
     * Signs the driver out of IM; a failure is only logged.
     */
    public static void logout() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Logger.error("TimChatUtil#logout(): " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
            }
        });
    }
}
