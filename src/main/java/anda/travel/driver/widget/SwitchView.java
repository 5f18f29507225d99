/*
 * Gives the settings screens their own on/off switch type, which behaves exactly like
 * SwitchCompat.
 */
package anda.travel.driver.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * An on/off switch of the settings.
 */
public class SwitchView extends SwitchCompat {

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
