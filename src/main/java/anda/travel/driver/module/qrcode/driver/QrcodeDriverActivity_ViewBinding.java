/*
 * Connects the activity's bound fields and click handlers to views found under source. The
 * constructor looks up each required view, casts it to the field's type, and attaches a long-click
 * listener that calls onLongClick and a debounced click listener that calls onViewClicked. unbind
 * nulls the fields, removes both listeners and clears target, so a second call throws
 * IllegalStateException.
 */
package anda.travel.driver.module.qrcode.driver;

import anda.travel.driver.R;
import anda.travel.driver.widget.SquareImageView;
import anda.travel.view.HeadView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QrcodeDriverActivity_ViewBinding<T extends QrcodeDriverActivity> implements Unbinder {
	protected T target;

	private View imgQrcodeView;
	private View tvTypeView;

	@UiThread
	public QrcodeDriverActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
		View view;
		// The description names both the field and the method, and it appears in the error if the
		// view is missing.
		view = Utils.findRequiredView(source, R.id.img_qrcode, "field 'mImgQrcode' and method 'onLongClick'");
		target.mImgQrcode = Utils.castView(view, R.id.img_qrcode, "field 'mImgQrcode'", SquareImageView.class);
		// The view is kept so unbind can remove its listener after the target's field is cleared.
		imgQrcodeView = view;
		view.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Returns the activity's result, so a true value consumes the long click.
				return target.onLongClick();
			}
		});
		target.mLayoutWaiting = Utils.findRequiredViewAsType(source, R.id.layout_waiting, "field 'mLayoutWaiting'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.tv_type, "field 'mTvType' and method 'onViewClicked'");
		target.mTvType = Utils.castView(view, R.id.tv_type, "field 'mTvType'", TextView.class);
		tvTypeView = view;
		// A debounced listener wraps onViewClicked, which also runs its own fast-click check.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mHeadView = null;
		target.mImgQrcode = null;
		target.mLayoutWaiting = null;
		target.mTvType = null;

		// The listeners are removed before the references are dropped so the views no longer call
		// back into the activity.
		imgQrcodeView.setOnLongClickListener(null);
		imgQrcodeView = null;
		tvTypeView.setOnClickListener(null);
		tvTypeView = null;

		this.target = null;
	}
}
