/*
 * Signs users in with Google through either the classic Google Sign-In dialog or One Tap, then
 * trades the returned credential for an SSO token through SocialConnectRequest. signIn and
 * oneTapSignIn store the Activity and start a flow whose result the host must pass to
 * onActivityResult, which branches on the request code each flow used. The classic flow yields a
 * server auth code sent with provider "google". One Tap yields either an ID token sent with
 * provider "google_one_tap", or a saved username and password that is checked with
 * UserExistRequest before SsoManager signs in. Token results and failures are reported to the
 * registered GoogleLoginListener list.
 */
package com.valnedor.mobilesso;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import app.device.DebugLog;
import app.res.StringIds;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

import org.json.JSONObject;

public class GoogleLogin implements ActivityResultHandler {
    public String logTag = GoogleLogin.class.getName();

    public String clientId;
    public String clientSecret;
    /**
     * Sent with the connect request only when greater than zero.
     */
    public long tokenExpiry;
    /**
     * Copied into the request's useV3 flag on each requestToken call.
     */
    public boolean optIn = false;
    // Activity passed to signIn() or oneTapSignIn().
    public Activity activity;
    /**
     * Receives token results and error strings from every flow.
     */
    public ArrayList<GoogleLoginListener> listeners = new ArrayList<>();
    // Use for Google Sign In
    public GoogleSignInOptions googleOptions;
    public GoogleSignInClient googleClient;
    // Use for One Tap Sign In
    public SignInClient signInClient;
    public BeginSignInRequest signInRequest;

