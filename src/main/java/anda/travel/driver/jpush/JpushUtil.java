/*
 * A static alias helper whose setAlias returns at once without reading its context or alias
 * arguments, so calling it has no effect.
 */
package anda.travel.driver.jpush;

import android.content.Context;

/**
 * JPush alias of this device. JPush is switched off (Application.initJPush is empty), so there is
 * no push registration whose alias could be set or cleared.
 */
public class JpushUtil {

    public static void setAlias(Context context, String alias) {
    }
}
