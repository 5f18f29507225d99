/*
 * Wraps a one-column SelectorDialog to pick a single string. setItems stores the list and the
 * starting index. show() loads them into column 0 and opens the dialog. On confirm, the chosen
 * index and its string go to OnConfirmListener. Cancel and wheel moves are ignored.
 */
package anda.travel.driver.dialog;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SingleWheelDialog {
    private List<String> items;
    private int[] selection;
    private SelectorDialog selectorDialog;

    public interface OnConfirmListener {
        void onConfirm(int position, String item);
    }

    public SingleWheelDialog(Context ctx, String title, final OnConfirmListener listener) {
        this.selection = new int[1];
        this.items = new ArrayList<>();
        // One column with the default weight fills the whole width.
        SelectorDialog.WheelConfig config = new SelectorDialog.WheelConfig.Builder(1, title).build();
        SelectorDialog.SelectorListener selectorListener = new SelectorDialog.SelectorListener() {
            @Override
            public void onWheelChanged(int column, int selectedIndex, SelectorDialog dialog) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(int[] selectedIndexes) {
                // The index is looked up in whatever list setItems stored most recently.
                listener.onConfirm(selectedIndexes[0], items.get(selectedIndexes[0]));
            }

        };
        selectorDialog = new SelectorDialog(ctx, config, selectorListener);
    }

    public SingleWheelDialog setItems(List<String> items, int index) {
        if (this.items != null) {
            this.items = items;
        }
        // The index is kept here until show() applies it as the wheel's current item.
        selection[0] = index;
        return this;
    }

    public SingleWheelDialog show() {
        // The wheel is refilled on every show(), so a list changed between shows is picked up.
        selectorDialog.setItems(0, items, selection != null ? selection[0] : 0);
        selectorDialog.show();
        return this;
    }
}
