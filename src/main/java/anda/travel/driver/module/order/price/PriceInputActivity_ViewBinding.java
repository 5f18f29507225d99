/*
 * Wires a price-input activity to its layout: the constructor looks up each required view in
 * source, stores it in the activity's fields, and attaches click forwarding to three of them,
 * while unbind reverses all of it. The binding keeps the target and the three clickable views so
 * that unbind can null the activity's fields and then remove the listeners. Every click listener
 * forwards to the same target.onClick, so the activity tells the clicked view apart itself. A
 * single binding supports one unbind; calling it again throws.
 */
package anda.travel.driver.module.order.price;

import anda.travel.driver.R;
import anda.travel.driver.widget.PlusMinusView;
import anda.travel.driver.widget.slide.SlideView;
import anda.travel.view.HeadView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PriceInputActivity_ViewBinding<T extends PriceInputActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared as the last step of unbind; a null value marks the binding
   * as already released.
   */
  protected T target;

  /**
   * Kept apart from the target's fields because those are nulled first in unbind, yet the listener
   * still has to be removed from this view afterwards.
   */
  private View ivPhoneView;
  private View tvRuleView;
  private View tvSwitchView;

  @UiThread
  public PriceInputActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The description string names the field in the exception that ButterKnife raises when the id
    // is missing from source or the view has the wrong type, so a layout without this id fails
    // here at bind time.
    target.mPmHighway = Utils.findRequiredViewAsType(source, R.id.pm_highway, "field 'mPmHighway'", PlusMinusView.class);
    target.mPmBridge = Utils.findRequiredViewAsType(source, R.id.pm_bridge, "field 'mPmBridge'", PlusMinusView.class);
    target.mPmParking = Utils.findRequiredViewAsType(source, R.id.pm_parking, "field 'mPmParking'", PlusMinusView.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    View view;
    // A view that is both a bound field and a click source is looked up once, cast for the field,
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'mIvPhone' and method 'onClick'");
    target.mIvPhone = Utils.castView(view, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    ivPhoneView = view;
    // The debouncing listener drops a click that arrives before the main thread has run again
    // after an earlier one, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'mEtPrice'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View ruleView;
    ruleView = Utils.findRequiredView(source, R.id.tv_rule, "field 'mTvRule' and method 'onClick'");
    target.mTvRule = Utils.castView(ruleView, R.id.tv_rule, "field 'mTvRule'", TextView.class);
    tvRuleView = ruleView;
    ruleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    target.mSlideView = Utils.findRequiredViewAsType(source, R.id.slide_view, "field 'mSlideView'", SlideView.class);
    target.mTvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'mTvTag1'", TextView.class);
    target.mTvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'mTvTag2'", TextView.class);
    target.mTvTag3 = Utils.findRequiredViewAsType(source, R.id.tv_tag3, "field 'mTvTag3'", TextView.class);
    View switchView;
    switchView = Utils.findRequiredView(source, R.id.tv_switch, "field 'mTvSwitch' and method 'onClick'");
    target.mTvSwitch = Utils.castView(switchView, R.id.tv_switch, "field 'mTvSwitch'", TextView.class);
    tvSwitchView = switchView;
    switchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the null check and the clearing below work on one reference.
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mPmHighway = null;
    target.mPmBridge = null;
    target.mPmParking = null;
    target.mHeadView = null;
    target.mIvAvatar = null;
    target.mTvInfo = null;
    target.mIvPhone = null;
    target.mTvPrice = null;
    target.mEtPrice = null;
    target.mRecyclerView = null;
    target.mTvRule = null;
    target.mTvStart = null;
    target.mTvEnd = null;
    target.mSlideView = null;
    target.mTvTag1 = null;
    target.mTvTag2 = null;
    target.mTvTag3 = null;
    target.mTvSwitch = null;

    // Uses the stored view rather than target.mIvPhone, which is already null at this point.
    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;

    // Done last, so a second unbind call hits the null check above and throws.
    this.target = null;
  }
}
