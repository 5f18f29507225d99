/*
 * Checks whether the fine-location app op is blocked for this app, and offers a warning dialog
 * whose confirm button opens the app's system details page. isLocationDisabled stands alone, while
 * showLocationDisabledDialog leads through dismissDialogAndOpenSettings to openAppSettings. The
 * settings screen is started for a result, so the return arrives in the Activity's
 * onActivityResult under SETTINGS_REQUEST_CODE.
 */
package anda.travel.driver.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class PermissionCheckUtil {

  /**
   * It differs from the 1027 that PermissionUtil uses, so an Activity can tell the two returns
   * from settings apart.
   */
  public static final int SETTINGS_REQUEST_CODE = 1000;

  public static boolean isLocationDisabled(Context context) {
    // Below KitKat no check is made and location is reported as enabled.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
      // Only MODE_IGNORED counts as disabled, so MODE_ALLOWED, MODE_ERRORED and MODE_DEFAULT all
      // give false. Outside a binder call, getCallingUid returns this process's own uid.
      return appOps.checkOpNoThrow("android:fine_location", Binder.getCallingUid(), context.getPackageName())
          == AppOpsManager.MODE_IGNORED;
    }
    return false;
  }

  /**
   * context must be an Activity, because the confirm button ends in openAppSettings.
   */
  public static void showLocationDisabledDialog(Context context) {
    new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
        .setTitleText("定位权限已被禁用，将导致您无法正常接单，请开启！")
        .setCancelText("暂不开启")
        .setConfirmText("立即开启")
        .setCancelClickListener(PermissionCheckUtil::dismissDialog)
        .setConfirmClickListener(sweetAlertDialog -> dismissDialogAndOpenSettings(context, sweetAlertDialog)).show();
  }

  private static void dismissDialog(SweetAlertDialog sweetAlertDialog) {
    sweetAlertDialog.dismiss();
  }

  static void dismissDialogAndOpenSettings(Context context, SweetAlertDialog sweetAlertDialog) {
    // The dialog is dismissed before settings open, so it is not still showing when the user comes
    // back.
    sweetAlertDialog.dismiss();
    openAppSettings(context);
  }

  /**
   * context is cast to Activity, so a non-Activity context throws ClassCastException here.
   */
  private static void openAppSettings(Context context) {
    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    Uri uri = Uri.parse("package:" + context.getPackageName());
    intent.setData(uri);
    ((Activity) context).startActivityForResult(intent, SETTINGS_REQUEST_CODE);
  }
}
