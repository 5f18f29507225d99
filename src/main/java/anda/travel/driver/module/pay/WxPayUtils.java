/*
 * Sends a WeChat Pay request built from a WxpayInfo. Each getInstance call replaces the shared
 * static context, IWXAPI and PayReq, while the singleton itself is created only once, so pay uses
 * whatever the latest getInstance call set up. pay stores the info and copies its fields into the
 * shared PayReq. It then writes the app id to AppConfig.wechatId, registers that id with the API
 * and sends the request. No result is returned here.
 */
package anda.travel.driver.module.pay;

import anda.travel.driver.common.AppConfig;
import anda.travel.driver.data.entity.WxpayInfo;
import anda.travel.utils.Logger;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxPayUtils {

    private static WxPayUtils instance;

    private static IWXAPI wxApi;
    private static Context appContext;

    static PayReq payRequest;
    private WxpayInfo wxpayInfo;

    /**
     * Runs on every call, even when instance already exists, so each call gets a fresh IWXAPI and
     * an empty PayReq for the singleton to use.
     */
    public static WxPayUtils getInstance(Context context) {
        appContext = context;
        wxApi = WXAPIFactory.createWXAPI(appContext, null);
        payRequest = new PayReq();

        if (instance == null) {
            synchronized (WxPayUtils.class) {
                if (instance == null) {
                    instance = new WxPayUtils();
                }
            }
        }
        return instance;
    }


    private void registerAndSend(WxpayInfo wxpayInfo) {
        // The app id from the payment info overwrites the global AppConfig.wechatId before
        // registration, so code reading that field afterwards sees this id.
        AppConfig.wechatId = wxpayInfo.getAppid();
        wxApi.registerApp(AppConfig.wechatId);
        wxApi.sendReq(payRequest);
    }

    public void pay(WxpayInfo wxpayInfo) {
        // A null info is only logged; nothing is registered or sent.
        if (wxpayInfo == null) {
            Logger.debug("WxPayUtils--传入的WxpayInfo为空");
            return;
        }
        // fillPayRequest reads this field, so it must be set before that call.
        this.wxpayInfo = wxpayInfo;
        fillPayRequest();//将传入的wxpayInfo数据塞进去
        registerAndSend(wxpayInfo);//注册并发送
    }

    private void fillPayRequest() {
        payRequest.appId = wxpayInfo.getAppid();
        payRequest.partnerId = wxpayInfo.getPartnerid();
        payRequest.prepayId = wxpayInfo.getPrepayid();
        // The package field of the info is read through getPkg and goes into packageValue.
        payRequest.packageValue = wxpayInfo.getPkg();
        payRequest.nonceStr = wxpayInfo.getNoncestr();
        payRequest.timeStamp = wxpayInfo.getTimestamp();
        payRequest.sign = wxpayInfo.getSign();
    }

}
