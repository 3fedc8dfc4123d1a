// Stand-in for com.urbanairship.Autopilot (Airship SDK, not served): automaticTakeOff starts Airship with the
// autopilot class the manifest names (meta-data com.urbanairship.autopilot) and hands it the ready instance.
package com.urbanairship;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Autopilot {
    public static final String AUTOPILOT_MANIFEST_KEY = "com.urbanairship.autopilot";

    public void onAirshipReady(UAirship airship) {
    }

    public static synchronized void automaticTakeOff(Application application) {
        Autopilot autopilot;
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            String name = info.metaData == null ? null : info.metaData.getString(AUTOPILOT_MANIFEST_KEY);
            if (name == null) {
                return;
            }
            autopilot = (Autopilot) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Unable to load the autopilot", e);
        }
        UAirship.takeOff(application);
        autopilot.onAirshipReady(UAirship.shared());
    }
}
