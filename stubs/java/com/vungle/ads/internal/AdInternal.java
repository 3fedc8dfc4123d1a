// Stand-in for com.vungle.ads.internal.AdInternal (Vungle / Liftoff Monetize SDK, not served).
package com.vungle.ads.internal;

import com.vungle.ads.internal.model.AdPayload;

public abstract class AdInternal {
    public AdPayload getAdvertisement() {
        return null;
    }
}
