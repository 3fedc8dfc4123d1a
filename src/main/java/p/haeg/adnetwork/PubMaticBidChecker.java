/*
 * Reports whether a PubMatic bid event holds a bid that has won.
 */
package p.haeg.adnetwork;

import com.pubmatic.sdk.openwrap.core.POBBid;
import com.pubmatic.sdk.openwrap.core.POBBidEvent;

public final class PubMaticBidChecker {

    public static final PubMaticBidChecker INSTANCE = new PubMaticBidChecker();

    public final boolean isBidWon(Object eventObject) {
        // The result is false when the PubMatic class is absent, when the object is not a
        // POBBidEvent, or when the event has no bid.
        if (MediationUtils.isClassAvailableCached("com.pubmatic.sdk.openwrap.core.POBBidEvent")) {
            POBBidEvent event = (eventObject instanceof POBBidEvent) ? (POBBidEvent) eventObject : null;
            POBBid pobBid = event != null ? event.getBid() : null;
            return pobBid != null && pobBid.hasWon();
        }
        return false;
    }

}
