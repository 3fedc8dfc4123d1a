// Stand-in for the Google Mobile Ads SDK: com.google.android.gms.ads.admanager.AdManagerAdRequest (v20+ API).
// The stand-in banner asks the ad server by its unit and sizes alone, whatever the request holds, so nothing is kept.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;
import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public class AdManagerAdRequest {
    AdManagerAdRequest() {
    }

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<? extends MediationExtrasReceiver> adapterClass, Bundle extras) {
            return this;
        }

        public Builder setPublisherProvidedId(String publisherProvidedId) {
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
