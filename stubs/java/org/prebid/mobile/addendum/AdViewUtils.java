// Stand-in for org.prebid.mobile.addendum.AdViewUtils (Prebid Mobile SDK, not served): the stand-in ad views hold no
// Prebid creative, so the size search always reports that none was found.
package org.prebid.mobile.addendum;

import android.view.View;

public final class AdViewUtils {
    public static final int NO_WEBVIEW_FOUND = 201;

    private AdViewUtils() {
    }

    public static void findPrebidCreativeSize(View adView, PbFindSizeListener listener) {
        listener.failure(new PbFindSizeError(NO_WEBVIEW_FOUND, "No WebView with a Prebid creative in the ad view"));
    }

    public interface PbFindSizeListener {
        void success(int width, int height);

        void failure(PbFindSizeError error);
    }
}
