/*
 * Reports video playback to an S2SAgent in three steps that callers are expected to make in order.
 * trackPrepareVideo stores the video's identity and builds the customParams map. trackPlayVideo
 * starts an on-demand or live stream with those params. trackStopVideo stops the stream and
 * flushes the agent's stored events. The agent polls playback position through
 * streamPositionCallback, which returns currPosition as last set by play or stop. When the SDK is
 * enabled at construction, a SettingsContentObserver also forwards music-stream volume changes to
 * the agent.
 */
package com.valnedor.sg.obveren.tracker;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;

import com.cyvinex.s2s.s2sagent.S2SAgent;
import com.cyvinex.s2s.s2sagent.StreamPositionCallback;
import com.velneria.datastorage.Storage;
import com.obveren.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import timber.log.Timber;

/**
 * Sends video measurement to the GfK S2S agent. The agent is created when this object is built
 * with the GFK SDK enabled, or at the first tracked play after the SDK is enabled. Every public
 * method checks the flag again at call time.
 */
public class GFK2Tracker {
    /**
     * Config location handed to every S2SAgent this class creates, both in the constructor and in
     * the lazy creation inside trackPlayVideo.
     */
    String URL_PROD = "https://sg-config.sensic.net/s2s-android.json";

    private static final String LIVE_STREAM = "LiveStream";
    private static final String SHORT_CLIP = "ShortClip";
    private static final String MEDIA_ID = "BeritaAndroid";
    private static final String LANGUAGE = "ms";
    private static final String REGION_ID = "sg";


    private S2SAgent agentV2;
    private Context context;
    private boolean isEmbeddedVideo;
    private String embeddedCode;
    private String videoUrl;
    private Map<String, Object> customParams;
    private SettingsContentObserver settingsContentObserver;
    /**
     * Position last passed to trackPlayVideo or trackStopVideo; the agent reads it through
     * streamPositionCallback, so between those calls it reports the value from the last call.
     */
    private int currPosition;
    /**
     * True from a tracked play until the next tracked stop, so stop and flush reach the agent once
     * per play and a stop without a play does nothing.
     */
    private boolean isPlayed;


