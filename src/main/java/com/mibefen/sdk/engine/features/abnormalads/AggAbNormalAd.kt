package com.mibefen.sdk.engine.features.abnormalads

/**
 * The aggregate of one creative in one unit and format (a row of abnormal_agg_table): how many of
 * its ads were seen, and when the previous and the last were.
 */
class AggAbNormalAd {
    var gUuid: String? = null
    var cid: String? = null
    var uid: String? = null
    var adt: Int = -1
    var adf: Int = -1
    var adfc: Int = -1
    var numberOfAds: Int = 0
    var previousSeen: Long = -1
    var lastSeen: Long = -1
}
