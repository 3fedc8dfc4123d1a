/*
 * Models rows of a debug status screen as a closed set of item types, each turning itself into a
 * JSONObject and using the given Context to resolve text. Most rows emit a title and value pair.
 * AdFormatItem and SwitchItem build theirs by reusing LabelValueItem, while AdNetworkItem writes
 * its own keyed fields instead.
 */
package p.haeg.adnetwork

import android.content.Context
import com.obveren.R
import com.mibefen.sdk.configuration.model.AdapterStatus
import com.mibefen.sdk.engine.adformat.AdFormat
import org.json.JSONArray
import org.json.JSONObject

/**
 * Sealed class of status items that can be serialized to JSON
 */
sealed class DebugItem {
    /**
     * Default for a subclass that does not override it is an empty object, though every subclass
     * shown here overrides it.
     */
    open fun toJson(context: Context): JSONObject = JSONObject()

    data class AdFormatHeader(val adFormat: AdFormat) : DebugItem(){
        override fun toJson(context: Context): JSONObject {
            return JSONObject().apply {
                put("title", adFormat.toString())
                // An empty value keeps the header in the same title and value shape as the other
                // rows.
                put("value", "")
            }
        }
    }

    data class LabelValueItem(
        val label: TextSource,
        val value: TextSource
    ) : DebugItem(){
        override fun toJson(context: Context): JSONObject {
            return JSONObject().apply {
                put("title", label.resolve(context))
                put("value", value.resolve(context))
            }
        }
    }

    data class AdFormatItem(
        val adFormatStatus: AdIntegrationState,
    ) : DebugItem() {
        override fun toJson(context: Context): JSONObject {
            return LabelValueItem(
                label = adFormatStatus.getStatusLabel(),
                value = adFormatStatus.getStatusDescription()
            ).toJson(context)
        }
    }

    data class AdFormatUnitIDs(
        private val unitIDs: List<String>
    ) : DebugItem() {
        override fun toJson(context: Context): JSONObject {
            return JSONObject().apply {
                put("title", "Monitored Ad Unit IDs")
                // Unit IDs go out as a JSON array with one element per ID in list order, not as
                // one string, and an empty list gives an empty array.
                put("value", JSONArray().apply { unitIDs.forEach { put(it) } })
            }
        }
        /**
         * Display text is a placeholder string resource when there are no IDs, otherwise the IDs
         * separated by blank lines, e.g. [a, b] gives a, an empty line, then b.
         */
        fun getDisplayText(context: Context): String {
            return if (unitIDs.isEmpty()) {
                context.getString(R.string.ah_ad_unit_no_data)
            } else {
                unitIDs.joinToString("\n\n")
            }
        }
    }

    data class SwitchItem(
        val title: TextSource,
        val description: TextSource,
        val isChecked: () -> Boolean,
        val onCheckedChange: (Boolean) -> Unit
    ) : DebugItem(){

        override fun toJson(context: Context): JSONObject {
            return LabelValueItem(
                label = title,
                value = SwitchStatus.factory.fromBoolean(isChecked.invoke()).getValue()
            ).toJson(context)
        }
    }

    data class AdNetworkItem(
        val name: String,
        val sdkVersion: String,
        val supportedVersionRange: String,
        val interstitialTimeLimit: String?,
        val rewardedTimeLimit: String?,
        val status: AdapterStatus
    ) : DebugItem() {

        override fun toJson(context: Context): JSONObject {
            return JSONObject().apply {
                put("name", name)
                put("type", "network_info")
                put("version", sdkVersion)
                put("supported_versions", supportedVersionRange)
                // Status is turned into text through AdapterLabels with the context rather than
                // written as the raw enum.
                put("status", AdapterLabels.getStatusText(status, context))
                put("rewardedTimeLimit", context.getString(R.string.ah_rewarded_time_limit_arg, rewardedTimeLimit))
                put("interstitialTimeLimit", context.getString(R.string.ah_interstitial_time_limit_arg, interstitialTimeLimit))
            }
        }
    }

}
