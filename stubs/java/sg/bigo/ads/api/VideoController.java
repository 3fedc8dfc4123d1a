// Stand-in for sg.bigo.ads.api.VideoController (Bigo Ads SDK, not served).
package sg.bigo.ads.api;

public interface VideoController {
    boolean isMuted();

    void mute(boolean mute);
}