    public GoogleLogin(String clientId, String clientSecret, long tokenExpiry) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.tokenExpiry = tokenExpiry;
    }

    public void addListener(GoogleLoginListener listener) {
        listeners.add(listener);
    }

    public boolean isOptIn() {
        return optIn;
    }

    public void setOptIn(boolean optIn) {
        this.optIn = optIn;
    }

    /**
     * Google sign in launches a dialog to sign into Google account.
     * Once successfully signed in to Google, the authorization server code can then be retrieved,
     * which then can be used for retrieving our custom token.
     */
    public void signIn(Activity activity) {
        this.activity = activity;
        // The server client id comes from string resources and is what makes the sign-in result
        // carry a server auth code.
        String id = activity.getString(StringIds.google_server_client_id);

        /**
         * requestServerAuthCode(String serverClientId) needs to be one of the parameters needed to
         * retrieve the authorization server code for retrieving our custom token
         */

        googleOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestServerAuthCode(id)
                .build();

        // Kept in a field so signOut can sign this client out later.
        googleClient = GoogleSignIn.getClient(activity, googleOptions);

        Intent signInIntent = googleClient.getSignInIntent();
        // Request code 3200 is matched in onActivityResult to route the result to
        // handleSignInResult.
        activity.startActivityForResult(signInIntent, 3200);
    }

    /**
     * onActivityResult() will be called when the Google sign-in dialog or the One Tap sign-in
     * is closed.
     * Once signed in to Google, authorization server code will be given. This is exchanged for
     * our custom authorization token.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 3200 comes from signIn and 3201 from oneTapSignIn; any other code is
        // ignored.
        if (requestCode == 3200) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        } else if (requestCode == 3201) {
            // Reading the credential throws ApiException when One Tap failed or was dismissed,
            // which the catch at the end of this branch handles.
            SignInCredential credential = null;
            try {
                credential = signInClient.getSignInCredentialFromIntent(data);
                String idToken = credential.getGoogleIdToken();
                String username = credential.getId();
                String password = credential.getPassword();

                // An ID token takes priority over a saved password; the method returns once the
                // token exchange has started.
                if (idToken != null) {
                    // Got an ID token from Google. Use it to authenticate
                    requestToken(idToken, true);
                    // The ID token is stored in the SsoManager singleton after the asynchronous
                    // exchange is started.
                    SsoManager ssoManager = SsoManager.getInstance();
                    ssoManager.saveGoogleIdToken(idToken);
                    return;
                }

                // The saved-password path first checks that the username exists, and signs in only
                // after that check answers.
                if (password != null) {
                    // Got a saved username and password. Use them to authenticate
                    final SsoManager ssoManager = SsoManager.getInstance();

                    try {
                        UserExistRequest userExistRequest = new UserExistRequest();
                        // An empty clientId is reported as an account retrieval failure; a null
                        // clientId throws here and reaches the same failure through the catch
                        // below.
                        if (!this.clientId.isEmpty()) {
                            userExistRequest.clientId = this.clientId;
                            userExistRequest.username = username;
                            userExistRequest.checkExists(
                                    new UserExistRequest.UserExistCallback() {
                                        @Override
                                        public void onSuccess(JSONObject jsonResponse) {
                                            // SsoManager signs in only when the "response" field
                                            // of the reply is true.
                                            if (UserExistRequest.parseExistsResponse(jsonResponse)) {
                                                ssoManager.signIn(username, password);
                                            }
                                        }

                                        @Override
                                        public void onError(String error) {
                                            // Errors from the existence check go straight to the
                                            // listeners.
                                            for (int i = 0; i < getListeners(GoogleLogin.this).size(); i++) {
                                                getListeners(GoogleLogin.this).get(i).onError(error);
                                            }
                                        }
                                    });
                        } else {
                            notifyAccountRetrievalFailed();
                        }
                    } catch (Exception ex) {
                        notifyAccountRetrievalFailed();
                    }
                    return;
                }

                // Reached when the credential carries neither an ID token nor a password.
                notifyAccountRetrievalFailed();
            } catch (ApiException e) {
                // A cancelled One Tap sends the marker string "google_reprompt" to listeners,
                // while every other status code becomes the generic account retrieval failure.
                switch (e.getStatusCode()) {
                    case CommonStatusCodes.CANCELED:
                        // We can show a dialog to ask for the user's credential again
                        for (int i = 0; i < listeners.size(); i++) {
                            listeners.get(i).onError("google_reprompt");
                        }
                        break;
                    default:
                        notifyAccountRetrievalFailed();
                        break;
                }
            }
        }
    }

    // Check whether the auth code is retrieved and proceed with signing in with the authorization
    // server code
    public final void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        // getResult throws ApiException when the classic sign-in failed, so success and failure
        // split here.
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            // A missing account or a missing server auth code gives the same generic message as
            // notifyAccountRetrievalFailed.
            if (account != null && account.getServerAuthCode() != null) {
                requestToken(account.getServerAuthCode(), false);
            } else {
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onError("Account retrieval failed - 0 : null");
                }
            }

        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            DebugLog.logError("signInResult:", "failed code=" + e.getStatusCode());
            for (int i = 0; i < listeners.size(); i++) {
                // The message joins the status code and the exception text, so a status code of 7
                // gives "Failed to sign in - 7 : " followed by the message.
                listeners.get(i).onError("Failed to sign in - " + e.getStatusCode() + " : " + e.getMessage());
            }
        }
    }

    /**
     * The oneTap flag picks both the request's constructor argument and the field that carries the
     * credential.
     */
    public final void requestToken(String authCode, boolean oneTap) {
        SocialConnectRequest connectRequest = new SocialConnectRequest(oneTap);
        connectRequest.clientId = clientId;
        connectRequest.secretKey = clientSecret;
        // A zero or negative expiry leaves the request's own default value untouched.
        if (tokenExpiry > 0) {
            connectRequest.tokenExpiry = tokenExpiry;
        }
        // A One Tap ID token travels as accessToken, while a classic server auth code travels as
        // authCode.
        if (oneTap) {
            connectRequest.accessToken = authCode;
            connectRequest.provider = "google_one_tap";
        } else {
            connectRequest.authCode = authCode;
            connectRequest.provider = "google";
        }
        connectRequest.useV3 = optIn;
        // Uses the Activity stored by the last signIn or oneTapSignIn call.
        connectRequest.connect(activity, new SocialConnectRequest.SocialConnectCallback() {
            @Override
            public void onSuccess(JSONObject jsonResponse) {
                // A successful connect is reported as onNewUser and onUserNotFound as
                // onExistingUser; a token that cannot be built from the JSON becomes "Unable to
                // create token".
                MCMobileSSOToken mMCMobileSSOToken = MCMobileSSOToken.fromJson(jsonResponse);
                if (mMCMobileSSOToken != null) {
                    for (int i = 0; i < getListeners(GoogleLogin.this).size(); i++) {
                        getListeners(GoogleLogin.this).get(i).onNewUser(mMCMobileSSOToken);
                    }
                } else {
                    for (int i = 0; i < getListeners(GoogleLogin.this).size(); i++) {
                        getListeners(GoogleLogin.this).get(i).onError("Unable to create token");
                    }
                }
            }

            @Override
            public void onUserNotFound(JSONObject jsonResponse) {
                MCMobileSSOToken mMCMobileSSOToken = MCMobileSSOToken.fromJson(jsonResponse);
                if (mMCMobileSSOToken != null) {
                    for (int i = 0; i < getListeners(GoogleLogin.this).size(); i++) {
                        getListeners(GoogleLogin.this).get(i).onExistingUser(mMCMobileSSOToken);
                    }
                } else {
                    for (int i = 0; i < getListeners(GoogleLogin.this).size(); i++) {
                        getListeners(GoogleLogin.this).get(i).onError("Unable to create token");
                    }
                }
            }

            @Override
            public void onError(String error) {
                // Error strings are passed on unchanged, including null.
                for (int i = 0; i < getListeners(GoogleLogin.this).size(); i++) {
                    getListeners(GoogleLogin.this).get(i).onError(error);
                }
            }
        });
    }

    /**
     * Receiver for token results and for every error string this class produces.
     */
    public interface GoogleLoginListener {
        void onExistingUser(MCMobileSSOToken token);
        void onNewUser(MCMobileSSOToken token);
        void onError(String message);
    }

    // Launches One Tap Sign in
    public void oneTapSignIn(Activity activity) {
        // Stored so requestToken can pass it to the connect request once the One Tap result comes
        // back.
        this.activity = activity;
        String id = activity.getString(StringIds.google_server_client_id);

        signInClient = Identity.getSignInClient(activity);
        // The request accepts both saved passwords and Google ID tokens; filtering by authorized
        // accounts is off, so any account on the device can be offered, and auto select is off, so
        // the user must pick one.
        signInRequest = BeginSignInRequest.builder()
                .setPasswordRequestOptions(BeginSignInRequest.PasswordRequestOptions.builder()
                        .setSupported(true)
                        .build())
                .setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                        .setSupported(true)
                        .setServerClientId(id)
                        .setFilterByAuthorizedAccounts(false)
                        .build())
                .setAutoSelectEnabled(false)
                .build();

        // On success the returned pending intent is launched with request code 3201; a failure to
        // begin is reported as the generic account retrieval failure.
        signInClient.beginSignIn(signInRequest)
                .addOnSuccessListener(activity, new OnSuccessListener<BeginSignInResult>() {
                    @Override
                    public void onSuccess(BeginSignInResult result) {
                        try {
                            activity.startIntentSenderForResult(result.getPendingIntent().getIntentSender(),
                                    3201, null, 0, 0, 0);
                        } catch (IntentSender.SendIntentException e) {
                            // An intent that cannot be sent is reported like any other account
                            // retrieval failure.
                            failAccountRetrieval(GoogleLogin.this);
                        }
                    }
                })
                .addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        failAccountRetrieval(GoogleLogin.this);
                    }
                });
    }

    /**
     * Only the clients that were actually created by signIn or oneTapSignIn are signed out.
     */
    public void signOut() {
        if (googleClient != null) {
            googleClient.signOut();
        }
        if (signInClient != null) {
            signInClient.signOut();
        }
    }

    /**
     * Sends the same fixed failure string to each listener in order.
     */
    public final void notifyAccountRetrievalFailed() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onError("Account retrieval failed - 0 : null");
        }
    }

    /**
     * Static wrapper that lets the anonymous One Tap listeners report failure on the outer
     * instance.
     */
    public static void failAccountRetrieval(GoogleLogin cls) {
        cls.notifyAccountRetrievalFailed();
    }

    /**
     * Static accessor used by the anonymous callbacks to reach the outer instance's listener list.
     */
    public static ArrayList<GoogleLoginListener> getListeners(GoogleLogin login) {
        return login.listeners;
    }
}
