/*
 * Keeps app-wide identifiers and per-SDK enable flags in a private SharedPreferences file,
 * mirroring the identifiers and the notification channel in public static fields. LoadUID has to
 * run before those fields are read, since they start as empty strings. Each Save method sets the
 * field and persists it in the same call. Push registration status lives in a separate preferences
 * file, and isSDKEnabled reads the flags written by saveSDKAvailability. It also holds small
 * helpers for Play Services availability and a random letter string.
 */
package com.velneria.datastorage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.Random;

public class Storage {

    // Default SDK enable status
    public static String DEFAULT_SDK_CONFIG = "enable";

    /**
     * In-memory copies of stored values; they hold empty strings until LoadUID or a Save method
     * assigns them.
     */
    public static String GalritraID       = "";
    public static String CxenseID       = "";
    public static String SSOID          = "";
    public static String UID            = "";
    public static String DeviceID       = "";
    public static String NOTIFICATION_CHANNEL_ID = "";

    public static String ROOT_NODE      = "berita_android";
    // SDK Enable status map keys
    public static String GOOGLEADS_VIDEO = "googleadsVideo";
    /**
     * Each name doubles as a preference key in the same file as the identifiers, holding that
     * SDK's status string.
     */
    public static String GOOGLEADS = "googleads";
    public static String FACEBOOK = "facebook";
    public static String GOOGLE = "google";
    public static String APPLE = "apple";
    public static String ADOBE = "adobe";
    public static String CXENSE = "cxense";
    public static String COMSCORE = "comscore";
    public static String GFK = "gfk";
    public static String GALRITRA = "galritra";
    public static String OUTBRAIN = "outbrain";
    public static String PREBID = "prebid";
    public static String NEWRELIC = "newrelic";

    /**
     * Preference keys for the identifier fields; renaming one leaves values already saved under
     * the old key unread.
     */
    private static final String CxenseIDKey = "CxenseID";
    private static final String GalritraIDKey = "GalritraID";
    private static final String SSOIDKey = "SSOID";
    private static final String UIDKey = "UID";
    private static final String DeviceIDKey = "DeviceID";

    private static final String GCMStatusKey = "GCMStatus";
    /**
     * The preferences file of the push registration status; its name is fixed, so the status
     * outlives a restart.
     */
    private static final String GCMKey = "GCMKey";
    private static final String defaultValue = "";

    /**
     * Name of the preferences file shared by the identifier, channel and SDK status entries.
     */
    private static final String VALNEDOR_KEY = "MeidaCorp360";
    private static final String CHANNEL_ID_KEY = "channel_id_key";

    /**
     * Load values that are available in SharedPreference value
     */
    public static void LoadUID(Context context){
        SharedPreferences preferences = context.getSharedPreferences(
                VALNEDOR_KEY,
                Context.MODE_PRIVATE);

        // Missing keys load as empty strings, matching the fields' initial values.
        GalritraID = preferences.getString(GalritraIDKey, "");
        CxenseID = preferences.getString(CxenseIDKey, "");
        SSOID = preferences.getString(SSOIDKey, "");
        UID = preferences.getString(UIDKey, "");
        DeviceID = preferences.getString(DeviceIDKey, "");
        NOTIFICATION_CHANNEL_ID = preferences.getString(CHANNEL_ID_KEY, "");
    }

