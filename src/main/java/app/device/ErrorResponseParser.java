package app.device;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * ErrorResponseParser - Utility class for parsing error responses from APIs
 */
public abstract class ErrorResponseParser {

    /**
     * Build a formatted error message
     *
     * @param errorResponse The error response JSON object
     * @return Formatted error message JSON string
     */
    public static String buildErrorMessage(JSONObject errorResponse) {
        try {
            // A missing "error" field throws here, so the whole call returns "Invalid response".
            String error = errorResponse.getString("error");
            JSONObject errorMessageJson = new JSONObject();
            errorMessageJson.put("errorMessage", error);

            // Optional fields are copied only when present, under camelCase names, with their
            // values read as strings.
            if (errorResponse.has("account_status")) {
                errorMessageJson.put("accountStatus", errorResponse.optString("account_status", ""));
            }

            if (errorResponse.has("status")) {
                errorMessageJson.put("status", errorResponse.optString("status", ""));
            }

            if (errorResponse.has("error_code")) {
                errorMessageJson.put("errorCode", errorResponse.optString("error_code", ""));
            }

            return JSONObjectInstrumentation.toString(errorMessageJson);
        } catch (Exception e) {
            return "Invalid response";
        }
    }

    /**
     * Parse an error message from an error response string
     *
     * @param errorResponseString The error response string
     * @return Formatted error message JSON string
     */
    public static String parseErrorMessage(String errorResponseString) {
        try {
            // Text that is not a JSON object ends in the same "Invalid response" string as a bad
            // object.
            JSONObject errorResponse = new JSONObject(errorResponseString);
            return buildErrorMessage(errorResponse);
        } catch (Exception e) {
            return "Invalid response";
        }
    }
}
