/*
 * Stand-in for iFlytek MSC's face-verification request (com.iflytek.cloud.FaceRequest). No face
 * service or matcher exists here: the "auth_id"s registered ("sst" = "reg") in this process are
 * kept; registering one again fails with 10121, verifying ("sst" = "verify") one never registered
 * fails with 10116, and verifying a registered one answers verified without comparing faces.
 * Answers come on the main thread as the JSON the service sends, then onCompleted.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class FaceRequest {

    static final int ERROR_INVALID_DATA = 10109;
    static final int ERROR_NO_MODEL = 10116;
    static final int ERROR_REGISTERED = 10121;

    private static final Set<String> registered = new HashSet<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();

    public FaceRequest(Context context) {
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public int sendRequest(byte[] image, final RequestListener listener) {
        final String sst = parameters.get("sst");
        final String authId = parameters.get("auth_id");
        if (image == null || image.length == 0 || authId == null
                || !("reg".equals(sst) || "verify".equals(sst))) {
            return ERROR_INVALID_DATA;
        }
        final SpeechError error;
        synchronized (registered) {
            if ("reg".equals(sst)) {
                error = registered.add(authId) ? null : new SpeechError(ERROR_REGISTERED, "face already registered");
            } else {
                error = registered.contains(authId) ? null : new SpeechError(ERROR_NO_MODEL, "no face model registered");
            }
        }
        final byte[] buffer = ("{\"sst\":\"" + sst + "\",\"ret\":0,\"rst\":\"success\""
                + ("verify".equals(sst) ? ",\"verf\":true}" : "}")).getBytes(StandardCharsets.UTF_8);
        handler.post(() -> {
            if (error == null) {
                listener.onBufferReceived(buffer);
            }
            listener.onCompleted(error);
        });
        return 0;
    }

    public void destroy() {
    }
}
