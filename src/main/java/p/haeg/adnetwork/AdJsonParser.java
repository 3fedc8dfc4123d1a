package p.haeg.adnetwork;

import org.json.JSONException;
import org.json.JSONObject;

public class AdJsonParser implements AdJsonConverter {

    @Override
    public JSONObject convert(Object object) throws JSONException {
        // This overload always returns null.
        return null;
    }

    @Override
    public JSONObject convert(Object object, AdData2 adData2) {
        // Returns the data only if it already is a JSONObject. Nothing is converted; any other
        // case gives null.
        return (adData2 != null && adData2.getData() instanceof JSONObject) ? (JSONObject) adData2.getData() : null;
    }

}
