/*
 * Holds a dashboard snapshot and serializes it to JSON, nesting device and app info as objects. A
 * context is needed for the AppLovin SDK key and for each section's own serialization.
 */
package p.haeg.adnetwork

import android.content.Context
import com.applovin.sdk.AppLovinSdk
import org.json.JSONArray
import org.json.JSONObject

data class IntegrationDashboardInfo(
    val launchCount: Int,
    val date: String,
    val deviceInfo: DeviceInfo,
    val appInfo: AppInfo,
    val sections: List<DashboardSection>
) {
    fun toJson(context: Context?): JSONObject {
        val deviceJson = JSONObject().apply {
            put("model", deviceInfo.model)
            put("system_version", deviceInfo.systemVersion)
        }

        val appJson = JSONObject().apply {
            put("version", appInfo.version)
            put("build", appInfo.build)
        }

        return JSONObject().apply {
            put("launch_count", launchCount)
            put("date", date)
            put("device_info", deviceJson)
            put("app_info", appJson)
            // With a null context, both alsk and sections are left out entirely, even when
            // sections is non-empty.
            context?.let {
                put("alsk", AppLovinSdk.getInstance(context).sdkKey)
                val secs = JSONArray()
                sections.forEach {
                    secs.put(it.toJson(context))
                }
                put("sections", secs)
            }
        }
    }
}
