package com.mibefen.sdk.engine.features.abnormalads

/**
 * One full-screen ad as the abnormal-ads feature stores it (a row of abnormal_table) and reports
 * it: the field names are the report's keys. -1 marks a time not recorded.
 */
class AbNormalAd {
    var pimp_id: String = ""
    var imp_id: String = ""
    var creative_id: String? = null
    var unit_id: String? = null
    var ad_type: Int = -1
    var ad_format: Int = -1
    var ad_format_class: Int = -1
    var ad_network: Int = -1
    var ad_network_ver: String? = null
    var clicked: Boolean = false
    var closed: Boolean = false
    var killed: Boolean = false
    var blocked: Boolean = false
    var blocked_triggers: Set<Int> = emptySet()
    var clicks: Int = 0
    var duration: Long = -1
    var display_time: Long = -1
    var end_time: Long = -1
    var return_time: Long = -1
    var block_time: Long = -1
    var session_time: Long = -1
    var number_of_ads: Int = 0
    var cts: String? = null

    /** From the ad's aggregate row: how often the same creative was seen, and when last. */
    var number_of_seen: Int = 0
    var last_seen: Long = -1
}
