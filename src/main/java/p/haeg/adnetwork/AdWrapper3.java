package p.haeg.adnetwork;

/**
 * Base of the native ad wrappers (AdMob/GAM, AppLovin, Facebook, InMobi, Mintegral) that
 * AdNetworkHandlerFactory pairs with a JSON converter in an AdDataPair: each gives its network's
 * AdNetworkSettingsProvider members, with DefaultAdAdapter's defaults for the rest.
 */
public abstract class AdWrapper3 extends DefaultAdAdapter implements AdNetworkSettingsProvider {
}
