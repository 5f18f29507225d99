/*
 * Connects QrcodeOrderActivity's fields to views in the source layout and sends clicks to its
 * handlers. The constructor finds each required view and fails if one is missing or of the wrong
 * type. It then attaches debouncing click listeners to the two address rows and the fare row.
 * unbind undoes all of it and may be called once.
 */
package anda.travel.driver.module.qrcode.order;

import anda.travel.driver.R;
import anda.travel.driver.widget.slide.SlideView;
import anda.travel.view.HeadView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QrcodeOrderActivity_ViewBinding<T extends QrcodeOrderActivity> implements Unbinder {
  protected T target;

  private View layoutStartView;

  private View layoutEndView;

  private View llFareView;

  @UiThread
  public QrcodeOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mSlideView = Utils.findRequiredViewAsType(source, R.id.slide_view, "field 'mSlideView'", SlideView.class);
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
    target.mTvStartDetail = Utils.findRequiredViewAsType(source, R.id.tv_start_detail, "field 'mTvStartDetail'", TextView.class);
    View view;
    // The row is kept in the typed field and in layoutStartView, so unbind can still clear its
    // listener after nulling the field.
    view = Utils.findRequiredView(source, R.id.layout_start, "field 'mLayoutStart' and method 'onViewClicked'");
    target.mLayoutStart = Utils.castView(view, R.id.layout_start, "field 'mLayoutStart'", LinearLayout.class);
    layoutStartView = view;
    // Drops repeat clicks that arrive too soon after one already handled, so a quick double tap
    // opens the address picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    target.mTvEndDetail = Utils.findRequiredViewAsType(source, R.id.tv_end_detail, "field 'mTvEndDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_end, "field 'mLayoutEnd' and method 'onViewClicked'");
    target.mLayoutEnd = Utils.castView(view, R.id.layout_end, "field 'mLayoutEnd'", LinearLayout.class);
    layoutEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    // The fare row has no field, so only llFareView keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.ll_fare, "method 'onClick'");
    llFareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, since the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mSlideView = null;
    target.mTvStart = null;
    target.mTvStartDetail = null;
    target.mLayoutStart = null;
    target.mTvEnd = null;
    target.mTvEndDetail = null;
    target.mLayoutEnd = null;
    target.mTvPrice = null;

    layoutStartView.setOnClickListener(null);
    layoutStartView = null;
    layoutEndView.setOnClickListener(null);
    layoutEndView = null;
    llFareView.setOnClickListener(null);
    llFareView = null;

    this.target = null;
  }
}
