/*
 * A base fragment with a rootView field for subclasses, short toasts, a progress dialog that is
 * made on its first show and reused after that, and helpers that show or hide many views at once.
 */
package anda.travel.base;

import anda.travel.driver.R;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Base of every fragment of the app: its root view, toasts and the loading dialog.
 */
public abstract class LibBaseFragment extends Fragment {

    /**
     * Never assigned in this class; subclasses set it.
     */
    protected View rootView;

    private SweetAlertDialog loadingDialog;

    public void toast(int messageRes) {
        // Uses getContext(), which is null while the fragment is detached.
        Toast.makeText(getContext(), messageRes, Toast.LENGTH_SHORT).show();
    }

    public void toast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The dialog keeps the context it was first made with; later calls only change whether it can
     * be cancelled and show it again.
     */
    public void showLoadingView(boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.PROGRESS_TYPE)
                    .setTitleText(getString(R.string.loading));
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    public void hideLoadingView() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void hideViews(View... views) {
        for (View view : views) {
            // GONE, not INVISIBLE, so a hidden view takes no space in the layout.
            view.setVisibility(View.GONE);
        }
    }
}
