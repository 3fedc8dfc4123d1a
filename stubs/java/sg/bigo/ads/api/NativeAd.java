// Stand-in for sg.bigo.ads.api.NativeAd (Bigo Ads SDK, not served) (no loader here hands one out).
package sg.bigo.ads.api;

public interface NativeAd extends Ad {
    enum CreativeType {
        IMAGE,
        VIDEO
    }

    String getTitle();

    String getDescription();

    String getCallToAction();

    CreativeType getCreativeType();

    VideoController getVideoController();

    String getAdvertiser();

    String getWarning();

    boolean hasIcon();
}
