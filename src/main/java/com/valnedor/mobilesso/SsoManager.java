package com.valnedor.mobilesso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

import app.device.ErrorResponseParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Central facade that initializes the SDK, manages the device identifiers, wires the Facebook,
 * Google and Apple auth helpers, persists the token in SharedPreferences and renews it.
 * Results are emitted as MCMobileSSOAuthStatus events through the registered AuthStatusListener
 * instances.
 */
public final class SsoManager {

    /** Shared instance used to keep the SDK state across the host application. */
    public static final SsoManager instance = new SsoManager();

    /** Application context stored during initialization. */
    public Context context;
    /** Request code of the web view flow handled by the activity-result listener. */
    public int activityRequestCode = 20001;
    /** Activity used to continue a social sign-in requested by the web view flow. */
    public Activity activity;
    /** Fragment used to continue a social sign-in requested by the web view flow. */
    public Fragment fragment;
    /** SSO client identifier. */
    public String clientId = "";
    /** SSO client secret. */
    public String apiKey = "";
    /** Device identifier generated and persisted in SharedPreferences. */
    public String deviceId;
    /** Manager able to run the Facebook login flow and translate its outcome into SDK events. */
    public FacebookLogin facebookAuth;
    /** Manager able to run the Google One Tap / classic flow and translate its outcome into SDK events. */
    public GoogleLogin googleAuth;
    /** Manager able to run the Apple Sign-In flow and translate its outcome into SDK events. */
    public AppleSignInHelper appleAuth;
    /** Token persisted in SharedPreferences as String and rebuilt on app start if still valid. */
    public MCMobileSSOToken currentToken = null;
    /** Token lifetime in seconds; a negative value means use the expiry kept inside the token. */
    public long tokenTtl = 43200;
    /** Facebook callbacks that store the received token and publish the resulting status. */
    public FacebookLogin.FacebookLoginListener facebookListener = new FacebookLogin.FacebookLoginListener() {
        @Override
        public void onNewUser(MCMobileSSOToken newUserToken) {
            // Only the new-user path registers the device, via validateStoredToken. isOptIn, set
            // to true by signInWithProvider, decides between ConnectUserExists and Authenticated.
            setToken(newUserToken);
            persistCurrentToken();
            validateStoredToken();
            if (getFacebookAuth().isOptIn())
                postStatus(MCMobileSSOAuthStatus.ConnectUserExists, null);
            else
                postStatus(MCMobileSSOAuthStatus.Authenticated, null);
        }

        @Override
        public void onExistingUser(MCMobileSSOToken existingUserToken) {
            // Stores and persists the token but does not register the device.
            setToken(existingUserToken);
            persistCurrentToken();
            postStatus(MCMobileSSOAuthStatus.ConnectUserNotExists, null);
        }

        @Override
        public void onError(String error) {
            postStatus(MCMobileSSOAuthStatus.ErrorFacebook, error);
        }

        @Override
        public void onCancelled() {
            postStatus(MCMobileSSOAuthStatus.FaceBookLoginCancelled, "Login Cancelled");
        }

        @Override
        public void onAlreadyLoggedIn() {
            postStatus(MCMobileSSOAuthStatus.ErrorFacebookTokenExpired, "Facebook token has expired! please sign in again.");
        }

        @Override
        public void onEmailNotGranted() {
            postStatus(MCMobileSSOAuthStatus.ErrorFacebookNoEmailPermissions, "Email permission required!");
        }
    };
    /** Google callbacks that store the received token and publish the resulting status. */
    public GoogleLogin.GoogleLoginListener googleListener = new GoogleLogin.GoogleLoginListener() {
        @Override
        public void onNewUser(MCMobileSSOToken newUserToken) {
            setToken(newUserToken);
            persistCurrentToken();
            validateStoredToken();
            if (getGoogleAuth().isOptIn())
                postStatus(MCMobileSSOAuthStatus.ConnectUserExists, null);
            else
                postStatus(MCMobileSSOAuthStatus.Authenticated, null);
        }

        @Override
        public void onExistingUser(MCMobileSSOToken existingUserToken) {
            setToken(existingUserToken);
            persistCurrentToken();
            postStatus(MCMobileSSOAuthStatus.ConnectUserNotExists, null);
        }

        @Override
        public void onError(String error) {
            // A message containing "google_reprompt" marks a closed One Tap dialog. It is reported
            // with its own status instead of ErrorGoogle.
            if (error.contains("google_reprompt")) {
                postStatus(MCMobileSSOAuthStatus.ErrorGoogleOneTapClosedDialog, "Do not re-prompt the user");
            } else {
                postStatus(MCMobileSSOAuthStatus.ErrorGoogle, error);
            }
        }
    };
    /** Apple callbacks that store the received token and publish the resulting status. */
    public AppleSignInHelper.AppleSignInListener appleListener = new AppleSignInHelper.AppleSignInListener() {
        @Override
        public void onNewUser(MCMobileSSOToken tokenFromApple) {
            // Persists the token without device registration.
            setToken(tokenFromApple);
            persistCurrentToken();
            postStatus(MCMobileSSOAuthStatus.ConnectUserNotExists, null);
        }

        @Override
        public void onSignIn(MCMobileSSOToken tokenFromSSO) {
            // Follows the other providers' new-user path, with getUseV3 (set by
            // signInWithProvider) in place of the opt-in flag.
            setToken(tokenFromSSO);
            persistCurrentToken();
            validateStoredToken();
            if (getAppleAuth().getUseV3())
                postStatus(MCMobileSSOAuthStatus.ConnectUserExists, null);
            else
                postStatus(MCMobileSSOAuthStatus.Authenticated, null);
        }

        @Override
        public void onError(String error) {
            postStatus(MCMobileSSOAuthStatus.ErrorApple, error);
        }
    };
    /** Listener list notified of every SDK state change (initialising, authenticated, error, ...). */
    public ArrayList<AuthStatusListener> listeners = new ArrayList<>();
    /** Expiry date of the stored token. */
    public Date tokenExpiryDate = new Date();
    /**
     * Activity-result dispatcher that forwards results to the social auth managers and handles
     * the tasks returned by the web view flow.
     */
    public ActivityResultHandler activityResultListener = new ActivityResultHandler() {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Every result is first offered to all three auth managers, whatever its request code.
            // Only then is the web view request code checked.
            getFacebookAuth().onActivityResult(requestCode, resultCode, data);
            getGoogleAuth().onActivityResult(requestCode, resultCode, data);
            getAppleAuth().onActivityResult(requestCode, resultCode, data);
            if (requestCode == activityRequestCode) {
                if (resultCode == Activity.RESULT_OK) {
                    // The web view result names a follow-up task in the "task" extra. An unknown
                    // task name does nothing except reset the stored activity and fragment.
                    String task = data.getStringExtra("task");
                    if (task.equals("signInFacebook")) {
                        // The stored activity takes precedence over the fragment. With neither
                        // set, the social sign-in is skipped and no status is emitted.
                        if (getActivity() != null)
                            signInWithFacebook(getActivity());
                        else if (getFragment() != null)
                            signInWithFacebookFragment(getFragment());
                    } else if (task.equals("signInGoogle")) {
                        if (getActivity() != null)
                            signInWithGoogle(getActivity());
                        else if (getFragment() != null)
                            signInWithGoogleFragment(getFragment());
                    } else if (task.equals("signInApple")) {
                        if (getActivity() != null)
                            signInWithApple(getActivity());
                        else if (getFragment() != null)
                            signInWithAppleFragment(getFragment());
                    } else if (task.equals("signIn")) {
                        // "data" holds a JSON object with username and password. Invalid JSON or a
                        // missing key emits ErrorWebView with no message.
                        String credentials = data.getStringExtra("data");
                        try {
                            JSONObject jsonCredentials = new JSONObject(credentials);
                            String username = jsonCredentials.getString("username");
                            String password = jsonCredentials.getString("password");
                            signIn(username, password);
                        } catch (JSONException e) {
                            postStatus(MCMobileSSOAuthStatus.ErrorWebView, null);
                        }
                    } else if (task.equals("signUp")) {
                        String credentials = data.getStringExtra("data");
                        try {
                            JSONObject json = new JSONObject(credentials);
                            String fName = json.getString("firstName");
                            String lName = json.getString("lastName");
                            String username = json.getString("username");
                            String password = json.getString("password");
                            // Gender is lowercased and only "male" maps to Male. Any other value,
                            // e.g. "other", maps to Female.
                            String gender = json.getString("gender").toLowerCase();
                            String dob = json.getString("dob");
                            Boolean isSubscribed = json.getBoolean("isSubscribed");
                            String optIn = json.getString("optIn");

                            // dob must match this pattern, e.g. 2000-01-31T00:00:00.000Z. A
                            // ParseException lands in the generic catch below and emits
                            // ErrorWebView.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                            Date dateOfBirth = sdf.parse(dob);
                            MCMobileSSOUserGender fullGender = gender.equals("male") ? MCMobileSSOUserGender.Male : MCMobileSSOUserGender.Female;
                            signUp(fName, lName, username, password, fullGender, dateOfBirth, isSubscribed, optIn);
                        } catch (JSONException e) {
                            postStatus(MCMobileSSOAuthStatus.ErrorWebView, e.getLocalizedMessage());
                        } catch (Exception e) {
                            postStatus(MCMobileSSOAuthStatus.ErrorWebView, e.getLocalizedMessage());
                        }
                    }

                    // Cleared after every RESULT_OK for this request code, so a stored activity or
                    // fragment serves at most one web view result. Other result codes leave them
                    // set.
                    setActivity(null);
                    setFragment(null);
                }
            }
        }
    };

    /**
     * Exposes the process-wide instance of the SSO facade so callers do not hold their own copy.
     *
     * @return shared SsoManager instance.
     */
    public static SsoManager getInstance() {
        return instance;
    }

    /**
     * Delegates to initializeWithTtl with a lifetime of -1, so the expiry embedded in the token
     * is used.
     *
     * @param context       application context; must not be null.
     * @param clientId      SSO client identifier.
     * @param clientSecret  SSO secret key.
     */
    public void initialize(Context context, String clientId, String clientSecret) {
        initializeWithTtl(context, clientId, clientSecret, -1);
    }

    /**
     * Emits an Initialising status, stores the SDK configuration, generates the device id and
     * app set id on first run, attempts to restore any previous session from SharedPreferences
     * and initializes the Facebook/Google/Apple managers.
     *
     * @param context            application context; must not be null.
     * @param clientId           SSO client identifier.
     * @param clientSecret       SSO secret key.
     * @param tokenValidityInSec requested lifetime in seconds; -1 keeps the expiry embedded in the token.
     */
    public void initializeWithTtl(Context context, String clientId, String clientSecret, long tokenValidityInSec) {
        // The request environment and queue are set up first because restoreSession below may
        // start a renewal request.
        BaseSsoRequest.configureEnvironment(context);
        BaseSsoRequest.initRequestQueue(context);
        // Emitted before any configuration is stored, so only listeners added before initialize
        // receive Initialising.
        notifyListeners(MCMobileSSOAuthStatus.Initialising, null);

        setConfig(context, clientId, clientSecret, tokenValidityInSec);
        // Runs after setConfig because it reads context and tokenTtl. It runs before
        // initAuthManagers, so the auth managers do not exist yet while a restored session is
        // being renewed.
        restoreSession(false);

        initAuthManagers();
    }

    /**
     * Stores the context, client id, client secret and token lifetime, then prepares the device
     * identifiers.
     *
     * @param context                      application context; must not be null.
     * @param clientId                     SSO client identifier.
     * @param clientSecret                 SSO secret key.
     * @param tokenValidityInSec           requested lifetime in seconds; -1 keeps the expiry embedded
     *                                     in the token.
     */
    public final void setConfig(Context context, String clientId, String clientSecret, long tokenValidityInSec) {
        this.context = context;

        this.clientId = clientId;
        this.apiKey = clientSecret;
        this.tokenTtl = tokenValidityInSec;

        initIdentifiers();
    }

    /**
     * Generates or reuses the persistent device id from SharedPreferences, and on first run
     * resolves the Google Play services AppSet identifier and stores it in SharedPreferences.
     */
    public final void initIdentifiers(){
        SharedPreferences appPreferences = context.getSharedPreferences("MCMobileSSO", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = appPreferences.edit();

        String deviceID = appPreferences.getString("MCMobileSSODeviceID", "");
        if(deviceID.isEmpty()) {
            // The UUID is generated only when no id is stored, so the device id stays the same
            // across launches until the app's data is cleared.
            edit.putString("MCMobileSSODeviceID", UUID.randomUUID().toString());
        }

        String appSetID = appPreferences.getString("MCMobileSSOAppSetId", "");
        if(appSetID.isEmpty()){
            AppSetIdClient client = AppSet.getClient(context);
            Task<AppSetIdInfo> task = client.getAppSetIdInfo();
            // The AppSet id arrives asynchronously, after initIdentifiers has returned, so it is
            // absent from SharedPreferences right after the first initialize call. The listener
            // reuses the editor that is applied below.
            task.addOnSuccessListener(info -> {
                edit.putString("MCMobileSSOAppSetId", info.getId());
                edit.apply();
            });
        }
        edit.apply();

        // apply updates the in-memory preferences before returning, so this read sees the id put
        // above. The random fallback only applies if that write did not happen.
        deviceId = appPreferences.getString("MCMobileSSODeviceID", UUID.randomUUID().toString());
    }

    /**
     * Creates the FacebookLogin, GoogleLogin and AppleSignInHelper managers with the stored
     * clientId, apiKey and ttl and registers the matching listener on each of them.
     */
    public final void initAuthManagers() {
        // The managers receive the values of clientId, apiKey and tokenTtl at this point. Later
        // reassignments of those fields, e.g. setTokenTtl after a sign-in, do not reach them.
        String clientId = this.clientId;
        String secret = this.apiKey;
        long ttl = this.tokenTtl;
        this.facebookAuth = new FacebookLogin(clientId, secret, ttl);
        this.facebookAuth.addListener(facebookListener);

        this.googleAuth = new GoogleLogin(clientId, secret, ttl);
        this.googleAuth.addListener(googleListener);

        this.appleAuth = new AppleSignInHelper(clientId, secret, ttl);
        this.appleAuth.addListener(appleListener);
    }

    /**
     * Dispatches a status event to every registered AuthStatusListener by invoking their
     * onAuthStatus callback with the supplied status and optional message.
     *
     * @param status  authentication status to publish.
     * @param message human-readable detail, or null when no extra info is available.
     */
    public final void notifyListeners(MCMobileSSOAuthStatus status, String message) {
        // Iterates by index over the live list, so a listener added during a callback is notified
        // in the same round.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onAuthStatus(status, message);
        }
    }
    
    /**
     * Restores the stored session again and forces a token renewal when a token is stored.
     */
    public void reloadSession() {
        restoreSession(true);
    }

    /**
     * Unregisters a previously added listener. Safe to call even if the listener was never
     * registered.
     *
     * @param listener listener to remove from the dispatch list.
     */
    public void removeListener(AuthStatusListener listener) {
        listeners.remove(listener);
    }

    /**
     * Registers a listener to receive every status event emitted by the SDK.
     *
     * @param listener listener to add to the dispatch list.
     */
    public void addListener(AuthStatusListener listener) {
        listeners.add(listener);
    }

    /**
     * Returns the token currently held in memory, or null when the SDK has not produced one yet.
     *
     * @return in-memory token.
     */
    public MCMobileSSOToken getToken() {
        return currentToken;
    }

    /**
     * Registers the device with the bearer token of the current token, if there is one.
     */
    public final void validateCurrentToken() {
        if (currentToken != null)
            validateToken(currentToken.getBearerToken(), null);
    }

    /**
     * Clears the session and emits Expired when the stored expiry has passed; otherwise rebuilds
     * the stored token via Gson and either renews it or emits Authenticated.
     *
     * @param forceRenewal true forces a renewal of the stored token; false renews only for short
     *                      lifetimes or when the stored renewal date has passed.
     */
    public final void restoreSession(boolean forceRenewal) {
        SharedPreferences appPreferences = context.getSharedPreferences("MCMobileSSO", Context.MODE_PRIVATE);

        // Check expired date. Return immediately if expired.
        tokenExpiryDate = new Date(appPreferences.getLong("MCMobileSSOTokenExpiry", new Date().getTime()));
        // A missing expiry key defaults to the current time. Date.before is strict, so that
        // default counts as expired only if the clock moved on between the two reads. Either way,
        // an empty store never emits Authenticated.
        if (tokenExpiryDate.before(new Date())) {
            clearSession();
            notifyListeners(MCMobileSSOAuthStatus.Expired, "Token expired");
            return;
        }

        String storedToken = appPreferences.getString("MCMobileSSOToken", "");
        if (storedToken.length() > 0) {
            // Lifetimes under two hours (0 < tokenTtl < 7200 seconds) renew on every restore, as
            // does reloadSession. A negative tokenTtl, the value initialize passes, falls through
            // to the five-day renew date.
            if ((tokenTtl > 0 && tokenTtl < 7200) || forceRenewal)
                loadTokenAndRenew(storedToken);
            else {
                // Renews once the date written by persistCurrentToken has passed. Until then the
                // stored JSON is rebuilt and Authenticated is emitted without a network call.
                Date renewExpiryDate = new Date(appPreferences.getLong("MCMobileSSORenewTokenExpiry", new Date().getTime()));
                if (renewExpiryDate.before(new Date())) {
                    loadTokenAndRenew(storedToken);
                } else {
                    Gson gson = new Gson();
                    currentToken = gson.fromJson(storedToken, MCMobileSSOToken.class);

                    notifyListeners(MCMobileSSOAuthStatus.Authenticated, null);
                }
            }
        }
    }

    /**
     * Rebuilds the token from its stored JSON and always asks the backend for a new one. The
     * rebuilt token stays in memory until the renewal callback replaces it.
     */
    public final void loadTokenAndRenew(String storedToken) {
        Gson gson = new Gson();
        currentToken = gson.fromJson(storedToken, MCMobileSSOToken.class);

        renewToken();
    }

    /**
     * Stores a Google id token in SharedPreferences.
     *
     * @param googleIdToken Google JWT id token.
     */
    public void saveGoogleIdToken(String googleIdToken) {
        SharedPreferences appPreferences = context.getSharedPreferences("MCMobileSSO", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = appPreferences.edit();
        edit.putString("google_id_token", googleIdToken);
        edit.apply();
    }
    
    /**
     * Links the current social login token to an SSO account with the given opt-in value.
     *
     * @param optIn opt-in value sent to the backend.
     */
    public void linkSocialAccount(final String optIn){
        try {
            SocialSignUpRequest request = new SocialSignUpRequest();
            // Only checks that the values are non-empty, and does so before any request field is
            // set.
            if(clientId.isEmpty() || apiKey.isEmpty()){
                notifyListeners(MCMobileSSOAuthStatus.ErrorSignup, "Please initialise SSO SDK.");
                return;
            }
            request.clientId = clientId;
            request.clientSecret = apiKey;
            if (currentToken == null) {
                notifyListeners(MCMobileSSOAuthStatus.ErrorSignup, "Token is empty.");
                return;
            }
            request.firstName = currentToken.getUser().getFirstName();
            // The current token is the one the social connect returned; it is the bearer the
            // registration sends.
            request.accessToken = currentToken.getTokenString();
            request.provider = currentToken.getIdentityProvider();
            if(tokenTtl > 0) {
                request.tokenExpiry = tokenTtl;
            }
            request.deviceId = deviceId;
            request.optIn = optIn;
            request.signUp(new SocialSignUpRequest.SignUpCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    // This local shadows the currentToken field; setToken below is what updates
                    // the field.
                    MCMobileSSOToken currentToken = MCMobileSSOToken.fromJson(response);
                    if (currentToken != null) {

                        setToken(currentToken);
                        setTokenTtl(Long.parseLong(currentToken.getExpiry()) - System.currentTimeMillis() / 1000);
                        persistCurrentToken();
                        postStatus(MCMobileSSOAuthStatus.Authenticated, null);
                    } else {
                        clearStoredSession();
                        postStatus(MCMobileSSOAuthStatus.ErrorSignup, "Error parsing token");
                    }
                }


                @Override
                public void onError(String message) {
                    postStatus(MCMobileSSOAuthStatus.ErrorSignup, message);
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building and sending the request land here, e.g. a
            // token without a user. The callbacks run later, outside this try.
            notifyListeners(MCMobileSSOAuthStatus.ErrorSignup, e.getMessage());
        }
    }
    
    /**
     * Asks the backend whether an account exists for the given user name and emits UserExists or
     * UserDoesNotExists with the response.
     *
     * @param email user name to look up.
     */
    public void checkUserExists(String email) {
        try {
            UserExistRequest existsRequest = new UserExistRequest();
            if(clientId.isEmpty()){
                notifyListeners(MCMobileSSOAuthStatus.ErrorSignin, "Please initialise SSO SDK.");
                return;
            }
            existsRequest.clientId = clientId;
            existsRequest.username = email;
            existsRequest.checkExists(new UserExistRequest.UserExistCallback() {
                @Override
                public void onSuccess(JSONObject responseObject) {
                    boolean exists = UserExistRequest.parseExistsResponse(responseObject);
                    if (exists) {
                        postStatus(MCMobileSSOAuthStatus.UserExists, responseObject.toString());
                    } else {
                        postStatus(MCMobileSSOAuthStatus.UserDoesNotExists, responseObject.toString());
                    }
                }


                @Override
                public void onError(String message) {
                    postStatus(MCMobileSSOAuthStatus.Error, message);
                }
            });
        } catch (Exception e) {
            notifyListeners(MCMobileSSOAuthStatus.Error, e.getMessage());
        }
    }

    /**
     * Replaces the in-memory token.
     *
     * @param newToken fresh token received from sign-in or renewal.
     */
    private void setToken(MCMobileSSOToken newToken) {
        this.currentToken = newToken;
    }

    /**
     * Registers the device with the given bearer token and forwards the outcome to the optional
     * callback.
     */
    public final void validateToken(String bearerToken, RegisterDeviceRequest.RegisterDeviceCallback callback) {
        RegisterDeviceRequest registerDeviceRequest = new RegisterDeviceRequest();
        registerDeviceRequest.clientId = clientId;
        registerDeviceRequest.secretKey = apiKey;
        registerDeviceRequest.registerDevice(context, bearerToken, new RegisterDeviceRequest.RegisterDeviceCallback() {
            @Override
            public void onSuccess(JSONObject responseObject) {
                try {
                    // Success is judged by the "status" field of the response body, not the
                    // transport status. A missing field is reported as a parsing error.
                    int status = responseObject.getInt("status");
                    if (status == 200) {
                        // Without a callback, as when called from validateCurrentToken, the
                        // outcome is dropped.
                        if (callback != null) {
                            callback.onSuccess(responseObject);
                        }
                    } else {
                        if (callback != null) {
                            String message = ErrorResponseParser.buildErrorMessage(responseObject);
                            callback.onError(message);
                        }
                    }
                } catch (JSONException e) {
                    if (callback != null) {
                        String message = "Response parsing exception";
                        callback.onError(message);
                    }
                }
            }

            @Override
            public void onError(String message) {
                if (callback != null) {
                    callback.onError(message);
                }
            }
        });
    }

    /**
     * Requires currentToken to be non-null; the token string sent is the one currently in memory.
     */
    public final void renewToken() {
        RenewTokenRequest renewTokenRequest = new RenewTokenRequest();
        renewTokenRequest.clientId = clientId;
        renewTokenRequest.secretKey = apiKey;
        renewTokenRequest.accessToken = currentToken.getTokenString();
        // tokenExpiry is sent only for a positive tokenTtl. After clearSession or the default
        // initialize it stays unset.
        if(tokenTtl > 0) {
            renewTokenRequest.tokenExpiry = tokenTtl;
        }
        renewTokenRequest.renewToken(context, new RenewTokenRequest.RenewTokenCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                MCMobileSSOToken currentToken = MCMobileSSOToken.fromJson(response);
                if (currentToken != null) {
                    setToken(currentToken);
                    // getExpiry must hold a decimal number. Long.parseLong throws
                    // NumberFormatException otherwise, and nothing in this callback catches it.
                    setTokenTtl(Long.parseLong(currentToken.getExpiry()) - System.currentTimeMillis() / 1000);
                    persistCurrentToken();
                    postStatus(MCMobileSSOAuthStatus.Authenticated, null);
                } else {
                    // A response that does not parse into a token wipes the stored session, so the
                    // next start does not retry with the old token.
                    clearStoredSession();
                    postStatus(MCMobileSSOAuthStatus.ErrorTokenRenew, "Error in parsing token object");
                }
            }

            @Override
            public void onError(String message) {
                postStatus(MCMobileSSOAuthStatus.ErrorTokenRenew, message);
            }
        });
    }

    public final void persistCurrentToken() {
        // Does nothing when there is no token in memory, so no stale expiry dates are written.
        if (currentToken != null) {

            SharedPreferences appPreferences = context.getSharedPreferences("MCMobileSSO",
                    Context.MODE_PRIVATE);

            Gson gson = new Gson();
            String jsonToken = gson.toJson(currentToken);

            Date currentDate = new Date();
            long currentDateLong = currentDate.getTime();
            // Five days in milliseconds is 1000 × 60 × 60 × 24 × 5 = 432,000,000. That still fits
            // in an int, so the int arithmetic does not overflow before it is widened to long.
            long fiveDays = 1000 * 60 * 60 * 24 * 5;
            // When tokenTtl is negative, the expiry is the token's own expiry read as epoch
            // seconds, e.g. "1700000000" becomes 1700000000000 ms. Otherwise tokenTtl is a lifetime
            // added to the current time. The sign-in, sign-up, renew and link callbacks set
            // tokenTtl to the token's remaining lifetime just before calling here, so on those
            // paths both branches give the same date.
            tokenExpiryDate = (tokenTtl < 0) ? new Date(Long.parseLong(currentToken.getExpiry()) * 1000)
                    : new Date(currentDateLong + tokenTtl * 1000);
            // The renew date is measured from the moment of saving, not from the token expiry.
            // restoreSession renews the token once this date has passed.
            Date refreshExpiryDate = new Date(currentDateLong + fiveDays);

            SharedPreferences.Editor edit = appPreferences.edit();
            edit.putString("MCMobileSSOToken", jsonToken);
            edit.putLong("MCMobileSSOTokenExpiry", tokenExpiryDate.getTime());
            edit.putLong("MCMobileSSORenewTokenExpiry", refreshExpiryDate.getTime());
            edit.apply();
        }
    }

    /**
     * Removes the persisted token data and the Google id token from SharedPreferences, resets the
     * in-memory token to null and the token lifetime to -1.
     */
    public final void clearSession() {
        SharedPreferences appPreferences = context.getSharedPreferences("MCMobileSSO",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = appPreferences.edit();
        edit.remove("MCMobileSSOToken");
        edit.remove("MCMobileSSOTokenExpiry");
        edit.remove("MCMobileSSORenewTokenExpiry");
        edit.remove("google_id_token");
        edit.apply();

        this.currentToken = null;
        // -1 makes the next persistCurrentToken take the expiry from the token itself.
        this.tokenTtl = -1;
    }

    /**
     * Requests a password reset through the SSO backend and emits ForgetPasswordEmailSent on
     * success or ForgetPasswordError with the backend error on failure.
     *
     * @param email      account email to receive the reset link.
     * @param backUrl    return URL passed to the backend.
     */
    public void forgotPassword(String email, String backUrl) {
        ForgotPasswordRequest forgotPasswordRequest = new ForgotPasswordRequest();
        forgotPasswordRequest.clientId = clientId;
        forgotPasswordRequest.secretKey = apiKey;
        forgotPasswordRequest.email = email;
        forgotPasswordRequest.returnUrl = backUrl;
        forgotPasswordRequest.requestPasswordReset(context, new ForgotPasswordRequest.ForgotPasswordCallback() {
            @Override
            public void onSuccess(JSONObject responseObject) {
                postStatus(MCMobileSSOAuthStatus.ForgetPasswordEmailSent, responseObject.toString());
            }


            @Override
            public void onError(String message) {
                postStatus(MCMobileSSOAuthStatus.ForgetPasswordError, message);
            }
        });
    }

    /**
     * This should be called from MainActivity onActivityResult or Fragment onActivityResult
     * @return ActivityResultHandler
     */
    public ActivityResultHandler getActivityResultListener() {
        return activityResultListener;
    }

    public void signIn(String username, String password) {
        SignInRequest request = new SignInRequest();
        request.clientId = clientId;
        request.secretKey = apiKey;
        if(tokenTtl > 0) {
            request.tokenExpiry = tokenTtl;
        }
        request.username = username;
        request.password = password;
        request.deviceId = deviceId;
        request.signIn(context, new SignInRequest.SignInCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                MCMobileSSOToken currentToken = MCMobileSSOToken.fromJson(response);
                if (currentToken != null) {
                    setToken(currentToken);
                    setTokenTtl(Long.parseLong(currentToken.getExpiry()) - System.currentTimeMillis() / 1000);
                    persistCurrentToken();
                    postStatus(MCMobileSSOAuthStatus.Authenticated, null);
                } else {
                    clearStoredSession();
                    // Emitted with a null message, unlike the other parse failures.
                    postStatus(MCMobileSSOAuthStatus.ErrorSignin, null);
                }
            }

            @Override
            public void onError(String message) {
                postStatus(MCMobileSSOAuthStatus.ErrorSignin, message);
            }
        });
    }

    /**
     * Wipes the stored token from SharedPreferences, signs out of Facebook and Google so the
     * next session starts clean, and emits SessionEnded.
     */
    public void signOut() {
        // The session is cleared before the providers are signed out. SessionEnded is emitted only
        // after all three steps.
        clearSession();
        facebookAuth.logOut();
        googleAuth.signOut();
        notifyListeners(MCMobileSSOAuthStatus.SessionEnded, null);
    }

    /**
     * @param provider IDP - Identity Provider
     * @throws IllegalArgumentException if provider is wrong
     */
    public void signInWithProvider(Activity activity, SSOSocialMediaProvider provider) {
        // Each case sets the provider's opt-in or v3 flag before starting. That makes a new-user
        // result emit ConnectUserExists instead of Authenticated. Nothing in this class resets the
        // flag, so later direct sign-ins with that provider keep it.
        switch (provider) {
            case GOOGLE:
                googleAuth.setOptIn(true);
                signInWithGoogle(activity);
                break;
            case FACEBOOK:
                facebookAuth.setOptIn(true);
                signInWithFacebook(activity);
                break;
            case APPLE:
                appleAuth.setUseV3(true);
                signInWithApple(activity);
                break;
            case GOOGLE_ONE_TAP:
                googleAuth.setOptIn(true);
                signInWithGoogleOneTap(activity);
                break;
            default:
                throw new IllegalArgumentException("provider is wrong");
        }
    }

    public void signInWithFacebook(Activity activity){
        // context and the auth managers are both set by initialize, so this null check stands for
        // both.
        if (context == null) {
            notifyListeners(MCMobileSSOAuthStatus.NotInitialised, null);
            return;
        }
        facebookAuth.login(activity);
    }

    public void signInWithFacebookFragment(Fragment fragment){
        if (context == null) {
            notifyListeners(MCMobileSSOAuthStatus.NotInitialised, null);
            return;
        }
        facebookAuth.loginFromFragment(fragment);
    }

    public void signInWithGoogle(Activity activity){
        if (context == null) {
            notifyListeners(MCMobileSSOAuthStatus.NotInitialised, null);
            return;
        }
        googleAuth.signIn(activity);
    }

    public void signInWithGoogleFragment(Fragment fragment){
        if (context == null) {
            notifyListeners(MCMobileSSOAuthStatus.NotInitialised, null);
            return;
        }
        // fragment.getActivity() is null unless the fragment is attached.
        googleAuth.signIn(fragment.getActivity());
    }

    public void signInWithGoogleOneTap(Activity activity){
        if (context == null) {
            notifyListeners(MCMobileSSOAuthStatus.NotInitialised, null);
            return;
        }
        googleAuth.oneTapSignIn(activity);
    }

    public void signInWithApple(Activity activity) {
        if (context == null) {
            notifyListeners(MCMobileSSOAuthStatus.NotInitialised, null);
            return;
        }
        appleAuth.launch(activity);
    }

    public void signInWithAppleFragment(Fragment fragment) {
        if (context == null) {
            notifyListeners(MCMobileSSOAuthStatus.NotInitialised, null);
            return;
        }
        appleAuth.launch(fragment.getActivity());
    }

    public void signUp(final String fName, final String lName, final String email, final String password,
                       final MCMobileSSOUserGender gender, final Date dob,
                       final Boolean isSubscribed, final String optIn) {
        SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd");
        SignUpRequest request = new SignUpRequest();
        request.clientId = clientId;
        request.secretKey = apiKey;
        if(tokenTtl > 0) {
            request.tokenExpiry = tokenTtl;
        }
        request.firstName = fName;
        request.lastName = lName;
        request.username = email;
        request.password = password;
        request.gender = gender;
        request.dateOfBirth = dob;
        request.deviceId = deviceId;
        request.subscribed = isSubscribed;
        request.optIn = optIn;
        request.signUp(context, new SignUpRequest.SignUpCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                MCMobileSSOToken currentToken = MCMobileSSOToken.fromJson(response);
                if (currentToken != null) {
                    setToken(currentToken);
                    setTokenTtl(Long.parseLong(currentToken.getExpiry()) - System.currentTimeMillis() / 1000);
                    persistCurrentToken();
                    postStatus(MCMobileSSOAuthStatus.Authenticated, null);
                } else {
                    clearStoredSession();
                    postStatus(MCMobileSSOAuthStatus.ErrorSignup, "Error parsing token");
                }
            }

            @Override
            public void onError(String message) {
                postStatus(MCMobileSSOAuthStatus.ErrorSignup, message);
            }
        });
    }

    /**
     * Returns the device identifier assigned automatically at the first initialize call and
     * stored in SharedPreferences under MCMobileSSODeviceID.
     *
     * @return persisted device identifier.
     */
    public String getDeviceId() {
        SharedPreferences appPreferences = context.getSharedPreferences("MCMobileSSO", Context.MODE_PRIVATE);
        // Reads SharedPreferences rather than the deviceId field. If no id has been stored yet,
        // each call returns a different random UUID.
        String deviceID = appPreferences.getString("MCMobileSSODeviceID", UUID.randomUUID().toString());
        return deviceID;
    }

    private FacebookLogin getFacebookAuth() {
        return facebookAuth;
    }

    private GoogleLogin getGoogleAuth() {
        return googleAuth;
    }

    private AppleSignInHelper getAppleAuth() {
        return appleAuth;
    }

    private Activity getActivity() {
        return activity;
    }

    private Activity setActivity(Activity activity) {
        this.activity = activity;
        return this.activity;
    }

    private Fragment getFragment() {
        return fragment;
    }

    private Fragment setFragment(Fragment fragment) {
        this.fragment = fragment;
        return this.fragment;
    }

    private long setTokenTtl(long tokenTtl) {
        this.tokenTtl = tokenTtl;
        return this.tokenTtl;
    }

    private void validateStoredToken() {
        validateCurrentToken();
    }

    private void postStatus(MCMobileSSOAuthStatus status, String message) {
        notifyListeners(status, message);
    }

    private void clearStoredSession() {
        clearSession();
    }
}
