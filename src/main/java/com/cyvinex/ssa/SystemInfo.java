/*
 * Reads device and app facts once, at construction, into final fields for the tracking requests:
 * the advertising id, the language tag, the package name, an OS label and the screen size. The
 * advertising id is empty when ad tracking is limited or the id cannot be read, and
 * doesUserWantToBeTracked reports on that.
 */
package com.cyvinex.ssa;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.Locale;

class SystemInfo {
    static final String NO_DEVICE_ID = "";

    final String appId;
    final String os;
    final String deviceId;
    final String languageCode;
    final Point displaySize;

    public SystemInfo(Context context) {
        deviceId = getDeviceId(context);
        // The default locale is turned into a lowercase, hyphenated tag, for example "en_US"
        // becomes "en-us".
        languageCode = Locale.getDefault().toString().replace("_", "-").toLowerCase();
        appId = context.getPackageName();
        os = "Android " + Build.VERSION.RELEASE;
        displaySize = getWindowSize();
    }

    private String getDeviceId(final Context context) {
        // Stays empty unless the id can be read and ad tracking is not limited, so a failed lookup
        // looks the same as an opt-out.
        String adId = NO_DEVICE_ID;

        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);

            // if user wants to be tracked
            if (!adInfo.isLimitAdTrackingEnabled()) {
                adId = adInfo.getId();
            }
        } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
            Log.e("SensicStreamAgent", "Could not read advertising id", e);
        }

        return adId;
    }

    /**
     * Returns the physical screen size of the whole display, with the longer side always in x.
     */
    private Point getWindowSize() {
        Point point = new Point();
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        point.x = displayMetrics.widthPixels;
        point.y = displayMetrics.heightPixels;
        // Swaps the two sides without a temporary. For 1080x1920: x becomes 3000, then y becomes
        // 1920 and x becomes 1080, then x becomes 1920 and y becomes 1080.
        if (point.x < point.y) {
            point.x = point.x + point.y;
            point.y = point.x - point.y;
            point.x = point.x - point.y;
        }
        return point;
    }

    public boolean doesUserWantToBeTracked() {
        return !NO_DEVICE_ID.equals(deviceId);
    }
}
