/*
 * A base activity that adds fragments, shows short toasts and shows one progress dialog. The
 * dialog is made on its first show and reused after that.
 */
package anda.travel.base;

import anda.travel.driver.R;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Base of every activity of the app: its fragments, toasts and the loading dialog.
 */
public abstract class LibBaseActivity extends AppCompatActivity {

    private SweetAlertDialog loadingDialog;

    /**
     * Adds the fragment to the container view of this activity's layout.
     */
    protected void addFragment(int containerViewId, Fragment fragment) {
        // commit() schedules the add instead of running it at once, so the fragment is not yet in
        // the manager when this method returns.
        getSupportFragmentManager().beginTransaction().add(containerViewId, fragment).commit();
    }

    public void toast(int messageRes) {
        Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show();
    }

    public void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingView(boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
                    .setTitleText(getString(R.string.loading));
        }
        // Cancelable is set on every call, so the latest caller decides whether the back key can
        // dismiss the dialog.
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    public void hideLoadingView() {
        // Does nothing if the dialog was never made or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
