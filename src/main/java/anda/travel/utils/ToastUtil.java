/*
 * Shows short toasts through one shared instance, always with the context from
 * BaseApplication.getContext(), so no screen is needed.
 */
package anda.travel.utils;

import anda.travel.base.BaseApplication;

import android.widget.Toast;

/**
 * Shows short toasts with the application context.
 */
public class ToastUtil {

    private static final ToastUtil INSTANCE = new ToastUtil();

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void showToast(int messageRes) {
        // messageRes is a string resource id; the String overload shows the text as given.
        Toast.makeText(BaseApplication.getContext(), messageRes, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String message) {
        Toast.makeText(BaseApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
