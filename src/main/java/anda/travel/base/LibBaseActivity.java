package anda.travel.base;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of every activity of the app.
 */
public abstract class LibBaseActivity extends AppCompatActivity {

    /**
     * Adds the fragment to the container view of this activity's layout.
     */
    protected void addFragment(int containerViewId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(containerViewId, fragment).commit();
    }
}
