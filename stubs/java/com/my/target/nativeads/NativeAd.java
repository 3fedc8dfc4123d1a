/*
 * Stand-in for the myTarget ads SDK (com.my.target:mytarget-sdk, not served by the Maven registry).
 * Only the members the ad-quality SDK calls; no ad is ever loaded.
 */
package com.my.target.nativeads;

import com.my.target.common.BaseAd;
import com.my.target.common.models.ImageData;

/** Stand-in: a native ad; it never loads, so it has no banner. */
public class NativeAd extends BaseAd {
    public NativeBanner getBanner() {
        return null;
    }

    /** Stand-in: the texts and images of a loaded native ad. */
    public static class NativeBanner {
        public String getDescription() { return null; }
        public String getCategory() { return null; }
        public String getDomain() { return null; }
        public String getCtaText() { return null; }
        public String getTitle() { return null; }
        public boolean hasVideo() { return false; }
        public ImageData getIcon() { return null; }
        public ImageData getImage() { return null; }
    }
}
