/*
 * Shows a full-screen picker with two wheels filled from two string resource arrays. Confirming
 * joins the selected entries and hands them to the listener before closing. Cancelling or tapping
 * the background closes the dialog without calling the listener.
 */
package anda.travel.driver.module.car;

import anda.travel.driver.R;
import anda.travel.utils.DisplayUtil;
import anda.travel.view.dialog.ExSweetAlertDialog;
import anda.travel.view.wheel.adapter.ArrayWheelAdapter;
import anda.travel.view.wheel.hh.WheelView;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * 车辆归属选择弹窗
 */

public class SelectBelongDialog extends ExSweetAlertDialog {

    WheelView firstWheel;
    WheelView secondWheel;
    TextView cancelView;
    TextView sureView;
    SelectListener listener;

    String[] firstItems;
    String[] secondItems;


    public SelectBelongDialog(Context context, SelectListener listener) {
        super(context, R.layout.dialog_select_belong);
        setDialogWidth(DisplayUtil.getScreenWidth(context));
        // The height leaves out the status bar, so the view_bg area fills the rest of the screen
        // and catches taps outside the wheels.
        setDialogHeight(DisplayUtil.getScreenHeight(context) - DisplayUtil.getStatusBarHeight(context));
        setInAnimation(R.anim.dialog_selecter_in);
        setOutAnimation(R.anim.dialog_selecter_out);

        this.listener = listener;

        firstWheel = findViewById(R.id.wheel1);
        secondWheel = findViewById(R.id.wheel2);
        cancelView = findViewById(R.id.tv_cancel);
        sureView = findViewById(R.id.tv_sure);

        findViewById(R.id.view_bg).setOnClickListener(this::onBackgroundClick);
        cancelView.setOnClickListener(this::onCancelClick);
        sureView.setOnClickListener(this::onSureClick);

        // Five rows of each wheel are visible at once.
        firstWheel.setVisibleItems(5);
        firstItems = context.getResources().getStringArray(R.array.car_belong_array1);
        ArrayWheelAdapter firstAdapter = new ArrayWheelAdapter<>(getContext(), this.firstItems);
        firstWheel.setViewAdapter(firstAdapter);

        secondWheel.setVisibleItems(5);
        secondItems = context.getResources().getStringArray(R.array.car_belong_array2);
        ArrayWheelAdapter secondAdapter = new ArrayWheelAdapter<>(getContext(), this.secondItems);
        secondWheel.setViewAdapter(secondAdapter);
    }

    private void onBackgroundClick(View view) {
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onSureClick(View view) {
        // The listener is called before dismiss, so it reads the wheel positions while the dialog
        // is still showing.
        listener.onSelect(getSelectedBelong());
        dismiss();
    }

    private String getSelectedBelong() {
        StringBuilder sb = new StringBuilder();

        int firstIndex = firstWheel.getCurrentItem();
        int secondIndex = secondWheel.getCurrentItem();

        // An index past the end of the array, or a null array, gives an empty string instead of
        // throwing.
        String first = firstItems != null ? firstIndex < firstItems.length ? firstItems[firstIndex] : "" : "";
        String second = secondItems != null ? secondIndex < secondItems.length ? secondItems[secondIndex] : "" : "";

        // No separator is added: with "A" on the first wheel and "X" on the second, the result is
        // "AX".
        sb.append(first).append(second);
        return sb.toString();
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface SelectListener {
        void onSelect(String belong);
    }
}
