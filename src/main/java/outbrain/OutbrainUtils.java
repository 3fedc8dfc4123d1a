/*
 * Stateless helpers: a screen-size tablet check, the URL-encoded Android API level, and an
 * accessor that passes through OBRequest.h().
 */
package outbrain;

import android.content.Context;
import android.os.Build;

import com.outbrain.OBSDK.FetchRecommendations.OBRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public abstract class OutbrainUtils {
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & 15) >= 3; // 屏幕尺寸等级(SCREENLAYOUT_SIZE_MASK)至少为 SCREENLAYOUT_SIZE_LARGE
    }

    public static String getEncodedSdkVersion() {
        try {
            // Example: API level 34 encodes to "34" because digits need no URL escaping; every
            // Java platform must support UTF-8, so the catch branch is not reached in practice.
            return URLEncoder.encode(String.valueOf(Build.VERSION.SDK_INT), "utf-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public static String getRequestField(OBRequest request) {
        return request.h();
    }
}
