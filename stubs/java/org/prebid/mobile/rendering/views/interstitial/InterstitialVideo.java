// Stand-in for org.prebid.mobile.rendering.views.interstitial.InterstitialVideo (Prebid Mobile SDK, not served).
package org.prebid.mobile.rendering.views.interstitial;

import android.content.Context;
import org.prebid.mobile.rendering.interstitial.AdBaseDialog;

public class InterstitialVideo extends AdBaseDialog {
    public InterstitialVideo(Context context) {
        super(context);
    }
}
