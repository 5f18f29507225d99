/*
 * Builds a Retrofit instance whose OkHttp client stamps every request with appid and token
 * headers. Replies go through the FastJson converter, and calls come back as RxJava observables.
 * appid is a static value set through setAppid, while the token is read from SP on every request.
 */
package anda.travel.network;

import anda.travel.driver.api.ApiConfig;
import anda.travel.network.converter.FastJsonConverterFactory;
import anda.travel.utils.SP;

import android.text.TextUtils;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * 构建访问服务器的 Retrofit：每个请求带上 appid 与登录后保存的 token
 */
public class RetrofitRequestTool {

    public static final String KEY_TOKEN = "TOKEN";

    private static String key;
    private static String appid;

    public static void setKey(String key) {
        RetrofitRequestTool.key = key;
    }

    public static void setAppid(String appid) {
        RetrofitRequestTool.appid = appid;
    }

    public static String getToken(SP sp) {
        return sp.getString(KEY_TOKEN);
    }

    public static Retrofit getRetrofit(SP sp) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // Read per request, not when the client is built, so a token saved after login
                    // is sent by an already built Retrofit.
                    String token = getToken(sp);
                    // header replaces any value the request already had; a null or empty appid or
                    // token is sent as an empty header, not left out.
                    return chain.proceed(chain.request().newBuilder()
                            .header("appid", TextUtils.isEmpty(appid) ? "" : appid)
                            .header("token", TextUtils.isEmpty(token) ? "" : token)
                            .build());
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(ApiConfig.getHost())
                .client(client)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
