/*
 * Receives WeChat SDK callbacks: onCreate passes the launching intent to the API, which then calls
 * back onReq or onResp. A successful login response has its authorization code sent to the topmost
 * H5 page. It arrives there as a nativeWeixinLoginCallback event with a JSON body holding the
 * code.
 */
package com.belbevo.dinggong.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.service.H5Service;
import com.mpaas.framework.adapter.api.MPFramework;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Other responses, including cancelled or failed logins, send nothing to the page, and
        // finish still closes the activity in every case.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK && baseResp instanceof SendAuth.Resp) {
            //登录站点的操作
            String code = ((SendAuth.Resp) baseResp).code;
            H5Service h5Service = MPFramework.getExternalService(H5Service.class.getName());
            H5Page topH5Page = h5Service.getTopH5Page();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", code);
            topH5Page.getBridge().sendDataWarpToWeb("nativeWeixinLoginCallback", jsonObject, null);
        }
        finish();
    }

}
