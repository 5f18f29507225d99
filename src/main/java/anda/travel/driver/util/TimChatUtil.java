package anda.travel.driver.util;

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
}
