/*
 * Binds FaceCheckActivity's catch and ignore texts, head and notice texts, preview SurfaceView and
 * mask image. Taps on catch and ignore go to the activity's onViewClicked, which receives the
 * tapped View to tell them apart. Both clickable views are kept so unbind can clear their
 * listeners. target marks the binding as live, so a second unbind throws.
 */
package anda.travel.driver.module.face;

import anda.travel.driver.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FaceCheckActivity_ViewBinding<T extends FaceCheckActivity> implements Unbinder {
  protected T target;

  private View viewTvCatch;

  private View viewTvIgnore;

  @UiThread
  public FaceCheckActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type fails here, at creation rather than on first use, with a
    // message naming the field.
    view = Utils.findRequiredView(source, R.id.tv_catch, "field 'mTvCatch' and method 'onViewClicked'");
    target.mTvCatch = Utils.castView(view, R.id.tv_catch, "field 'mTvCatch'", TextView.class);
    viewTvCatch = view;
    // Debounced: a fast second tap is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ignore, "field 'mTvIgnore' and method 'onViewClicked'");
    target.mTvIgnore = Utils.castView(view, R.id.tv_ignore, "field 'mTvIgnore'", TextView.class);
    viewTvIgnore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'mTvHead'", TextView.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    target.mPreviewSurface = Utils.findRequiredViewAsType(source, R.id.sfv_preview, "field 'mPreviewSurface'", SurfaceView.class);
    target.mImgMask = Utils.findRequiredViewAsType(source, R.id.img_mask, "field 'mImgMask'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCatch = null;
    target.mTvIgnore = null;
    target.mTvHead = null;
    target.mTvNotice = null;
    target.mPreviewSurface = null;
    target.mImgMask = null;

    // The listeners hold target, so clearing them lets the activity be collected while the views
    // remain.
    viewTvCatch.setOnClickListener(null);
    viewTvCatch = null;
    viewTvIgnore.setOnClickListener(null);
    viewTvIgnore = null;

    this.target = null;
  }
}
