/*
 * Maps every AdNetworkParams, whatever it contains, to a new AmazonBannerAdNetwork.
 */
package p.haeg.adnetwork;

public class InterstitialAdFactory implements AdResponseMapper {

    @Override
    public AdHandler2 map(AdNetworkParams adNetworkParams) {
        return new AmazonBannerAdNetwork(adNetworkParams);
    }
}
