/*
 * An edit text limited to six digits by its input type and a length filter. A watcher calls the
 * listener whenever the text reaches six characters.
 */
package anda.travel.driver.widget.code;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * The SMS code field: six digits. The listener hears when the sixth is typed.
 */
public class CodeInput extends AppCompatEditText {

    private static final int CODE_LENGTH = 6;

    public interface CodeInputListener {
        void onCodeComplete();
    }

    private CodeInputListener codeInputListener;

    public CodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter also cuts pasted or set text to six characters, so the length never exceeds
        // six and the watcher can test for equality.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change that leaves six characters, including setText of a full
                // code or replacing one digit, so the listener can run more than once for one
                // code.
                if (s.length() == CODE_LENGTH && codeInputListener != null) {
                    codeInputListener.onCodeComplete();
                }
            }
        });
    }

    public void setCodeInputListener(CodeInputListener listener) {
        codeInputListener = listener;
    }

    public String getCode() {
        // Whatever has been typed so far, possibly fewer than six digits.
        return getText().toString();
    }

    public void clearCode() {
        // The watcher sees length 0 here and stays silent.
        setText("");
    }
}
