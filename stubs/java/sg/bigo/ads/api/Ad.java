// Stand-in for sg.bigo.ads.api.Ad (Bigo Ads SDK, not served).
package sg.bigo.ads.api;

public interface Ad {
    String getCreativeId();

    void destroy();
}
