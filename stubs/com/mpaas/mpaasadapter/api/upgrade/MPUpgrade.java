/*
 * Stand-in for the mPaaS upgrade component (com.mpaas.mpaasadapter.api.upgrade). There is no
 * upgrade server here: the release it would announce is release.json beside this class (version,
 * status 202 single / 203 force / 204 multi, note, package). A version newer than the app's is a
 * new version; update copies the release's package into the app's downloads with progress.
 */
package com.mpaas.mpaasadapter.api.upgrade;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeDownloadCallback;
import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeForceExitCallback;
import com.alipay.mobile.android.security.upgrade.util.UpgradeConstants;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.mpaas.framework.adapter.api.MPFramework;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class MPUpgrade {
    /**
     * The callback is ignored here, whereas the mPaaS component keeps it for forced upgrades.
     */
    public void setForceExitCallback(UpgradeForceExitCallback callback) {
    }

    public int fastCheckHasNewVersion() {
        return fastGetClientUpgradeRes() != null ? UpgradeConstants.HAS_NEW_VERSION : UpgradeConstants.HAS_NO_NEW_VERSION;
    }

    public ClientUpgradeRes fastGetClientUpgradeRes() {
        JSONObject release = release();
        Context context = MPFramework.getApplicationContext();
        String current;
        try {
            current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (compare(release.getString("version"), current) <= 0) {
            return null;
        }
        ClientUpgradeRes res = new ClientUpgradeRes();
        res.resultStatus = release.getIntValue("status");
        res.guideMemo = release.getString("note");
        return res;
    }

    /** Copies the release's package on a thread of its own, as a download would run. */
    public void update(ClientUpgradeRes res, UpgradeDownloadCallback callback) {
        new Thread(() -> {
            String name = release().getString("package");
            Context context = MPFramework.getApplicationContext();
            File target = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
            callback.onPrepare();
            try (InputStream in = MPUpgrade.class.getResourceAsStream(name); OutputStream out = new FileOutputStream(target)) {
                int size = in.available();
                int copied = 0;
                byte[] buffer = new byte[64];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    copied += n;
                    callback.onProgress(copied * 100 / size);
                }
            } catch (IOException | RuntimeException e) {
                callback.onFailed(-1, String.valueOf(e.getMessage()));
                return;
            }
            callback.onFinish(target.getPath());
        }).start();
    }

    private static JSONObject release() {
        try (InputStream in = MPUpgrade.class.getResourceAsStream("release.json")) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Compares two dotted versions number by number. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
