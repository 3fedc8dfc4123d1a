package p.haeg.adnetwork;

/**
 * The reader of one network's ad: the holder (AdData2) of the ad's data, and what the ad tells
 * about itself.
 */
public abstract class AdAdapter<T> implements AdDetailsProvider<T>, AdData2<T> {

    @Override
    public HeaderBiddingProperties getBiddingProperties() {
        return AdData2.DefaultImpls.getBiddingProperties(this);
    }

    @Override
    public void reload() {
        AdData2.DefaultImpls.reload(this);
    }

    @Override
    public void bindReference(java.lang.ref.WeakReference<Object> adObject) {
        AdData2.DefaultImpls.bindReference(this, adObject);
    }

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

    /**
     * Nothing is prepared by default: the readers take their data when a reference is bound.
     */
    public void prepare() {
    }

    /**
     * Drops the data read from the ad; the next bound reference is read again.
     */
    public void release() {
    }

    /**
     * Called while the ad's owner pauses or ends; most readers have nothing to do then.
     */
    public void pause() {
    }

    public String getCreativeId() {
        return null;
    }

    public AdMarkupType getAdMarkupType() {
        return null;
    }

    public ScarBiddingRedirectData getScarBiddingRedirectData() {
        return null;
    }

    /**
     * The ad's HTML (or MRAID) markup, null when the ad has none or it was not read.
     */
    public String getHtmlMarkup() {
        return null;
    }

    /**
     * The ad's VAST markup, null when the ad has none or it was not read.
     */
    public String getVastMarkup() {
        return null;
    }

    public String getRequestId() {
        return null;
    }

    public String getAdSourceId() {
        return null;
    }

    public String getAdNetworkName() {
        return null;
    }

    public AdDataType getAdDataType() {
        return AdDataType.UNKNOWN;
    }

    public AdType getAdType() {
        return AdType.UNKNOWN;
    }
}
