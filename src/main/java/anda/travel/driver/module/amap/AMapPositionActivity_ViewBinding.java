/*
 * Binds AMapPositionActivity's head view and map view from its layout. There are no click
 * handlers, so unbind only clears the two fields and the target, and a second call throws.
 */
package anda.travel.driver.module.amap;

import anda.travel.driver.R;
import anda.travel.view.HeadView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

public class AMapPositionActivity_ViewBinding<T extends AMapPositionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AMapPositionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    // Creation fails if map_view is missing or is not an AMap MapView.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mMapView = null;

    this.target = null;
  }
}
