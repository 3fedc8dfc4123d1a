package p.haeg.adnetwork;

public abstract class AdAdapter<T> implements AdDetailsProvider<T> {

    /**
     * Default is an empty string while the other getters return null, so callers must handle both.
     */
    public String getAdText(Object adObject) {
        return "";
    }


    @Override
    public HeaderBiddingProperties getHeaderBiddingProperties() {
        // Delegates to the interface's DefaultImpls helper so Java subclasses get the shared
        // default.
        return AdDetailsProvider.DefaultImpls.getHeaderBiddingProperties(this);
    }

    public abstract void prepare();

    public String getCreativeId(Object adObject) {
        return null;
    }

    public AdMarkupType getAdMarkupType() {
        return null;
    }

    public ScarBiddingRedirectData getScarBiddingRedirectData() {
        return null;
    }

    public String getRequestId() {
        return null;
    }

    public String getAdSourceId() {
        return null;
    }

    public abstract String getAdNetworkName();

    public AdDataType getAdDataType() {
        return AdDataType.UNKNOWN;
    }

    public AdType getAdType() {
        return AdType.UNKNOWN;
    }
}
