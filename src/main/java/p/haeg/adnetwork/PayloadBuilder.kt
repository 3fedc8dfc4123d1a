/*
 * Builds the bodies of reports that carry no ad: each public overload packs its item into a
 * JSONObject, or passes null, and the private build wraps that in the common event data of an
 * AdData4 made with an empty id and no ad.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.features.clickthreshold.ClickThresholdData
import org.json.JSONObject

/**
 * Bodies of the SDK's reports that carry no ad: the common event data with the item reported.
 */
internal object PayloadBuilder {
    @JvmStatic
    fun build(): JSONObject = build(null as JSONObject?)

    @JvmStatic
    fun build(reportId: Long): JSONObject = build(JSONObject().put("report_id", reportId))

    /**
     * A null info gives null data, the same body as build().
     */
    @JvmStatic
    fun build(info: HighCpmTracker.HighCpmIncidentInfo?): JSONObject = build(
        info?.let {
            JSONObject()
                .put("timeout", it.timeout)
                .put("revenue", it.revenue)
                .put("high_cpm_limit", it.highCpmLimit)
                .put("currency", it.currency)
        }
    )

    @JvmStatic
    fun build(item: ClickThresholdData.ClickThresholdItem): JSONObject = build(
        JSONObject()
            .put("number_of_user_clicks", item.numberOfUserClicks)
            .put("min_display_time", item.minDisplayTime)
            .put("actual_number_of_clicks", item.actualNumberOfClicks)
    )

    /**
     * The three false flags and "json" are the same for every report; only data varies.
     */
    private fun build(data: JSONObject?): JSONObject =
        AdData4("", null).getBaseNewEventsData(false, false, false, "json", data)
}
