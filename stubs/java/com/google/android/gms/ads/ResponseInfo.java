// Stand-in for the Google Mobile Ads SDK: com.google.android.gms.ads.ResponseInfo (v20+ API: which adapter served an
// ad and what each adapter answered).
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class ResponseInfo {
    private final String mediationAdapterClassName;
    private final List<AdapterResponseInfo> adapterResponses;

    public ResponseInfo(String mediationAdapterClassName, List<AdapterResponseInfo> adapterResponses) {
        this.mediationAdapterClassName = mediationAdapterClassName;
        this.adapterResponses = new ArrayList<>(adapterResponses);
    }

    public String getMediationAdapterClassName() {
        return mediationAdapterClassName;
    }

    public List<AdapterResponseInfo> getAdapterResponses() {
        return new ArrayList<>(adapterResponses);
    }
}
