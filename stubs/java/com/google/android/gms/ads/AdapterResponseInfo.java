// Stand-in for the Google Mobile Ads SDK: com.google.android.gms.ads.AdapterResponseInfo (v20+ API).
package com.google.android.gms.ads;

/**
 * Holds just an adapter class name and its error; the SDK's AdapterResponseInfo also reports
 * latency and credentials.
 */
public final class AdapterResponseInfo {
    private final String adapterClassName;
    private final AdError adError;

    public AdapterResponseInfo(String adapterClassName, AdError adError) {
        this.adapterClassName = adapterClassName;
        this.adError = adError;
    }

    public String getAdapterClassName() {
        return adapterClassName;
    }

    public AdError getAdError() {
        return adError;
    }
}
