// Stand-in for the image entry of a Prebid native ad (Prebid Mobile SDK, not served).
package org.prebid.mobile;

public class NativeImage {
    private final String url;

    public NativeImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
