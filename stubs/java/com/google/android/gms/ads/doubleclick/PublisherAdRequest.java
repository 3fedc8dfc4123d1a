// Stand-in for the Google Mobile Ads SDK: com.google.android.gms.ads.doubleclick.PublisherAdRequest (pre-v20 Ad
// Manager request). The stand-in banner answers "no fill" whatever the request holds, so nothing is kept.
package com.google.android.gms.ads.doubleclick;

import com.google.android.gms.ads.mediation.NetworkExtras;

public final class PublisherAdRequest {
    PublisherAdRequest() {
    }

    public static final class Builder {
        public Builder addNetworkExtras(NetworkExtras extras) {
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