    /**
     * This method is used for storing values in local SharedPreference value
     */
    public static void SaveUID(Context context, String _GalritraID, String _CxenseID,
                               String _SSOID, String _UID, String _DeviceID){

        // The static fields change before the write, so they hold the new values even if the
        // commit fails.
        GalritraID = _GalritraID;
        CxenseID = _CxenseID;
        SSOID = _SSOID;
        UID = _UID;
        DeviceID = _DeviceID;

        SharedPreferences preferences = context.getSharedPreferences(
                VALNEDOR_KEY,
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(GalritraIDKey, _GalritraID);
        editor.putString(CxenseIDKey, _CxenseID);
        editor.putString(SSOIDKey, _SSOID);
        editor.putString(UIDKey, _UID);
        editor.putString(DeviceIDKey, _DeviceID);

        // commit writes synchronously and returns a success flag, which is ignored here.
        editor.commit();
    }

    /**
     * This method is used to update Cxense ID in local SharedPreference
     */
    public static void SaveCxenseID(Context context, String _CxenseID){
        // Only the Cxense entry changes; the other stored identifiers keep their values.
        CxenseID = _CxenseID;

        SharedPreferences preferences = context.getSharedPreferences(
                VALNEDOR_KEY,
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(CxenseIDKey, _CxenseID);

        editor.commit();
    }

    /**
     * For push notification
     */
    public static boolean getGCMRegistration(Context context) {

        // Reads from the separate GCMKey file, not the main preferences file.
        SharedPreferences myPrefs = context.getSharedPreferences(GCMKey, Context.MODE_PRIVATE);
        // Returns false until updateGCMRegistration has run.
        return  myPrefs.getBoolean(GCMStatusKey, false);

    }

    public static void updateGCMRegistration(Context context) {

        SharedPreferences myPrefs = context.getSharedPreferences(GCMKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor myPrefsEditor = myPrefs.edit();

        // The status only ever moves to true; nothing in this class resets it.
        myPrefsEditor.putBoolean(GCMStatusKey, true);
        myPrefsEditor.commit();

    }

    /**
     * Check if Google playservices is available or not
     */
    public static boolean playServicesAvailable(Context context) {

        final GoogleApiAvailability googleAPIAvailablity = GoogleApiAvailability.getInstance();
        final int status = googleAPIAvailablity.isGooglePlayServicesAvailable(context);
        // Only a SUCCESS status counts as available; every other status returns false.
        final  boolean available = (status == ConnectionResult.SUCCESS);

        if (!available && googleAPIAvailablity.isUserResolvableError(status)) {

        }

        return available;

    }

    public static String randomAlpha(){

        // Five picks from 26 letters give 26^5 = 11,881,376 possible strings, with repeated
        // letters allowed.
        int count = 5;
        String example = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        Random random = new Random();
        StringBuilder builder = new StringBuilder();

        for (int i=0; i<count; i++){
            builder.append(example.charAt(random.nextInt(example.length())));
        }

        return builder.toString();
    }

    /**
     * Stores the notification channel ID in local SharedPreference
     */
    public static void SaveChannelID(Context context, String channelID){
        NOTIFICATION_CHANNEL_ID = channelID;

        SharedPreferences preferences = context.getSharedPreferences(
                VALNEDOR_KEY,
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(CHANNEL_ID_KEY, channelID);

        // apply persists in the background, unlike the commit used by the identifier methods; the
        // new value is still visible in memory right away.
        editor.apply();
    }

    /**
     * Store SDK enable status in local shared preference
     */
    public static void saveSDKAvailability(Context context, String googleAdsVideo, String googleAds, String facebook, String google,
                                           String apple, String adobe, String cxense,  String prebid, String comscore, String newrelic, String gfk,
                                           String galritra, String outbrain){
        // No static fields are touched here; these flags are read back only through isSDKEnabled.
        SharedPreferences preferences = context.getSharedPreferences(
                VALNEDOR_KEY,
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        // A null status removes the key, which isSDKEnabled then reports as enabled.
        editor.putString(GOOGLEADS_VIDEO, googleAdsVideo);
        editor.putString(GOOGLEADS, googleAds);
        editor.putString(FACEBOOK, facebook);
        editor.putString(GOOGLE, google);
        editor.putString(APPLE, apple);
        editor.putString(ADOBE, adobe);
        editor.putString(CXENSE, cxense);
        editor.putString(PREBID, prebid);
        editor.putString(COMSCORE, comscore);
        editor.putString(NEWRELIC, newrelic);
        editor.putString(GFK, gfk);
        editor.putString(GALRITRA, galritra);
        editor.putString(OUTBRAIN, outbrain);

        editor.apply();
    }

    /**
     * Check if the SDK is enabled or not.
     */
    public static boolean isSDKEnabled(Context context, String sdkName){

        // A null context is treated as enabled.
        if (context != null){
            SharedPreferences preferences = context.getSharedPreferences(
                    VALNEDOR_KEY,
                    Context.MODE_PRIVATE);

            // Missing entries fall back to the default, so only a stored value other than enable
            // turns an SDK off; a stored value of disable, for example, gives false.
            String result = preferences.getString(sdkName, DEFAULT_SDK_CONFIG);
            return result.equals(DEFAULT_SDK_CONFIG);
        }
        return true;
    }
}
