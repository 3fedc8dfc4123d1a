// Stand-in for org.prebid.mobile.configuration.AdUnitConfiguration (Prebid Mobile SDK, not served).
package org.prebid.mobile.configuration;

import java.util.LinkedHashSet;
import org.prebid.mobile.AdSize;

public class AdUnitConfiguration {
    private final LinkedHashSet<AdSize> sizes = new LinkedHashSet<>();

    public LinkedHashSet<AdSize> getSizes() {
        return sizes;
    }
}
