/*
 * Runs the Apple sign-in flow from start to finish. launch saves the calling activity and starts
 * MCMobileSSOAppleSignInActivity for a result. The host must forward its result to
 * onActivityResult, which reads the returned parcel and passes a qualifying result to
 * handleAppleResult. handleAppleResult sends it to the server as a SocialConnectRequest with
 * provider apple. Every outcome reaches each registered AppleSignInListener as onSignIn, onNewUser
 * or onError. launch must run before handleAppleResult, since the connect call uses the activity
 * that launch saved.
 */
package com.valnedor.mobilesso;

import android.app.Activity;
import android.content.Intent;

import com.valnedor.mobilesso.applesignin.MCMobileSSOAppleSignInActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public class AppleSignInHelper implements ActivityResultHandler {
    /**
     * Used both to start the sign-in activity and to recognise its result, so results carrying any
     * other request code are ignored.
     */
    private static final int REQUEST_CODE_APPLE_SIGN_IN = 9989;

    public String TAG = AppleSignInHelper.class.getName();
    /**
     * Null until launch runs; handleAppleResult later passes it to the connect request as its
     * Context.
     */
    public Activity activity;

    public final String clientId;
    public final String secretKey;
    public final long tokenExpiry;
    public boolean useV3 = false;

    /**
     * Listeners are notified in insertion order, and addListener does not check for duplicates, so
     * a listener added twice hears each event twice.
     */
    public final ArrayList<AppleSignInListener> listeners = new ArrayList<>();

    public AppleSignInHelper(String clientId, String secretKey, long tokenExpiry) {
        this.clientId = clientId;
        this.secretKey = secretKey;
        this.tokenExpiry = tokenExpiry;
    }

    public interface AppleSignInListener {
        void onSignIn(MCMobileSSOToken token);

        void onNewUser(MCMobileSSOToken token);

        void onError(String errorMessage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_APPLE_SIGN_IN) {
            if (resultCode == Activity.RESULT_OK) {
                // The sign-in activity returns its result as a parcelable under the key
                // appleSignInResult.
                MCMobileSSOAppleSignInResult appleSignInResult = data.getParcelableExtra("appleSignInResult");

                // Only a non-null result whose isNewUser() is true goes on to the server call; a
                // missing result or one with isNewUser() false stops here with the generic failure
                // message.
                if (appleSignInResult != null && appleSignInResult.isNewUser()) {
                    // sso authentication load
                    handleAppleResult(appleSignInResult);
                } else {
                    // unable to get apple result
                    for (int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).onError("Failed to sign in");
                    }
                }

            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancel that carries an appleSignInError extra passes that text through; a
                // cancel with no data or no extra gets the fixed fallback message.
                if(data != null && data.getStringExtra("appleSignInError") != null) {
                    String error = data.getStringExtra("appleSignInError");
                    for (int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).onError(error);
                    }
                } else {
                    for (int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).onError("Account retrieval failed - 0 : null");
                    }
                }

            } else {
                // Any other result code, such as a custom code set by the sign-in activity, is
                // reported as a generic failure.
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onError("Failed to sign in");
                }
            }
        }
    }


    public  void addListener(AppleSignInListener listener) {
        listeners.add(listener);
    }

    public final void handleAppleResult(MCMobileSSOAppleSignInResult appleResult) {
        // Create an instance of SocialConnectRequest
        SocialConnectRequest request = new SocialConnectRequest();

        // Set the Access Token
        request.accessToken = appleResult.getName();

        // Set the client ID and secret key
        request.clientId = this.clientId;
        request.secretKey = this.secretKey;

        // Set the token expiry (if needed)
        if (this.tokenExpiry > 0) {
            request.tokenExpiry = this.tokenExpiry;
        }

        // Set the provider to "apple"
        request.provider = "apple";

        // Set the user's first name and last name
        request.firstName = appleResult.getIdToken();
        request.lastName = appleResult.getEmail();

        // Under v3 the request uses the v3 base URL, and only then can an AuthFailureError be
        // parsed and turned into onUserNotFound.
        request.useV3 = this.useV3;
        // Call the connect() method with the request and appropriate callbacks
        request.connect(activity, new SocialConnectRequest.SocialConnectCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // Connect to an existing user's Account
                MCMobileSSOToken mcMobileSSOToken = MCMobileSSOToken.fromJson(response);

                // If fromJson yields null, listeners get an error instead of a sign-in.
                if (mcMobileSSOToken != null) {
                    for (int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).onSignIn(mcMobileSSOToken);
                    }
                } else {
                    for (int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).onError("Unable to create token");
                    }
                }

            }

            @Override
            public void onUserNotFound(JSONObject response) {
                // The token is parsed from the error body. The user is built from the names sent
                // in the request. If no token can be parsed, listeners get an error.
                MCMobileSSOToken mcMobileSSOToken = MCMobileSSOToken.fromJson(response);
                if (mcMobileSSOToken != null) {
                    MCMobileSSOUser user = new MCMobileSSOUser(request.firstName, request.lastName);
                    mcMobileSSOToken.setUser(user);
                    for (int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).onNewUser(mcMobileSSOToken);
                    }
                } else {
                    for (int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).onError("Unable to create token");
                    }
                }
            }


            @Override
            public void onError(String errorMessage) {
                // Request-level failures are forwarded to every listener with their text
                // unchanged.
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onError(errorMessage);
                }
            }
        });
    }

    public boolean getUseV3() {
        return this.useV3;
    }

    /**
     * This must be set before the sign-in result arrives, because handleAppleResult copies it into
     * the request at that point.
     */
    public void setUseV3(boolean useV3) {
        this.useV3 = useV3;
    }

    public void launch(Activity activity) {
        this.activity = activity;
        Intent intent = new Intent(this.activity, MCMobileSSOAppleSignInActivity.class);
        // The host activity must pass its own onActivityResult calls to this helper, or the result
        // is never handled.
        activity.startActivityForResult(intent, REQUEST_CODE_APPLE_SIGN_IN);
    }


}
