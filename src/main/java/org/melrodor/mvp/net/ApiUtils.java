package org.melrodor.mvp.net;

import android.content.Context;
import android.content.pm.PackageManager;

public class ApiUtils {

    /**
     * The versionName of the app's manifest, or "" if it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
