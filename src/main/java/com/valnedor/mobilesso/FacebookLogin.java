/*
 * Drives Facebook login through the SDK's shared LoginManager and exchanges the resulting Facebook
 * access token for an SSO token through SocialConnectRequest. The constructor registers a callback
 * on a CallbackManager, so the host must pass activity results to onActivityResult before any
 * login outcome can arrive. login checks an existing access token first: a token without the email
 * permission is logged out, an expired one is logged out, and only a valid one goes straight to
 * requestToken. requestToken sends the token with the client credentials, expiry and opt-in flag,
 * then maps the backend reply onto FacebookLoginListener callbacks.
 */
package com.valnedor.mobilesso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;


import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class FacebookLogin implements ActivityResultHandler {
    public String logTag = FacebookLogin.class.getName();

    public String clientId;
    public String clientSecret;
    /**
     * Sent with the connect request only when greater than zero.
     */
    public long tokenExpiry;
    /**
     * Context from the most recent login or loginFromFragment call; requestToken passes it to the
     * connect request, so it is null if neither has run yet.
     */
    public Context activity;

    /**
     * Routes activity results to the callback registered in the constructor; it only works if
     * onActivityResult is called with every result.
     */
    public CallbackManager callbackManager;
    public ArrayList<FacebookLoginListener> listeners = new ArrayList<>();
    /**
     * Copied into the request's useV3 flag on each requestToken call.
     */
    public boolean optIn = false;
    /**
     * Read permissions asked for when no current token exists; the email permission is checked
     * again on every result.
     */
    public List permissions = Arrays.asList("public_profile", "email", "user_birthday");

    public FacebookLogin(String clientId, String clientSecret, long tokenExpiry) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.tokenExpiry = tokenExpiry;

        // The manager must exist before registerCallback runs, because the registration binds the
        // callback to this instance.
        callbackManager = CallbackManager.Factory.create();
        registerCallback();
    }

    /**
     * Static accessor used by the anonymous connect callbacks to reach the listener list of the
     * outer instance.
     */
    public static ArrayList<FacebookLoginListener> getListeners(FacebookLogin login) {
        return login.listeners;
    }

    public static void requestTokenFor(FacebookLogin login, String accessToken) {
        login.requestToken(accessToken);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without this forwarding the LoginManager callback never fires and the login flow
        // produces no listener events.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public final void registerCallback() {
        // Registers on the shared LoginManager singleton, so each new FacebookLogin adds its own
        // callback to that shared manager.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // A login that did not grant email is logged out at once and never reaches the
                // backend; listeners get onEmailNotGranted instead.
                if (loginResult.getAccessToken().getPermissions().contains("email")) {
                    String accessToken = loginResult.getAccessToken().getToken();
                    requestToken(accessToken);
                } else {
                    logOut();

                    for(int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).onEmailNotGranted();
                    }
                }
            }

            @Override
            public void onCancel() {
                for(int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onCancelled();
                }
            }

            @Override
            public void onError(FacebookException error) {
                // Listeners are notified before the SDK session is logged out.
                for(int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onError(error.getMessage());
                }

                logOut();
            }
        });
    }

    public void addListener(FacebookLoginListener listener) {
        listeners.add(listener);
    }

    public boolean isOptIn() {
        return optIn;
    }

    public void setOptIn(boolean optIn) {
        this.optIn = optIn;
    }

    /**
     * Three cases: no current token starts the SDK login, a token lacking email is logged out, an
     * expired token is logged out, and only a valid token with email is exchanged right away.
     */
    public void login(Activity activity) {
        this.activity = activity;

        if (AccessToken.getCurrentAccessToken() != null) {
            if (AccessToken.getCurrentAccessToken().getPermissions().contains("email")) {
                if (AccessToken.getCurrentAccessToken().isExpired()) {
                    // The expired token is dropped and listeners receive onAlreadyLoggedIn, with
                    // no new login started here.
                    logOut();

                    for(int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).onAlreadyLoggedIn();
                    }
                } else {
                    requestToken(AccessToken.getCurrentAccessToken().getToken());
                }
            } else {
                logOut();

                for(int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onEmailNotGranted();
                }
            }
        } else {
            // The result comes back through the host's onActivityResult and the callback
            // registered in the constructor.
            LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
        }
    }

    /**
     * Unlike login, any current token is exchanged without checking the email permission or
     * expiry.
     */
    public void loginFromFragment(Fragment fragment) {
        activity = fragment.getActivity();

        if (AccessToken.getCurrentAccessToken() != null) {
            requestToken(AccessToken.getCurrentAccessToken().getToken());
        } else {
            LoginManager.getInstance().logInWithReadPermissions(fragment, permissions);
        }
    }

    public void logOut() {
        LoginManager.getInstance().logOut();
    }

    /**
     * Builds one SocialConnectRequest per call with provider "facebook" and reports the backend
     * result to listeners asynchronously.
     */
    public final void requestToken(String accessToken) {
        final SocialConnectRequest request = new SocialConnectRequest();
        request.accessToken = accessToken;
        request.clientId = clientId;
        request.secretKey = clientSecret;

        // A zero or negative expiry leaves the request's own default value untouched.
        if (tokenExpiry > 0) {
            request.tokenExpiry = tokenExpiry;
        }

        request.provider = "facebook";
        request.useV3 = optIn;
        request.connect(activity, new SocialConnectRequest.SocialConnectCallback() {
            @Override
            public void onSuccess(JSONObject jsonResponse) {
                // A successful connect is reported as onNewUser, while onUserNotFound below is
                // reported as onExistingUser; a token that cannot be built from the JSON becomes
                // the error "Unable to create token".
                MCMobileSSOToken mMCMobileSSOToken = MCMobileSSOToken.fromJson(jsonResponse);
                if (mMCMobileSSOToken != null) {
                    for (int i = 0; i < getListeners(FacebookLogin.this).size(); i++) {
                        getListeners(FacebookLogin.this).get(i).onNewUser(mMCMobileSSOToken);
                    }
                } else {
                    for (int i = 0; i < getListeners(FacebookLogin.this).size(); i++) {
                        getListeners(FacebookLogin.this).get(i).onError("Unable to create token");
                    }
                }
            }

            @Override
            public void onUserNotFound(JSONObject jsonResponse) {
                MCMobileSSOToken mMCMobileSSOToken = MCMobileSSOToken.fromJson(jsonResponse);
                // A null token here is reported to listeners as an error.
                if (mMCMobileSSOToken != null) {
                    for (int i = 0; i < getListeners(FacebookLogin.this).size(); i++) {
                        getListeners(FacebookLogin.this).get(i).onExistingUser(mMCMobileSSOToken);
                    }
                } else {
                    for (int i = 0; i < getListeners(FacebookLogin.this).size(); i++) {
                        getListeners(FacebookLogin.this).get(i).onError("Unable to create token");
                    }
                }
            }

            @Override
            public void onError(String error) {
                // A null error string is replaced by "Internal Error" so listeners always receive
                // a message.
                if (getListeners(FacebookLogin.this) != null && error != null) {
                    for (int i = 0; i < getListeners(FacebookLogin.this).size(); i++) {
                        getListeners(FacebookLogin.this).get(i).onError(error);
                    }
                } else {
                    if (getListeners(FacebookLogin.this) != null) {
                        for (int i = 0; i < getListeners(FacebookLogin.this).size(); i++) {
                            getListeners(FacebookLogin.this).get(i).onError("Internal Error");
                        }
                    }
                }
            }
        });
    }

    /**
     * Receiver for every outcome of login and of the token exchange.
     */
    public interface FacebookLoginListener {
        void onExistingUser(MCMobileSSOToken token);
        void onNewUser(MCMobileSSOToken token);
        void onError(String message);
        void onAlreadyLoggedIn();
        void onCancelled();
        void onEmailNotGranted();
    }
}
