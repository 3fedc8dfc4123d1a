/*
 * Turns the form fields that a sign-in page posts through JavaScript into a result object for the
 * callback. The page script passes one "name=value|" string, and processFormData splits it, picks
 * values by key and parses the user JSON. It calls the callback once per call, even when no field
 * matched.
 */
package com.valnedor.mobilesso.applesignin;

import android.webkit.JavascriptInterface;

import com.valnedor.mobilesso.MCMobileSSOAppleSignInResult;

import org.json.JSONException;
import org.json.JSONObject;

public class AppleSignInFormBridge {

    public final ResultCallback resultCallback;

    public AppleSignInFormBridge(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @JavascriptInterface
    public void processFormData(String hiddenForm) {
        // The script's trailing "|" leaves no empty last entry, because split drops trailing empty
        // strings.
        String[] formInputNames = hiddenForm.split("\\|");

        String input;

        String appleId = "";
        String userDataStr = "";
        String email = "";
        String firstName = "";
        String lastName = "";

        for (int i = 0; i < formInputNames.length; i++) {
            input = formInputNames[i];

            // state and code values are read but not used
            if (input.contains("state=")) {
                input.substring(6);
            } else if (input.contains("code=")) {
                input.substring(5);
            } else if (input.contains("id_token=")) {
                // Keys are matched with contains, in this order, and the value starts after the
                // key's length, so "id_token=abc" yields "abc".
                appleId = input.substring(9);
            } else if (input.contains("user=")) {
                userDataStr = input.substring(5);
            }
        }

        if (!userDataStr.isEmpty()) {
            JSONObject userDataJson;
            try {
                userDataJson = new JSONObject(userDataStr);
                // Without "name" the throw comes before email is read, so all three stay empty; a
                // missing lastName alone keeps firstName.
                JSONObject name = userDataJson.getJSONObject("name");
                email = userDataJson.getString("email");
                try {
                    firstName = name.getString("firstName");
                    lastName = name.getString("lastName");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // True exactly when an id_token entry was present.
        boolean isNewUser = !appleId.isEmpty();

        MCMobileSSOAppleSignInResult result = new MCMobileSSOAppleSignInResult(isNewUser, firstName, lastName, email, appleId);
        resultCallback.onSignInResult(result);
    }

    public interface ResultCallback {
        void onSignInResult(MCMobileSSOAppleSignInResult result);
    }
}
