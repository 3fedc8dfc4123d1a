/*
 * Reads the "banner" block of a config JSON into three typed details: "tag" into the inherited
 * jsonConfig, "obj" into objConfig and "data" into dataConfig. The constructor sets configJson and
 * then runs loadAll. loadAll lets the parent load its own parts first, then runs the three parsers
 * in order. Each parser stores an empty default object when its key is missing, so the getters do
 * not return null after construction.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails;
import com.mibefen.sdk.configuration.model.adnetworks.RefJsonConfigAdNetworksDetails;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

@Instrumented
public class BannerJsonConfig extends AdNetworkConfig9  {

    public RefJsonConfigAdNetworksDetails dataConfig;
    public RefGenericConfigAdNetworksDetails objConfig;

    public BannerJsonConfig(JSONObject json) {
        super(CacheType.ADMOB_BANNER_CID, null, null);
        // When json is null or has no "banner" key, configJson keeps whatever the parent
        // constructor assigned. The parsers dereference configJson, so it must be non-null by the
        // time loadAll runs.
        if (json != null && json.has("banner")) {
            this.configJson = json.optJSONObject("banner");
        }
        this.loadAll();
    }

    @Override
    public void loadAll() {
        // Runs before parseTag, so anything the parent's loading left in jsonConfig is then
        // replaced by the "tag" block.
        super.loadAll();
        this.parseTag();
        this.parseObj();
        this.parseData();
    }

    public RefJsonConfigAdNetworksDetails getDataConfig() {
        return dataConfig;
    }

    public RefGenericConfigAdNetworksDetails getObjConfig() {
        return objConfig;
    }

    /**
     * Both "data" and "tag" map to RefJsonConfigAdNetworksDetails, while "obj" uses the generic
     * details type.
     */
    public final void parseData() {
        JSONObject data = this.configJson.optJSONObject("data");
        if (data == null) {
            this.dataConfig = new RefJsonConfigAdNetworksDetails();
        }
        else {
            String json = JSONObjectInstrumentation.toString(data);

            Gson localGson = this.gson;

            this.dataConfig = localGson == null
                    ? localGson.fromJson(json, RefJsonConfigAdNetworksDetails.class)
                    : GsonInstrumentation.fromJson(localGson, json, RefJsonConfigAdNetworksDetails.class);
        }
    }

    public final void parseObj() {
        JSONObject obj = this.configJson.optJSONObject("obj");
        if (obj == null) {
            this.objConfig = new RefGenericConfigAdNetworksDetails();
        }
        else {
            String json = JSONObjectInstrumentation.toString(obj);

            Gson localGson = this.gson;

            this.objConfig = localGson == null
                    ? localGson.fromJson(json, RefGenericConfigAdNetworksDetails.class)
                    : GsonInstrumentation.fromJson(localGson, json, RefGenericConfigAdNetworksDetails.class);
        }
    }


    /**
     * Writes the inherited jsonConfig field rather than a field of its own, so code that reads the
     * parent's JSON config gets the banner's "tag" entry.
     */
    public final void parseTag() {
        JSONObject tag = this.configJson.optJSONObject("tag");
        if (tag == null) {
            this.jsonConfig = new RefJsonConfigAdNetworksDetails();
        }
        else {
            String json = JSONObjectInstrumentation.toString(tag);
            Gson localGson = this.gson;

            this.jsonConfig = localGson == null
                    ? localGson.fromJson(json, RefJsonConfigAdNetworksDetails.class)
                    : GsonInstrumentation.fromJson(localGson, json, RefJsonConfigAdNetworksDetails.class);
        }
    }


}
