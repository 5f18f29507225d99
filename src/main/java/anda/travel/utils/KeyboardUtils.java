/*
 * Closes the soft keyboard for whatever window a given view is attached to.
 */
package anda.travel.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft keyboard.
 */
public class KeyboardUtils {

    /**
     * Hides the keyboard the view's window shows.
     */
    public static void hideSoftInput(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token ties the request to the view's window; a view that is not attached has no
        // token to give.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
