/*
 * Fetches remote configuration from a URL and passes the body text to the ParseUtils singleton,
 * which parses and keeps it. loadConfig returns at once because OkHttp runs the request on its own
 * threads, so callers read the outcome later through ParseUtils.getConfig.
 */
package anda.travel.driver.configurl;

import anda.travel.utils.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 加载远程配置，交给 ParseUtils 解析
 */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    private final OkHttpClient client = new OkHttpClient();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void loadConfig(String url) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.error("ConfigManager#loadConfig(): " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing the response releases the connection; a failed or non-2xx reply is only
                // logged and keeps any earlier config.
                try (Response body = response) {
                    if (body.isSuccessful()) {
                        ParseUtils.getInstance().parse(body.body().string());
                    } else {
                        Logger.error("ConfigManager#loadConfig(): " + body.code());
                    }
                }
            }
        });
    }
}
