package p.haeg.adnetwork

/**
 * The kind of markup an ad carries.
 */
enum class AdDataType {
    JSON,
    MRAID,
    UNKNOWN,
    VAST
}
