/*
 * Reads the installed app's version name through the application instance.
 */
package com.dravetor.recite.utils;

import android.content.pm.PackageManager;

import com.dravetor.recite.base.LNApplication;

public class SystemUtil {

    /**
     * The app's versionName.
     */
    public static String getVersionInfo() {
        LNApplication app = LNApplication.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string means the version could not be read.
            return "";
        }
    }
}
