package com.mibefen.sdk.engine.features.ltv

/**
 * One ad of the LTV report (a row of ltv_table): its session and impression, network and
 * mediation, times, clicks and revenue. The field names are the report's keys; -1 marks a time
 * not recorded.
 */
class LtvAd(
    var pimp_id: String? = null
) {
    var imp_id: String? = null
    var padf: Int = -1
    var creative_id: String? = null
    var mediation: Int = -1
    var mediation_ver: String? = null
    var ad_network: Int = -1
    var ad_network_ver: String? = null
    var ad_loaded_ts: Long = -1
    var ad_display_ts: Long = -1
    var ad_close_ts: Long = -1
    var ad_clicks: Int = 0
    var revenue: Double = 0.0
    var precision: String? = null
    var blocked_triggers: Collection<Int>? = null
}
