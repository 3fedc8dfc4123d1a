/*
 * Reads the sub-object stored under the given key of a JSON config and turns its "obj", "wv" and
 * "data" children into typed details with Gson. The constructor picks that sub-object as root and
 * then calls parseAll, which fills the three lateinit fields. Each parser writes its child back to
 * a string and deserializes it, and falls back to a default instance when root or the child is
 * missing, so all three fields are set once construction ends.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails
import com.mibefen.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import org.json.JSONObject

@Instrumented
open class AdNetworkConfigParser(json: JSONObject?, key: String?) : JsonConfigBase(json, key) {

    val gson: Gson = GsonBuilder().create()
    lateinit var obj: RefGenericConfigAdNetworksDetails
    lateinit var wv: RefGenericConfigAdNetworksDetails
    lateinit var data: RefStringConfigAdNetworksDetails
    /**
     * Starts empty, so an absent key still yields default details; a key whose value is not an
     * object makes root null, which the parsers also handle.
     */
    var root: JSONObject? = JSONObject()
        private set

    /**
     * Runs after gson and root are initialized, because they are declared above this block.
     */
    init {
        if (json?.has(key) == true) {
            root = json.optJSONObject(key)
        }
        parseAll()
    }

    open fun parseAll() {
        parseObjConfig()
        parseWvConfig()
        parseDataConfig()
    }

    fun parseDataConfig() {
        data = root?.optJSONObject("data")?.let {
            val dataString = JSONObjectInstrumentation.toString(it)
            GsonInstrumentation.fromJson(gson, dataString, RefStringConfigAdNetworksDetails::class.java)
        } ?: RefStringConfigAdNetworksDetails()
    }

    fun parseObjConfig() {
        obj = root?.optJSONObject("obj")?.let {
            val objString = JSONObjectInstrumentation.toString(it)
            GsonInstrumentation.fromJson(gson, objString, RefGenericConfigAdNetworksDetails::class.java)
        } ?: RefGenericConfigAdNetworksDetails()
    }

    fun parseWvConfig() {
        wv = root?.optJSONObject("wv")?.let {
            val wvString = JSONObjectInstrumentation.toString(it)
            GsonInstrumentation.fromJson(gson, wvString, RefGenericConfigAdNetworksDetails::class.java)
        } ?: RefGenericConfigAdNetworksDetails()
    }
}
