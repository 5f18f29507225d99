/*
 * Butter Knife binding for the detail fragment's ViewHolder. The constructor finds thirteen views
 * under the given source view and writes each into the holder's matching field, and unbind() sets
 * those fields back to null. The holder can use its fields only after the constructor has run, and
 * each binding can be unbound only once.
 */
package anda.travel.driver.module.order.detail;

import anda.travel.driver.R;
import anda.travel.driver.widget.CircleImageView;
import anda.travel.view.TextViewPlus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AndaOrderDetailFragment$ViewHolder_ViewBinding<T extends AndaOrderDetailFragment.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AndaOrderDetailFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class. The quoted field name is used only in that exception's message.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvStatusNotice = Utils.findRequiredViewAsType(source, R.id.tv_status_notice, "field 'mTvStatusNotice'", TextView.class);
    target.mLayoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'mLayoutInfo'", LinearLayout.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvPriceDetail = Utils.findRequiredViewAsType(source, R.id.tv_price_detail, "field 'mTvPriceDetail'", TextView.class);
    target.mLayoutMore = Utils.findRequiredViewAsType(source, R.id.layout_more, "field 'mLayoutMore'", LinearLayout.class);
    // The tip and remark fields come from the generic ids tv_more1 and tv_more2, so renaming
    // either id in the layout breaks the matching lookup, not one named after the field.
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_more1, "field 'mTvTip'", TextViewPlus.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_more2, "field 'mTvRemark'", TextViewPlus.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAvatar = null;
    target.mIvPhone = null;
    target.mTvTime = null;
    target.mTvStart = null;
    target.mTvEnd = null;
    target.mTvStatus = null;
    target.mTvStatusNotice = null;
    target.mLayoutInfo = null;
    target.mTvPrice = null;
    target.mTvPriceDetail = null;
    target.mLayoutMore = null;
    target.mTvTip = null;
    target.mTvRemark = null;

    // Dropping the reference means this binding no longer holds on to the holder.
    this.target = null;
  }
}
