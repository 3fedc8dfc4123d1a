package p.haeg.adnetwork;

import org.json.JSONObject;

/**
 * An interface for objects that can convert themselves to a JSON object.
 */
public interface JsonSource {
    /**
     * Converts the object's data to a JSON object.
     *
     * @return The JSON representation of this object.
     */
    JSONObject toJson();
}
