/*
 * Embeds a slider that steps a trip through four stages and keeps its label in line with order
 * events. Each completed slide raises index by one and sends it to the top H5 page as
 * orderStatusNativeToTiny. OrderEvents posted on EventBus set index and the label to the matching
 * stage. The view registers with EventBus when it is created and unregisters when the web view is
 * destroyed.
 */
package com.belbevo.dinggong.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.service.H5Service;
import com.mpaas.framework.adapter.api.MPFramework;
import com.belbevo.dinggong.R;
import com.belbevo.dinggong.event.OrderEvent;
import com.belbevo.dinggong.map.ANavigateBaseListener;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderSlideEmbedView extends ANavigateBaseListener {

  private SlideView slideView;
  private View view;
  /**
   * Slider labels by stage. An index of 0 to 3 picks a label, and the value sent after a slide is
   * one past the stage being shown.
   */
  private String[] status = {"开始行程", "到达上车点", "乘客已上车", "到达目的地"};
  private int index = 0;


  @Override
  public void onEmbedViewCreate(Context context, H5Page h5Page) {
    view = LayoutInflater.from(context).inflate(R.layout.view_orderslide, null);
    slideView = view.findViewById(R.id.order_slide_view);
    EventBus.getDefault().register(this);
    // A slide only reports to the page. The label and the slider change only when an OrderEvent
    // arrives.
    slideView.setOnSlideListener(() -> {
      index++;

      H5Service h5Service = MPFramework.getExternalService(H5Service.class.getName());
      H5Page topPage = h5Service.getTopH5Page();
      if (topPage != null) {
        // Caps the sent value at status.length, which is 4, one past the last label. For example,
        // sliding at stage 3 sends 4, and further slides keep sending 4.
        if (index > status.length) {
          index = status.length;
        }
        JSONObject param = new JSONObject();
        param.put("index", index);
        topPage.getBridge().sendDataWarpToWeb("orderStatusNativeToTiny", param, null);
      }
    });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMapEvent(OrderEvent orderEvent) {
    switch (orderEvent.type) {
      case OrderEvent.ORDER_UNSTART:
        index = 0;
        slideView.setContent(status[0]);
        slideView.resetView();
        break;
      case OrderEvent.ORDER_DEPART:
        index = 1;
        slideView.setContent(status[1]);
        slideView.resetView();
        break;
      case OrderEvent.ORDER_WAIT:
        index = 2;
        slideView.setContent(status[2]);
        slideView.resetView();
        break;

      case OrderEvent.ORDER_START:
        index = 3;
        slideView.setContent(status[3]);
        slideView.resetView();
        break;
    }
  }

  @Override
  public View getView(int width, int height, String viewId, String type, Map<String, String> params) {
    return view;
  }

  @Override
  public void onWebViewResume() {
    super.onWebViewResume();
  }

  @Override
  public void onWebViewPause() {
    super.onWebViewPause();
  }

  @Override
  public void onWebViewDestory() {
    super.onWebViewDestory();
    // Pairs with the register call in onEmbedViewCreate. Without it, the bus would keep delivering
    // order events to this view after its page is gone.
    EventBus.getDefault().unregister(this);
  }
}
