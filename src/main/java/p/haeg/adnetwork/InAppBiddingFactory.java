/*
 * Declares how an ad, its bidding data, ad info and markup become one AdDataPair.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.adnetworks.inappbidding.InAppBidding;

public interface InAppBiddingFactory {

    AdDataPair createBidding(Object ad, InAppBidding inAppBidding, AdInfo2 adInfo, AdMarkupType type, String markup);
}
