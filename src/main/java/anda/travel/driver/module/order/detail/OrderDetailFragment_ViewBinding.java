/*
 * Butter Knife binding for OrderDetailFragment. The constructor finds every view the fragment uses
 * under the source view and writes each into its field. It also gives nine of them (phone, four
 * tags, continue, begin, price and price detail) a debounced listener that calls the fragment's
 * onClick. unbind() undoes both: it nulls the fragment's fields, removes each listener through the
 * references kept here, and forgets the target. It is marked for the UI thread and may run only
 * once per binding.
 */
package anda.travel.driver.module.order.detail;

import anda.travel.driver.R;
import anda.travel.driver.widget.CircleImageView;
import anda.travel.view.HeadView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderDetailFragment_ViewBinding<T extends OrderDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is also kept here, because unbind() clears the target's fields before it
   * removes the listeners and needs its own reference to reach them.
   */
  private View viewIvPhone;

  private View viewTvTag1;

  private View viewTvTag2;

  private View viewTvTag3;

  private View viewTvTag4;

  private View viewTvContinue;

  private View viewTvBegin;

  private View viewTvPrice;

  private View viewTvPriceDetail;

  @UiThread
  public OrderDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every clickable lookup: the view is found untyped first, so the same instance can
    // be cast into the field and also kept for unbind().
    View view;
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mLayoutDetail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'mLayoutDetail'", LinearLayout.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    // The message names both the field and onClick, because a missing view would break the field
    // and the click handler alike.
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'mIvPhone' and method 'onClick'");
    target.mIvPhone = Utils.castView(view, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    viewIvPhone = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks until the main thread has
    // run its re-enable step, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same target.onClick, so the fragment has to tell them
        // apart by the view passed in.
        target.onClick(p0);
      }
    });
    // Dividers are bound as plain View with no cast, so any view type with this id is accepted.
    target.mDivider1 = Utils.findRequiredView(source, R.id.divider1, "field 'mDivider1'");
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    // The four tag labels are found by camel-case ids (tvTag1 to tvTag4), unlike the snake-case
    // ids around them. The layout must use exactly these names.
    view = Utils.findRequiredView(source, R.id.tvTag1, "field 'mTvTag1' and method 'onClick'");
    target.mTvTag1 = Utils.castView(view, R.id.tvTag1, "field 'mTvTag1'", TextView.class);
    viewTvTag1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDivider2 = Utils.findRequiredView(source, R.id.divider2, "field 'mDivider2'");
    view = Utils.findRequiredView(source, R.id.tvTag2, "field 'mTvTag2' and method 'onClick'");
    target.mTvTag2 = Utils.castView(view, R.id.tvTag2, "field 'mTvTag2'", TextView.class);
    viewTvTag2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDivider3 = Utils.findRequiredView(source, R.id.divider3, "field 'mDivider3'");
    view = Utils.findRequiredView(source, R.id.tvTag3, "field 'mTvTag3' and method 'onClick'");
    target.mTvTag3 = Utils.castView(view, R.id.tvTag3, "field 'mTvTag3'", TextView.class);
    viewTvTag3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTag4, "field 'mTvTag4' and method 'onClick'");
    target.mTvTag4 = Utils.castView(view, R.id.tvTag4, "field 'mTvTag4'", TextView.class);
    viewTvTag4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Continue and begin are separate clickable views that both call onClick, so the fragment
    // decides what each one does.
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'mTvContinue' and method 'onClick'");
    target.mTvContinue = Utils.castView(view, R.id.tv_continue, "field 'mTvContinue'", TextView.class);
    viewTvContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_begin, "field 'mTvBegin' and method 'onClick'");
    target.mTvBegin = Utils.castView(view, R.id.tv_begin, "field 'mTvBegin'", TextView.class);
    viewTvBegin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The price text is clickable in its own right, as is the price detail view bound after
    // mLlPrice.
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'mTvPrice' and method 'onClick'");
    target.mTvPrice = Utils.castView(view, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    viewTvPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mLlPrice has no listener, so unbind() only nulls its field and has no listener to remove.
    target.mLlPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'mLlPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_price_detail, "field 'mTvPriceDetail' and method 'onClick'");
    target.mTvPriceDetail = Utils.castView(view, R.id.tv_price_detail, "field 'mTvPriceDetail'", TextView.class);
    viewTvPriceDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last lookup; it has no listener, so it has no view reference kept for unbind().
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mLayoutDetail = null;
    target.mIvAvatar = null;
    target.mTvInfo = null;
    target.mIvPhone = null;
    target.mDivider1 = null;
    target.mTvTime = null;
    target.mTvType = null;
    target.mTvStatus = null;
    target.mTvStart = null;
    target.mTvEnd = null;
    target.mTvTag1 = null;
    target.mDivider2 = null;
    target.mTvTag2 = null;
    target.mDivider3 = null;
    target.mTvTag3 = null;
    target.mTvTag4 = null;
    target.mTvContinue = null;
    target.mTvBegin = null;
    target.mTvPrice = null;
    target.mLlPrice = null;
    target.mTvPriceDetail = null;
    target.mTvMore = null;

    // Removing the listeners drops the anonymous classes that hold target, so a view that outlives
    // the fragment does not keep the fragment reachable.
    viewIvPhone.setOnClickListener(null);
    viewIvPhone = null;
    viewTvTag1.setOnClickListener(null);
    viewTvTag1 = null;
    viewTvTag2.setOnClickListener(null);
    viewTvTag2 = null;
    viewTvTag3.setOnClickListener(null);
    viewTvTag3 = null;
    viewTvTag4.setOnClickListener(null);
    viewTvTag4 = null;
    viewTvContinue.setOnClickListener(null);
    viewTvContinue = null;
    viewTvBegin.setOnClickListener(null);
    viewTvBegin = null;
    viewTvPrice.setOnClickListener(null);
    viewTvPrice = null;
    viewTvPriceDetail.setOnClickListener(null);
    viewTvPriceDetail = null;

    this.target = null;
  }
}
