/*
 * Connects a DebugMessageFragment to its layout. Two RecyclerViews go into mRecUnread and mRecAll.
 * Each of six buttons gets a debouncing listener that passes the clicked view to the fragment's
 * single onClick, which must tell the buttons apart by that view. Each button is also kept in its
 * own field so that unbind can remove its listener. unbind clears the list fields, then the
 * listeners, and finally target.
 */
package anda.travel.driver.module.main.debug;

import anda.travel.driver.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DebugMessageFragment_ViewBinding<T extends DebugMessageFragment> implements Unbinder {
  protected T target;

  /**
   * Button references kept only for unbind; they are null once the bindings are cleared.
   */
  private View viewBtnAdd;

  private View viewBtnRead;

  private View viewBtnDelete;

  private View viewBtnRefresh;

  private View viewBtnInitPage;

  private View viewBtnNextPage;

  @UiThread
  public DebugMessageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without these lists fails here rather than later.
    target.mRecUnread = Utils.findRequiredViewAsType(source, R.id.recUnread, "field 'mRecUnread'", RecyclerView.class);
    target.mRecAll = Utils.findRequiredViewAsType(source, R.id.recAll, "field 'mRecAll'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'onClick'");
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that the fragment can branch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRead, "method 'onClick'");
    viewBtnRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelete, "method 'onClick'");
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRefresh, "method 'onClick'");
    viewBtnRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInitPage, "method 'onClick'");
    viewBtnInitPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNextPage, "method 'onClick'");
    viewBtnNextPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecUnread = null;
    target.mRecAll = null;

    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewBtnRead.setOnClickListener(null);
    viewBtnRead = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
    viewBtnInitPage.setOnClickListener(null);
    viewBtnInitPage = null;
    viewBtnNextPage.setOnClickListener(null);
    viewBtnNextPage = null;

    // Cleared last, so the check above keeps holding until every other reference is gone.
    this.target = null;
  }
}
