// Stand-in for org.prebid.mobile.rendering.interstitial.AdInterstitialDialog (Prebid Mobile SDK, not served).
package org.prebid.mobile.rendering.interstitial;

import android.content.Context;

public class AdInterstitialDialog extends AdBaseDialog {
    public AdInterstitialDialog(Context context) {
        super(context);
    }
}
