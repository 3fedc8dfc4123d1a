package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat

/**
 * Represents the data structure for LevelPlay missed ad reports.
 */
internal data class LevelPlayMissedAdData(
    /**
     * The format of the ad, identified by its ID.
     */
    var adFormat: Int = AdFormat.INTERSTITIAL.id,
    /**
     * The total number of ads loaded.
     */
    var totalLoadedAdCounter: Int = 0,
    /**
     * The number of ads that were missed.
     */
    var missedAdCounter: Int = 0,
    /**
     * The timestamp of when the initial data collection started.
     */
    var initialDataCollectionTime: Long = 0L,
    /**
     * The timestamp of the last data collection.
     */
    var timeOfDataCollection: Long = 0L,
    /**
     * The list of ad instance names that were missed.
     */
    var missedAdInstanceNameList: List<String> = ArrayList(),
    /**
     * The last synced data.
     */
    var lastSyncedData: String = "",
)
