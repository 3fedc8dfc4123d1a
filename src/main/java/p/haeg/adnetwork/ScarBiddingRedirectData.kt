package p.haeg.adnetwork

/**
 * Data needed for redirecting calls after scar bidding events.
 * @param adapterName name of the display adapter
 * @param rawTag raw tag of the ad
 */
data class ScarBiddingRedirectData(
    val adapterName: String? = null,
    var rawTag: String? = null,
) {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; a copy starts
     * fresh again.
     */
    private var fresh: Boolean = true

    /**
     * Blank tags count as absent, the same as null.
     */
    fun hasRawTag(): Boolean = !rawTag.isNullOrBlank()

    /**
     * Returns true on the first call only; every later call returns false.
     */
    fun updateFreshness(): Boolean {
        if (fresh) {
            fresh = false
            return true
        }
        return false
    }

    fun clearRawTag() {
        rawTag = null
    }

}
