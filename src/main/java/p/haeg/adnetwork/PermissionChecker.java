/*
 * Reports whether the app holds the INTERNET permission, which is the only permission this check
 * asks about.
 */
package p.haeg.adnetwork;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public enum PermissionChecker {
    INSTANCE;

    public PermissionStatus checkPermission(Context context) {
        PermissionStatus internetStatus = getInternetPermissionState(context);
        // Any status other than HAVE_ALL_PERMISSIONS becomes MISSING_INTERNET_PERMISSION. The
        // helper returns only those two values, so the result matches it.
        if (internetStatus != PermissionStatus.HAVE_ALL_PERMISSIONS)
            return PermissionStatus.MISSING_INTERNET_PERMISSION;
        return internetStatus;
    }

    public PermissionStatus getInternetPermissionState(Context context) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED ?
                PermissionStatus.HAVE_ALL_PERMISSIONS : PermissionStatus.MISSING_INTERNET_PERMISSION;
    }
}
