/*
 * Presents a single ad handler as a cached holder: the handler is the primary cache and there is
 * no secondary one.
 */
package p.haeg.adnetwork;

public final class AdWrapper extends CachedAdHolder {

    public final AdNetworkParams adParams;

    public AdHandler2 ad;

    public AdWrapper(AdHandler2 ad) {
        this.ad = ad;
        AdNetworkParams context = ad != null ? ad.getAdContext() : null;
        this.adParams = context != null ? context : AdNetworkParams.Companion.createDefault();
    }

    @Override
    public AdNetworkParams createParams() {
        return adParams;
    }

    @Override
    public AdHandler2 createPrimaryCache() {
        return ad;
    }

    @Override
    public AdDataPair createSecondaryCache() {
        return null;
    }

    @Override
    public Object createOwner() {
        // Reads the handler's current context on each call, unlike adParams, which is fixed at
        // construction.
        return ad != null && ad.getAdContext() != null ? ad.getAdContext().getAdReference() : null;
    }
}
