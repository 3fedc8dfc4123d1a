/*
 * Holds an SSO session token with its identity provider, registrar, user profile and expiry.
 * fromJson builds one by hand from an org.json object, while the Gson annotations map the same
 * keys for Gson use.
 */
package com.valnedor.mobilesso;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public final class MCMobileSSOToken {
    @SerializedName("token")
    private String _tokenString = "";
    @SerializedName("identity_provider")
    private String _identityProvider = "";
    @SerializedName("registered_by")
    private String _registeredBy = "";
    @SerializedName("profile")
    private MCMobileSSOUser _user = new MCMobileSSOUser();

    @SerializedName("expiry")
    private String _expiry = "";

    /**
     * Copies only the keys that are present, so absent ones keep their empty-string or empty-user
     * defaults. Any JSONException, such as "profile" not being an object, makes the whole result
     * null.
     */
    public static MCMobileSSOToken fromJson(JSONObject json) {
        final MCMobileSSOToken token = new MCMobileSSOToken();

        try {
            if (json.has("token")) {
                token._tokenString = json.getString("token");
            }

            if (json.has("profile")) {
                token._user = MCMobileSSOUser.fromJsonObject(json.getJSONObject("profile"));
            }

            if (json.has("identity_provider")) {
                token._identityProvider = json.getString("identity_provider");
            }

            // This check runs after identity_provider, so when both keys exist, "provider" wins.
            if (json.has("provider")) {
                token._identityProvider = json.getString("provider");
            }

            if (json.has("registered_by")) {
                token._registeredBy = json.getString("registered_by");
            }

            if (json.has("expiry")) {
                token._expiry = json.optString("expiry", "0");
            }

            // Expiry is never left empty: a missing or "" value becomes "0", so {"expiry":""}
            // yields "0".
            if (token._expiry == null || token._expiry.isEmpty()) {
                token._expiry = String.valueOf(0);
            }
        } catch (JSONException e) {
            return null;
        }

        return token;
    }

    /**
     * Prefixes the raw token for an Authorization header; an unset token gives "Bearer ".
     */
    public String getBearerToken() {
        return "Bearer " + this._tokenString;
    }

    public String getExpiry() {
        return _expiry;
    }

    public String getIdentityProvider() {
        return _identityProvider;
    }

    public String getTokenString() {
        return _tokenString;
    }

    public MCMobileSSOUser getUser() {
        return _user;
    }

    public void setUser(MCMobileSSOUser _user) {
        this._user = _user;
    }
}
