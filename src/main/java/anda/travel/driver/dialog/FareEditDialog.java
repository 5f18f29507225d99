/*
 * Shows a dialog with a title and a numeric text field that starts with a given value. On confirm,
 * it parses the trimmed text and passes the integer to a ValueListener, then dismisses. Empty or
 * non-numeric text gives 0. After every edit, the field is marked selected only while its value is
 * positive, and a leading zero is stripped. show() waits 100 ms on a Timer thread, then focuses
 * the field and toggles the soft keyboard.
 */
package anda.travel.driver.dialog;

import anda.travel.driver.R;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class FareEditDialog extends Dialog implements TextWatcher {

    public interface ValueListener {
        void onValue(int value);
    }

    ValueListener listener;
    EditText input;

    public FareEditDialog(Context context, String title, int value, ValueListener listener) {
        super(context, R.style.alert_dialog);
        setContentView(R.layout.dialog_fare_edit);
        this.listener = listener;
        ((TextView) findViewById(R.id.tvTitle)).setText(title);
        input = findViewById(R.id.edInput);

        input.setText(String.valueOf(value));
        // The watcher is attached only afterwards, so the selected state for the starting value
        // has to be set by hand here.
        updateSelected(value);

        // Puts the caret after the prefilled digits so that typing appends to them.
        Selection.setSelection(input.getEditableText(), input.getEditableText().length());
        input.addTextChangedListener(this);
        findViewById(R.id.tvSure).setOnClickListener(v -> onSureClick(v));
    }

    private void onSureClick(View v) {
        String valueStr = input.getEditableText().toString().trim();
        // "" gives 0 without parsing, "12" gives 12 and "abc" gives 0 through parseValue.
        int value = TextUtils.isEmpty(valueStr) ? 0 : parseValue(valueStr);
        if (listener != null) {
            listener.onValue(value);
        }
        this.dismiss();
    }

    private int parseValue(String valStr) {
        int value = 0;
        try {
            // Values outside the int range, such as "99999999999", also throw and fall back to 0.
            value = Integer.valueOf(valStr);
        } catch (Exception e) {
            // text that is not a number counts as 0
        }
        return value;
    }

    private void updateSelected(int value) {
        // Zero, negative or unparsable text clears the selected state.
        input.setSelected(value > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String strVal = s.toString().trim();
        updateSelected(parseValue(strVal));

        // drop a leading zero
        if (strVal.length() > 1 && strVal.indexOf('0') == 0) {
            // setText fires afterTextChanged again with the shorter text, so "007" becomes "07"
            // and then "7". A lone "0" is kept because of the length check.
            input.setText(strVal.substring(1, strVal.length()));
            // setText resets the caret, so it is moved back to the end.
            Selection.setSelection(input.getEditableText(), input.getEditableText().length());
        }
    }

    @Override
    public void show() {
        super.show();
        // The 100 ms delay lets the dialog finish showing before focus and the keyboard are
        // requested.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer's thread ends after this one task.
                timer.cancel();
                if (input != null) {
                    input.requestFocus();
                }
                InputMethodManager inputManager = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 100);
    }
}
