/*
 * Binds the offline download fragment's views and routes clicks to its onClick(View). The
 * constructor looks up the list, the update-all, download-all and pause-all rows with their
 * labels, the bottom bar, the switch label and the empty-state layout. Each one is cast to its
 * field type, and a click listener is attached to the three rows and the switch. unbind clears
 * every field, detaches those four listeners and then drops the target, so it may run only once
 * per binding. Run the binding on the UI thread, as its annotation marks.
 */
package anda.travel.driver.module.offline;

import anda.travel.driver.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OfflineDownloadFragment_ViewBinding<T extends OfflineDownloadFragment> implements Unbinder {
  protected T target;

  private View viewLayoutUpdateall;

  private View viewLayoutDownloadall;

  private View viewLayoutPauseall;

  private View viewTvSwitch;

  @UiThread
  public OfflineDownloadFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Plain fields are fetched and cast in one step; a missing id or a wrong view type throws
    // while binding, and the message names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvUpdateall = Utils.findRequiredViewAsType(source, R.id.tv_updateall, "field 'mTvUpdateall'", TextView.class);
    // A clickable view is looked up once and then cast, so the same View object both fills the
    // field and is kept in viewLayoutUpdateall for unbind.
    view = Utils.findRequiredView(source, R.id.layout_updateall, "field 'mLayoutUpdateall' and method 'onClick'");
    target.mLayoutUpdateall = Utils.castView(view, R.id.layout_updateall, "field 'mLayoutUpdateall'", LinearLayout.class);
    viewLayoutUpdateall = view;
    // The debouncing listener suppresses a quick second tap, so one rapid double tap runs onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The update-all, download-all, pause-all and switch views all call this same method, so
        // onClick must branch on the view it is given.
        target.onClick(p0);
      }
    });
    target.mTvDownloadall = Utils.findRequiredViewAsType(source, R.id.tv_downloadall, "field 'mTvDownloadall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_downloadall, "field 'mLayoutDownloadall' and method 'onClick'");
    target.mLayoutDownloadall = Utils.castView(view, R.id.layout_downloadall, "field 'mLayoutDownloadall'", LinearLayout.class);
    viewLayoutDownloadall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPauseall = Utils.findRequiredViewAsType(source, R.id.tv_pauseall, "field 'mTvPauseall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_pauseall, "field 'mLayoutPauseall' and method 'onClick'");
    target.mLayoutPauseall = Utils.castView(view, R.id.layout_pauseall, "field 'mLayoutPauseall'", LinearLayout.class);
    viewLayoutPauseall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bottom bar has no listener, so unbind only needs to null its field.
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'mTvSwitch' and method 'onClick'");
    target.mTvSwitch = Utils.castView(view, R.id.tv_switch, "field 'mTvSwitch'", TextView.class);
    viewTvSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The empty-state layout is found here with every other view; this binding neither shows nor
    // hides it.
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException, because the first one sets target to null at
    // its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are cleared first so the fragment no longer holds views from the destroyed
    // layout.
    target.mRecyclerView = null;
    target.mTvUpdateall = null;
    target.mLayoutUpdateall = null;
    target.mTvDownloadall = null;
    target.mLayoutDownloadall = null;
    target.mTvPauseall = null;
    target.mLayoutPauseall = null;
    target.mLayoutBottom = null;
    target.mTvSwitch = null;
    target.mLayoutEmpty = null;

    // Detaching each listener drops the anonymous class's reference to the fragment. The private
    // view field is then nulled so the binding holds no views either.
    viewLayoutUpdateall.setOnClickListener(null);
    viewLayoutUpdateall = null;
    viewLayoutDownloadall.setOnClickListener(null);
    viewLayoutDownloadall = null;
    viewLayoutPauseall.setOnClickListener(null);
    viewLayoutPauseall = null;
    viewTvSwitch.setOnClickListener(null);
    viewTvSwitch = null;

    // Setting target to null last is what lets the guard above detect a repeated unbind.
    this.target = null;
  }
}
