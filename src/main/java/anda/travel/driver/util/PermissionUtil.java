/*
 * Carries a runtime-permission request through to a single listener callback. A PermissionTool
 * asks only for the permissions still denied, and calls onGranted at once when none are. The host
 * Activity must pass onRequestPermissionsResult and onActivityResult on to the tool. If any
 * permission is refused, a dialog either reports the refused ones through onDenied or opens app
 * settings. On return from settings, the tool rechecks pendingPermissions, the state it keeps
 * between requestPermissions and onActivityResult.
 */
package anda.travel.driver.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

  /**
   * Results that carry any other request code are ignored by onRequestPermissionsResult.
   */
  public static final int REQUEST_CODE_PERMISSIONS = 1026;
  private static final String PACKAGE_PREFIX = "package:";
  private static final int SETTINGS_REQUEST_CODE = 1027;

  public static PermissionTool createTool(PermissionListener listener) {
    return new PermissionTool(listener);
  }

  public static class PermissionTool {
    private PermissionListener listener;
    /**
     * Set only when a request is actually sent, and stays null if everything was already granted;
     * onActivityResult reads it after a return from settings.
     */
    private String[] pendingPermissions;

    private PermissionTool(PermissionListener listener) {
      this.listener = listener;
    }

    public void requestPermissions(Activity activity, String... permissions) {
      List<String> deniedPermissions = new ArrayList<>();
      // For example, asking for CAMERA and fine location while CAMERA is already held sends only
      // the location permission.
      for (String permission : permissions) {
        if (isPermissionDenied(activity, permission)) {
          deniedPermissions.add(permission);
        }
      }

      if (deniedPermissions.size() > 0) {
        pendingPermissions = deniedPermissions.toArray(new String[deniedPermissions.size()]);
        ActivityCompat.requestPermissions(activity, pendingPermissions, REQUEST_CODE_PERMISSIONS);
      } else {
        listener.onGranted();
      }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
      if (requestCode == REQUEST_CODE_PERMISSIONS) {
        List<String> deniedPermissions = new ArrayList<>();
        // An empty grantResults means the request was interrupted: nothing was granted.
        boolean allGrant = grantResults.length > 0;
        // permissions and grantResults are read as parallel arrays, and each non-granted entry
        // both records its name and clears allGrant.
        for (int i = 0; i < grantResults.length; i++) {
          if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
            deniedPermissions.add(permissions[i]);
            allGrant = false;
          }
        }

        if (allGrant) {
          listener.onGranted();
        } else {
          // Cancel reports the refusals right away, while Confirm sends no callback until
          // onActivityResult.
          new SweetAlertDialog(activity, SweetAlertDialog.NORMAL_TYPE)
              .setTitleText("权限获取失败")
              .setContentText("没有权限可能导致部分功能无法使用，是否前往设置？")
              .setCancelText("取消")
              .setCancelClickListener(sweetAlertDialog -> dismissAndReportDenied(deniedPermissions, sweetAlertDialog))
              .setConfirmText("设置")
              .setConfirmClickListener(sweetAlertDialog -> openSettingsFromDialog(activity, sweetAlertDialog))
              .show();
        }
      }
    }

    private void dismissAndReportDenied(List<String> deniedPermissions, SweetAlertDialog sweetAlertDialog) {
      sweetAlertDialog.dismissWithAnimation();
      listener.onDenied(deniedPermissions.toArray(new String[deniedPermissions.size()]));
    }

    private void openSettingsFromDialog(Activity activity, SweetAlertDialog sweetAlertDialog) {
      sweetAlertDialog.dismissWithAnimation();
      openAppSettings(activity);
    }

    private void openAppSettings(Activity activity) {
      Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      Uri uri = Uri.parse(PACKAGE_PREFIX + activity.getPackageName());
      intent.setData(uri);
      activity.startActivityForResult(intent, SETTINGS_REQUEST_CODE);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode) {
      List<String> deniedPermissions = new ArrayList<>();
      // Any other request code returns with no callback at all.
      if (requestCode == SETTINGS_REQUEST_CODE) {
        // Every permission that was sent is rechecked, because the user may change any of them in
        // settings; resultCode is never consulted.
        for (int i = 0; i < pendingPermissions.length; i++) {
          if (isPermissionDenied(activity, pendingPermissions[i])) {
            deniedPermissions.add(pendingPermissions[i]);
          }
        }

        if (deniedPermissions.size() > 0) {
          listener.onDenied(deniedPermissions.toArray(new String[deniedPermissions.size()]));
        } else {
          listener.onGranted();
        }
      }
    }
  }

  /**
   * checkSelfPermission returns either PERMISSION_DENIED or PERMISSION_GRANTED, so this is the
   * plain negation of granted.
   */
  private static boolean isPermissionDenied(Context context, String permission) {
    return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
  }

  public interface PermissionListener {

    void onGranted();

    /**
     * Receives only the permissions that are still refused at the time of the call.
     */
    void onDenied(String... deniedPermissions);
  }
}
