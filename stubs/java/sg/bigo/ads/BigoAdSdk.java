// Stand-in for sg.bigo.ads.BigoAdSdk (Bigo Ads SDK, not served): names the stand-in, not a Bigo release.
package sg.bigo.ads;

public final class BigoAdSdk {
    private BigoAdSdk() {
    }

    public static String getSDKVersionName() {
        return "0.0.0-stand-in";
    }
}
