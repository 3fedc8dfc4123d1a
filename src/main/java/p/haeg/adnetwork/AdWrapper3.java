package p.haeg.adnetwork;

/**
 * Base of the native ad wrappers (AdMob/GAM, AppLovin, Facebook, InMobi, Mintegral) that
 * AdNetworkHandlerFactory pairs with a JSON converter in an AdDataPair: each gives its network's
 * AdNetworkSettingsProvider members, with DefaultAdAdapter's defaults and these for the rest (a
 * native ad has no user agent or request id, is validated, and needs nothing on start or stop).
 */
public abstract class AdWrapper3 extends DefaultAdAdapter implements AdNetworkSettingsProvider {

    @Override
    public String getUserAgent() {
        return null;
    }

    @Override
    public boolean isSkipValidation() {
        return false;
    }

    @Override
    public String getRequestId() {
        return null;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