    public GFK2Tracker(Context context){
        this.context = context;
        if(Storage.isSDKEnabled(context,Storage.GFK)) {
            agentV2 = new S2SAgent(URL_PROD, MEDIA_ID, streamPositionCallback, context);

            // Forward system volume changes to the agent
            settingsContentObserver = new SettingsContentObserver(context, new Handler(), volume -> {
                // The volume level is sent as a decimal string, so 7 becomes "7".
                agentV2.volume(volume + "");
            });
            // With notifyForDescendants set, a change to any system setting triggers onChange,
            // which then reads the music volume whatever setting changed.
            context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true,
                    settingsContentObserver);

            Timber.d("GFK 2 Tracker: prepare custom video");
        }
    }

    /**
     * Instance field initializers run before the constructor body, so this callback is already
     * non-null when the constructor passes it to the agent.
     */
    private StreamPositionCallback streamPositionCallback = new StreamPositionCallback() {
        @Override
        public Integer onCallback() {
            return currPosition;
        }
    };

    public void trackPrepareVideo(boolean isEmbeddedVideo, String title, int duration, String embeddedCode, String videoUrl, String categoryName) {
        Timber.d("GFKTracker: track prepare video type=>%s, title=>%s, duration=>%d, embeddedCode=>%s", isEmbeddedVideo, title, duration, embeddedCode);

        if (Storage.isSDKEnabled(context, Storage.GFK)) {
            this.videoUrl = videoUrl;
            this.embeddedCode = embeddedCode;
            this.isEmbeddedVideo = isEmbeddedVideo;

            // A new map replaces the previous one on every prepare, so play always sends the
            // params of the latest prepared video; unused slots cp5 to cp9, cp12, cp14, cp16 and
            // cp17 are stored as null.
            customParams = new HashMap<>(17);
            // Embedded videos are marked "1" and live streams "3".
            customParams.put("cp1", this.isEmbeddedVideo ? "1" : "3");
            customParams.put("cp10", "1");
            customParams.put("cp11", "0");
            customParams.put("cp12", null);
            customParams.put("cp13", LANGUAGE);
            customParams.put("cp14", null);
            customParams.put("cp15", context.getString(R.string.app_name));
            customParams.put("cp16", null);
            customParams.put("cp17", null);
            customParams.put("cp18", categoryName == null ? "NA" : categoryName);
            // Only embedded videos carry embeddedCode in cp2; live streams send null.
            customParams.put("cp2", !this.isEmbeddedVideo ? null : embeddedCode); // MediaID
            customParams.put("cp3", title);
            // Duration is sent as text for embedded videos only, so 120 becomes "120"; live
            // streams send null.
            customParams.put("cp4", this.isEmbeddedVideo ? String.valueOf(duration) : null); // length of clip, only for on-demand
            customParams.put("cp5", null);
            customParams.put("cp6", null);
            customParams.put("cp7", null);
            customParams.put("cp8", null);
            customParams.put("cp9", null);
            customParams.put("videoUrl", videoUrl);
            customParams.put("cliptype", this.isEmbeddedVideo ? SHORT_CLIP : LIVE_STREAM);

            // Records the time of the prepare call in the device's local zone, unlike the UTC
            // stamp that getCurrentDateZone builds for live play.
            customParams.put("airdate", DateFormat.format("MMM dd, yyyy h:mm aa", new Date()).toString());
            Timber.d("GFK 2 Tracker: prepare custom video");
        }
    }

    public void trackPlayVideo(int currPosition) {


        if (Storage.isSDKEnabled(context, Storage.GFK)) {
            // Covers the SDK being enabled after construction; this path creates the agent but
            // registers no volume observer.
            if (agentV2 == null) {
                agentV2 = new S2SAgent(URL_PROD, MEDIA_ID, streamPositionCallback, context);
            }
            isPlayed = true;
            this.currPosition = currPosition;
            // Volume is read at play time and sent as text; deviceType is sent empty.
            Map<String, String> options = new HashMap<>(2);
            options.put("screen", "1");
            options.put("volume", getVolume() + "");
            options.put("deviceType", "");

            Timber.d("Options: " + options);

            Timber.d("embeddedCode: " + embeddedCode);
            Timber.d("embeddedCode: " + customParams);
            if (isEmbeddedVideo) {
                Timber.d("GFK 2 Tracker: track start normal video");
                // An empty embeddedCode makes videoUrl the content identifier instead.
                agentV2.playStreamOnDemand(SHORT_CLIP, embeddedCode.isEmpty() ? videoUrl : embeddedCode, options, customParams);

            } else {
                Timber.d("GFK 2 Tracker: track start live video");
                // Live streams are started with the current UTC time as a timestamp string.
                agentV2.playStreamLive(LIVE_STREAM, getCurrentDateZone("yyyy-MM-dd'T'HH:mm:ssZ"), 0, videoUrl, options, customParams);
            }

        }
    }

    public void trackStopVideo(int currPosition) {

        if (Storage.isSDKEnabled(context, Storage.GFK)) {
            // A stop is forwarded only after a tracked play, so repeated stops are ignored.
            if (isPlayed) {
                this.currPosition = currPosition;
                isPlayed = false;
                Timber.d("GFK 2 Tracker: track stop video");
                agentV2.stop();
                agentV2.flushEventStorage();
            }
        }
    }

    /**
     * Reads the music stream, the same stream the observer reports, so the volume sent at play and
     * later updates use one scale.
     */
    private int getVolume() {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audio.getStreamVolume(AudioManager.STREAM_MUSIC);

    }

    /**
     * Locale.US keeps the digits and text unlocalized, and in UTC the Z pattern yields "+0000".
     */
    public static String getCurrentDateZone(String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date());
    }

}
