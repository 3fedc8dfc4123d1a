// Stand-in for io.bidmachine.nativead.NativeAd (BidMachine SDK, not served): the assets of a native ad (none is loaded here).
package io.bidmachine.nativead;

import io.bidmachine.BidMachineAd;

/**
 * Nothing sets these assets here: getters give null, hasVideo false; BidMachine fills them on
 * load.
 */
public class NativeAd extends BidMachineAd<NativeAd, Object, Object, Object, Object, Object> {
    private String title;
    private String description;
    private String callToAction;
    private boolean hasVideo;
    private MediaAsset icon;
    private MediaAsset mainImage;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public boolean hasVideo() {
        return hasVideo;
    }

    public MediaAsset getIcon() {
        return icon;
    }

    public MediaAsset getMainImage() {
        return mainImage;
    }

    public static class MediaAsset {
        private String remoteUrl;

        public String getRemoteUrl() {
            return remoteUrl;
        }
    }
}
