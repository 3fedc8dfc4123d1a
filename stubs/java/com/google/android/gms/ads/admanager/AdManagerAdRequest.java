// Stand-in for com.google.android.gms.ads.admanager.AdManagerAdRequest (Google Mobile Ads v20+ API; not in 19.0.1):
// keeps what the request was built with.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationExtrasReceiver;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AdManagerAdRequest {
    private final Map<String, String> customTargeting;
    private final Map<String, Bundle> networkExtras;
    private final String publisherProvidedId;
    private final String contentUrl;

    AdManagerAdRequest(Builder builder) {
        this.customTargeting = new LinkedHashMap<>(builder.customTargeting);
        this.networkExtras = new HashMap<>(builder.networkExtras);
        this.publisherProvidedId = builder.publisherProvidedId;
        this.contentUrl = builder.contentUrl;
    }

    public Bundle getCustomTargeting() {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : customTargeting.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    public Bundle getNetworkExtrasBundle(Class<? extends MediationExtrasReceiver> adapterClass) {
        return networkExtras.get(adapterClass.getName());
    }

    public String getPublisherProvidedId() {
        return publisherProvidedId;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public static class Builder {
        final Map<String, String> customTargeting = new LinkedHashMap<>();
        final Map<String, Bundle> networkExtras = new HashMap<>();
        String publisherProvidedId;
        String contentUrl;

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<? extends MediationExtrasReceiver> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass.getName(), extras);
            return this;
        }

        public Builder setPublisherProvidedId(String publisherProvidedId) {
            this.publisherProvidedId = publisherProvidedId;
            return this;
        }

        public Builder setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}
