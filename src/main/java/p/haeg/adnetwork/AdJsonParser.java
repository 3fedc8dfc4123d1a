/*
 * Returns ad data as JSON only when that data already is a JSONObject; the single-argument form
 * always yields null.
 */
package p.haeg.adnetwork;

import org.json.JSONException;
import org.json.JSONObject;

public class AdJsonParser implements AdJsonConverter {

    @Override
    public JSONObject convert(Object ad) throws JSONException {
        return null;
    }

    @Override
    public JSONObject convert(Object ad, AdData2 adData) {
        return (adData != null && adData.getData() instanceof JSONObject) ? (JSONObject) adData.getData() : null;
    }

}
