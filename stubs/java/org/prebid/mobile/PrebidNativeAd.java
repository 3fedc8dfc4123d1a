// Stand-in for org.prebid.mobile.PrebidNativeAd (Prebid Mobile SDK, not served): the assets of a native bid (none is ever won here).
package org.prebid.mobile;

import java.util.ArrayList;
import java.util.List;

public class PrebidNativeAd {
    private String title;
    private String description;
    private String callToAction;
    private String iconUrl;
    private String imageUrl;
    private String sponsoredBy;
    private final List<NativeImage> images = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSponsoredBy() {
        return sponsoredBy;
    }

    public List<NativeImage> getImages() {
        return images;
    }
}
