// Stand-in for org.prebid.mobile.rendering.interstitial.AdBaseDialog (Prebid Mobile SDK, not served): a dialog whose close click dismisses it.
package org.prebid.mobile.rendering.interstitial;

import android.app.Dialog;
import android.content.Context;

public class AdBaseDialog extends Dialog {
    public AdBaseDialog(Context context) {
        super(context);
    }

    protected void handleCloseClick() {
        dismiss();
    }
}
