/*
 * Passes the given JSON to AdNetworkConfig8 together with the fixed key "interstitial".
 */
package p.haeg.adnetwork;

import org.json.JSONObject;

public final class InterstitialConfig8 extends AdNetworkConfig8
{
    public InterstitialConfig8( JSONObject jsonObject )
    {
        super( jsonObject, "interstitial" );
    }
}
