package com.dravetor.recite.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dravetor.recite.base.LNApplication;

public class PermissionUtils {

    /**
     * True only when every permission is granted.
     */
    public static boolean isGranted(String[] perms) {
        for (String perm : perms) {
            // Checked against the application context, so the answer is the same from any screen.
            if (ContextCompat.checkSelfPermission(LNApplication.getInstance(), perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for all of them; the answer always comes to onRequestPermissionsResult.
     */
    public static void requestPermissionsIfNeed(Activity activity, String[] perms, int requestCode) {
        // Asks for every permission given, granted or not. requestCode comes back in the result to
        // tell requests apart.
        ActivityCompat.requestPermissions(activity, perms, requestCode);
    }
}
