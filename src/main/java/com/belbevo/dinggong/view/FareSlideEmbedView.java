/*
 * Embeds a slide-to-confirm control for the fare in an H5 page. A completed slide sends
 * fareStatusNativeToTiny with index 0 to the top H5 page, then restores the label and resets the
 * slider so it can be used again. A "report" message from the page plays the order-complete voice
 * prompt.
 */
package com.belbevo.dinggong.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebula.view.MPBaseEmbedView;
import com.mpaas.framework.adapter.api.MPFramework;
import com.belbevo.dinggong.R;
import com.belbevo.dinggong.sound.SoundUtils;

import java.util.Map;

public class FareSlideEmbedView extends MPBaseEmbedView {

  private View view;
  private SlideView slideView;

  @Override
  public void onEmbedViewCreate(Context context, H5Page h5Page) {
    view = LayoutInflater.from(context).inflate(R.layout.view_fareslide, null);
    slideView = view.findViewById(R.id.fare_slide_view);
    // The label is set again before resetView, so the slider shows the confirm text after every
    // slide.
    slideView.setOnSlideListener(() -> {
      H5Service h5Service = MPFramework.getExternalService(H5Service.class.getName());
      H5Page topPage = h5Service.getTopH5Page();
      if (topPage != null) {
        JSONObject param = new JSONObject();
        param.put("index", 0);
        // The index is always 0 here. The page tells this event apart from the order slider's by
        // its event name.
        topPage.getBridge().sendDataWarpToWeb("fareStatusNativeToTiny", param, null);
      }
      slideView.setContent("确认费用");
      slideView.resetView();
    });
    slideView.setContent("确认费用");
  }

  @Override
  public View getView(int width, int height, String viewId, String type, Map<String, String> params) {
    return view;
  }

  @Override
  public void onReceivedMessage(String eventName, JSONObject data, H5BridgeContext bridgeContext) {

    // Requires a non-null event name. Names other than "report" are ignored.
    if (eventName.equals("report")){
      SoundUtils.getInstance().play(R.raw.speech_order_complete);
    }
  }

  @Override
  public void onWebViewResume() {
    // These lifecycle hooks only pass through to the base class, because this view holds nothing
    // to pause or release.
    super.onWebViewResume();
  }

  @Override
  public void onWebViewPause() {
    super.onWebViewPause();
  }

  @Override
  public void onWebViewDestory() {
    super.onWebViewDestory();
  }

}
