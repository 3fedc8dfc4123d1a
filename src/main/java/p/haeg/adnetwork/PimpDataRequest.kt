/*
 * Builds a request whose body is a base events payload carrying the collected PimpData, and whose
 * URL is joined from configured parts.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.pimp.PimpData
import org.json.JSONObject

class PimpDataRequest<T> : BaseRequest<T>() {

    override fun getBody(): JSONObject {
        return AdData4(null, null).getBaseNewEventsData(
            true,
            false,
            false,
            "json",
            PimpData.collect(),
        )
    }

    override fun getUrl(): String {
        // The scheme is prefixed to the configured base, which begins with "//" like its default.
        // The endpoint is appended with no separator, so the base must end with "/".
        return "https:" + ConfigRegistry.blockListHolder.getString(
            "apiUrl",
            "//gateway.example/api/",
        ) +
            ConfigRegistry.blockListHolder.getString(
                "pimpEndpoint",
                "v1/sdkpimp",
            )
    }
}
