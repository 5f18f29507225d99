/*
 * Stand-in for Tencent IM's manager (com.tencent.imsdk.TIMManager). There is no IM server: a login
 * with a user id and a signature succeeds locally (an empty one fails with 6017, invalid
 * parameters), and the logged-in user is kept until logout; callbacks come on the main thread.
 */
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TIMManager {

    static final int ERROR_INVALID_PARAMETERS = 6017;

    private static final TIMManager instance = new TIMManager();

    private String loginUser;

    public static TIMManager getInstance() {
        return instance;
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    /**
     * Here any non-empty signature is accepted without reaching a server; the real SDK checks the
     * signature with the IM server, so a wrong one fails.
     */
    public void login(final String identifier, String userSig, final TIMCallBack callback) {
        final boolean valid = !TextUtils.isEmpty(identifier) && !TextUtils.isEmpty(userSig);
        if (valid) {
            synchronized (this) {
                loginUser = identifier;
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (valid) {
                callback.onSuccess();
            } else {
                callback.onError(ERROR_INVALID_PARAMETERS, "user id or signature is empty");
            }
        });
    }

    public void logout(final TIMCallBack callback) {
        synchronized (this) {
            loginUser = null;
        }
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }
}
