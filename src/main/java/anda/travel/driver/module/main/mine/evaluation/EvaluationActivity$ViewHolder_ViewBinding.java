/*
 * Fills the score header's holder fields from source when constructed, and empties them again in
 * unbind. The holder's fields must not be private, since they are set from this class. A binding
 * is used once: after unbind, target is null and any second unbind throws.
 */
package anda.travel.driver.module.main.mine.evaluation;

import anda.travel.driver.R;
import anda.travel.driver.widget.Start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the score header of EvaluationActivity (its nested ViewHolder).
 */
public class EvaluationActivity$ViewHolder_ViewBinding<T extends EvaluationActivity.ViewHolder> implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, which marks the binding as spent.
   */
  protected T target;

  @UiThread
  public EvaluationActivity$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup needs the id inside source and a view of the given type. If either is wrong it
    // throws and names the field from its text, so a layout change shows up when the binding is
    // created rather than as a null later.
    target.mTvAverageScore = Utils.findRequiredViewAsType(source, R.id.tv_average_score, "field 'mTvAverageScore'", TextView.class);
    target.mTvCumulativeScore = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_score, "field 'mTvCumulativeScore'", TextView.class);
    target.mTvCumulativeOrder = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_order, "field 'mTvCumulativeOrder'", TextView.class);
    // One text view per star level, 1 to 5, each with its own id.
    target.mTvStartLevel1 = Utils.findRequiredViewAsType(source, R.id.tv_start_level_1, "field 'mTvStartLevel1'", TextView.class);
    target.mTvStartLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_start_level_2, "field 'mTvStartLevel2'", TextView.class);
    target.mTvStartLevel3 = Utils.findRequiredViewAsType(source, R.id.tv_start_level_3, "field 'mTvStartLevel3'", TextView.class);
    target.mTvStartLevel4 = Utils.findRequiredViewAsType(source, R.id.tv_start_level_4, "field 'mTvStartLevel4'", TextView.class);
    target.mTvStartLevel5 = Utils.findRequiredViewAsType(source, R.id.tv_start_level_5, "field 'mTvStartLevel5'", TextView.class);
    // mStart is the Start widget, the same type EvaluationAdapter sets with setLevel.
    target.mStart = Utils.findRequiredViewAsType(source, R.id.start, "field 'mStart'", Start.class);
    target.mRvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'mRvTag'", RecyclerView.class);
    // The order-count text views follow the same 1-to-5 numbering as the level labels above.
    target.mTvStartLevel1OrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_start_level_1_order_number, "field 'mTvStartLevel1OrderNumber'", TextView.class);
    target.mTvStartLevel2OrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_start_level_2_order_number, "field 'mTvStartLevel2OrderNumber'", TextView.class);
    target.mTvStartLevel3OrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_start_level_3_order_number, "field 'mTvStartLevel3OrderNumber'", TextView.class);
    target.mTvStartLevel4OrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_start_level_4_order_number, "field 'mTvStartLevel4OrderNumber'", TextView.class);
    target.mTvStartLevel5OrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_start_level_5_order_number, "field 'mTvStartLevel5OrderNumber'", TextView.class);
    // The progress bars are bound from 5 down to 1; the order changes nothing, since each field
    // still matches its own id.
    target.mProgressBar5 = Utils.findRequiredViewAsType(source, R.id.progress_bar5, "field 'mProgressBar5'", ProgressBar.class);
    target.mProgressBar4 = Utils.findRequiredViewAsType(source, R.id.progress_bar4, "field 'mProgressBar4'", ProgressBar.class);
    target.mProgressBar3 = Utils.findRequiredViewAsType(source, R.id.progress_bar3, "field 'mProgressBar3'", ProgressBar.class);
    target.mProgressBar2 = Utils.findRequiredViewAsType(source, R.id.progress_bar2, "field 'mProgressBar2'", ProgressBar.class);
    target.mProgressBar1 = Utils.findRequiredViewAsType(source, R.id.progress_bar1, "field 'mProgressBar1'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so a second call throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field drops the holder's references to the views, so a holder that outlives
    // them does not keep them alive. Code that reads these fields after unbind sees null.
    target.mTvAverageScore = null;
    target.mTvCumulativeScore = null;
    target.mTvCumulativeOrder = null;
    target.mTvStartLevel1 = null;
    target.mTvStartLevel2 = null;
    target.mTvStartLevel3 = null;
    target.mTvStartLevel4 = null;
    target.mTvStartLevel5 = null;
    target.mStart = null;
    target.mRvTag = null;
    target.mTvStartLevel1OrderNumber = null;
    target.mTvStartLevel2OrderNumber = null;
    target.mTvStartLevel3OrderNumber = null;
    target.mTvStartLevel4OrderNumber = null;
    target.mTvStartLevel5OrderNumber = null;
    target.mProgressBar5 = null;
    target.mProgressBar4 = null;
    target.mProgressBar3 = null;
    target.mProgressBar2 = null;
    target.mProgressBar1 = null;

    this.target = null;
  }
}
