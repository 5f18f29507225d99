/*
 * Builds a full-width picker dialog with one WheelView per configured column, placed side by side
 * with the weights from WheelConfig. Callers fill a column with setItems or refill it with
 * updateItems. Each wheel change is first passed to SelectorListener.onWheelChanged, which
 * receives the dialog so it can refill dependent columns. The change is then stored in
 * selectedIndexes. Confirm hands that array to onConfirm; the cancel button and the space area
 * call onCancel. Both paths dismiss the dialog before notifying the listener. The wheels are
 * created in the constructor, so the column methods work right after construction.
 */
package anda.travel.driver.dialog;

import anda.travel.driver.R;
import anda.travel.utils.DisplayUtil;
import anda.travel.view.dialog.ExSweetAlertDialog;
import anda.travel.view.wheel.adapter.ArrayWheelAdapter;
import anda.travel.view.wheel.hh.WheelView;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectorDialog extends ExSweetAlertDialog {
    private final SelectorListener listener;
    private final WheelConfig config;
    private List<WheelView> wheelViews;
    private int[] selectedIndexes;

    public SelectorDialog(Context context, WheelConfig config, SelectorListener listener) {
        super(context, R.layout.dialog_selector);
        this.config = config;
        this.listener = listener;
        // Starts at 0 for every column and changes only through onWheelChanged.
        this.selectedIndexes = new int[config.getColumnCount()];

        initDialog();
        setupWheels();
    }

    /**
     * column must be below the column count. currentIndex becomes the wheel's current item.
     */
    public void setItems(int column, List<String> items, int currentIndex) {
        WheelView wheelView = wheelViews.get(column);
        wheelView.setViewAdapter(new ArrayWheelAdapter<>(getContext(), items.toArray(new String[items.size()])));
        wheelView.setCurrentItem(currentIndex);
    }

    public void updateItems(int column, List<String> items) {
        WheelView wheelView = wheelViews.get(column);
        // Clamps the current item before the adapter is swapped. For example, item 5 with a new
        // list of size 3 becomes 2, and an empty list gives 0 through Math.max.
        if (wheelView.getCurrentItem() >= items.size() - 1) {
            wheelView.setCurrentItem(Math.max(items.size() - 1, 0));
        }
        wheelView.setViewAdapter(new ArrayWheelAdapter<>(getContext(), items.toArray(new String[items.size()])));
    }

    private void initDialog() {
        setDialogCancelable(true);
        setCancelOnTouchOutside(true);
        setInAnimation(R.anim.dialog_selecter_in);
        setOutAnimation(R.anim.dialog_selecter_out);
        setDialogWidth(DisplayUtil.getScreenWidth(getContext()));
        // Height is the full screen minus the status bar.
        setDialogHeight(DisplayUtil.getScreenHeight(getContext()) - DisplayUtil.getStatusBarHeight(getContext()));

        setText(R.id.dialog_title, config.getTitle());
        setOnClickListener(R.id.dialog_cancel_button, dialog -> onCancelClick(dialog));
        setOnClickListener(R.id.dialog_confirm_button, dialog -> onConfirmClick(dialog));
        // A tap on the space area is handled exactly like the cancel button.
        setOnClickListener(R.id.space, (dialog) -> onCancelClick(dialog));
    }

    final void onCancelClick(ExSweetAlertDialog dialog) {
        dialog.dismissDialog();
        if (listener != null) {
            listener.onCancel();
        }
    }

    final void onConfirmClick(ExSweetAlertDialog dialog) {
        dialog.dismissDialog();
        if (listener != null) {
            listener.onConfirm(selectedIndexes);
        }
    }

    private void setupWheels() {
        final LinearLayout linearLayout = (LinearLayout) findView(R.id.wheel_container);
        wheelViews = new ArrayList<>();
        for (int i = 0; i < config.getColumnCount(); i++) {
            WheelView wheelView = new WheelView(getContext());
            // Zero width plus a weight splits the row by weight, so weights {1,2} make the second
            // column twice as wide. The weights array needs at least columnCount entries.
            wheelView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, config.getWeights()[i]));
            linearLayout.addView(wheelView);
            wheelViews.add(wheelView);
            // Copies the loop index into a final local so each lambda keeps its own column.
            final int column = i;
            wheelView.addChangedListener((wheel, oldValue, newValue) -> onWheelChanged(column, wheel, oldValue, newValue));
        }
    }

    final void onWheelChanged(int column, WheelView wheelView, int oldIndex, int selectedIndex) {
        if (listener != null) {
            // The listener runs before the array is updated, so during the callback
            // selectedIndexes still holds this column's previous index.
            listener.onWheelChanged(column, selectedIndex, this);
        }

        selectedIndexes[column] = selectedIndex;
    }

    public interface ISelectorDialog {

        void setItems(int column, List<String> items, int currentIndex);

        void updateItems(int column, List<String> items);
    }

    /**
     * Callbacks for wheel movement, cancel and confirm; confirm receives the selected index of
     * each column.
     */
    public interface SelectorListener {
        void onWheelChanged(int column, int selectedIndex, SelectorDialog dialog);

        void onCancel();

        void onConfirm(int[] selectedIndexes);
    }

    /**
     * Can only be created through Builder, since its constructor is private.
     */
    public static class WheelConfig {
        private final int columnCount;
        private final String title;
        private int[] weights;

        private WheelConfig(int columnCount, String title, int[] weights) {
            this.columnCount = columnCount;
            this.title = title;
            this.weights = weights;
        }

        public int getColumnCount() {
            return columnCount;
        }

        public String getTitle() {
            return title;
        }

        public int[] getWeights() {
            return weights;
        }


        public static class Builder {
            private int columnCount;
            private String title;
            private int[] weights;

            public Builder(int columnCount, String title) {
                this.columnCount = columnCount;
                this.title = title;
            }

            public WheelConfig build() {
                if (weights == null) {
                    // With no weights set, every column gets weight 1, so columnCount 3 gives
                    // {1,1,1} and equal widths.
                    weights = new int[columnCount];
                    for (int i = 0; i < weights.length; i++) {
                        weights[i] = 1;
                    }
                }
                return new WheelConfig(columnCount, title, weights);
            }

            public Builder setWeights(int[] weights) {
                this.weights = weights;

                if (this.weights.length != columnCount) {
                    new Error("weights 长度必须是 columns");
                }

                return this;
            }
        }
    }
}
