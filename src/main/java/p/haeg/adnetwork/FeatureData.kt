package p.haeg.adnetwork

/** What the feature tracker hands the features once an ad displays: when it loaded (0: unknown). */
class FeatureData {
    var adLoadedTimestamp: Long = 0L
        private set

    fun setLoadTime(timestamp: Long) {
        adLoadedTimestamp = timestamp
    }

    fun clear() {
        adLoadedTimestamp = 0L
    }
}
