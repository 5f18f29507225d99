/*
 * Binds MoreInputFragment's list field to the view with id lv_usual_sentences and clears it on
 * unbind, after which the binding cannot be reused.
 */
package anda.travel.driver.module.order.ongoing.chat;

import anda.travel.driver.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MoreInputFragment_ViewBinding<T extends MoreInputFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MoreInputFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException naming mListView if the id is missing from source or the view
    // is not a ListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_usual_sentences, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;

    this.target = null;
  }
}
