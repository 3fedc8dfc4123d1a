/*
 * Holds optional header-bidding details for one ad, each defaulting to null.
 */
package p.haeg.adnetwork

data class HeaderBiddingProperties(
    val biddingName: String? = null,
    val vendorName: String? = null,
    val cpm: Double? = null,
    val currency: String? = null,
    val creativeId: String? = null,
)
