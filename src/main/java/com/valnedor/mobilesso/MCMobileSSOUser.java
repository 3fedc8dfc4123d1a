/*
 * Models an SSO user profile whose fields map one-to-one to snake_case JSON keys. fromJsonObject
 * renders an org.json object as text and lets Gson fill a new instance, while the two-argument
 * constructor builds a name-only user locally. Every field starts as an empty string, so a profile
 * missing some keys still yields "" for those fields rather than null.
 */
package com.valnedor.mobilesso;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

@Instrumented
public final class MCMobileSSOUser {
    // Constants
    public static final String TAG = SsoManager.class.getName();

    // Methods
    public static MCMobileSSOUser fromJsonObject(JSONObject jsonObject) {
        final Gson gson = new Gson();
        // Gson parses text, not a JSONObject, so the object is first rendered as a string through
        // the instrumentation wrapper and then mapped onto the annotated fields by key name.
        return GsonInstrumentation.fromJson(gson, jsonObject == null ? jsonObject.toString() : JSONObjectInstrumentation.toString(jsonObject), MCMobileSSOUser.class);
    }

    // Getters
    public String getEmail() {
        return _email;
    }

    public String getFirstName() {
        return _firstName;
    }

    public String getLastName() {
        return _lastName;
    }

    /**
     * Sets only the two names; the email, the IDs and every other field keep their "" defaults.
     */
    public MCMobileSSOUser(String firstName, String lastName) {
        _firstName = firstName;
        _lastName = lastName;
    }

    // Members
    @SerializedName("sso_id")
    private String _ssoId = "";
    @SerializedName("first_name")
    private String _firstName = "";
    @SerializedName("last_name")
    private String _lastName = "";
    @SerializedName("email")
    private String _email = "";
    @SerializedName("dob")
    private String _dob = "";
    @SerializedName("session_id")
    private String _sessionId = "";
    @SerializedName("nationality")
    private String _nationality = "";
    @SerializedName("identification_number")
    private String _identificationNumber = "";
    @SerializedName("occupation")
    private String _occupation = "";
    @SerializedName("gender")
    private String _gender = "";
    @SerializedName("ethnicity")
    private String _ethnicity = "";
    @SerializedName("marital_status")
    private String _marital_status = "";
    @SerializedName("block")
    private String _block = "";
    @SerializedName("street")
    private String _street = "";
    @SerializedName("building")
    private String _building = "";
    @SerializedName("unit")
    private String _unit = "";
    @SerializedName("city")
    private String _city = "";
    @SerializedName("state")
    private String _state = "";
    @SerializedName("country")
    private String _country = "";
    @SerializedName("postalcode")
    private String _postalCode = "";
    @SerializedName("home_phone")
    private String _homePhone = "";
    @SerializedName("mobile_phone")
    private String _mobilePhone = "";
    @SerializedName("income")
    private String _income = "";
    @SerializedName("username")
    private String _username = "";
    @SerializedName("account_status")
    private String _accountStatus = "";
    @SerializedName("created_date")
    private String _createdDate = "";
    @SerializedName("avatar")
    private String _avatar = "";

    /**
     * Gson builds instances through this no-argument constructor, so the field initialisers run
     * and keys absent from the JSON stay "".
     */
    public MCMobileSSOUser() {
    }
}
