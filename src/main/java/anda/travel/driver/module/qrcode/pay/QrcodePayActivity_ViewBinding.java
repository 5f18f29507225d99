/*
 * Binds and clears the activity's header and QR image views. The constructor looks both up by id
 * in the given root view, and unbind nulls them so the activity keeps no views after unbinding.
 */
package anda.travel.driver.module.qrcode.pay;

import anda.travel.driver.R;
import anda.travel.driver.widget.SquareImageView;
import anda.travel.view.HeadView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class QrcodePayActivity_ViewBinding<T extends QrcodePayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QrcodePayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or of another type, naming the field in
    // the message.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mImgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'mImgQrcode'", SquareImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mImgQrcode = null;

    this.target = null;
  }
}
