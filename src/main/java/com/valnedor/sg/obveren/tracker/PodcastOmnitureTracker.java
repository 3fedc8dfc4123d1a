/*
 * Reports podcast playback to the Adobe Media API. The constructor builds media settings with 25,
 * 50, 75 and 90 percent milestones and a context-data map that describes the episode. It then
 * opens the media session with a callback that sends that map on play, milestone and close events,
 * and records the mediaId as init. trackPlay, trackStop and trackClose act only on mediaIds a
 * constructor has opened, and only when the state would change. Status and the PodcastManager for
 * each mediaId live in static maps shared by all instances, so a tracker built with no arguments
 * can drive a session that another instance opened.
 */
package com.valnedor.sg.obveren.tracker;

import android.content.Context;

import com.adobe.mobile.Media;
import com.adobe.mobile.MediaSettings;
import com.adobe.mobile.MediaState;
import com.velneria.datastorage.Storage;
import com.valnedor.sg.obveren.podcastplayer.PodcastManager;
import com.valnedor.sg.obveren.ui.utils.TextFormatUtils;
import com.valnedor.sg.obveren.ui.utils.ViewUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PodcastOmnitureTracker {
    private PodcastManager podcastManager;
    private MediaSettings settings;
    private final static String ANDROID_PODCAST_PLAYER_PHONE = "berita_mobileandroidphone_podcastplayer";
    private final static String ANDROID_PODCAST_PLAYER_TABLET = "berita_mobileandroidtablet_podcastplayer";
    private static final String HOUSEID = "NA";
    private static final String MASTERREFID = "NA";
    private static final String STATE_INIT = "init";
    private static final String STATE_PLAY = "play";
    private static final String STATE_STOP = "stop";
    private static final String STATE_CLOSE = "close";
    private static final String STATE_MILESTONE = "milestone";
    /**
     * Last state for each mediaId; a missing key means the id was never opened, and the track
     * methods then do nothing. Values are always one of the state constants, so get is non-null
     * once containsKey passes.
     */
    private static java.util.HashMap<String, String> trackStatus = new java.util.HashMap<>();
    /** Manager of the tracker that opened each mediaId, keyed by mediaId. */
    private static final HashMap<String, PodcastManager> trackManagers = new HashMap<>();


    /**
     * Leaves podcastManager null, so the track methods look up the manager saved for the mediaId
     * in trackManagers.
     */
    public PodcastOmnitureTracker(){

    }

    public PodcastOmnitureTracker(Context context,String seriesName, String contentId,String mediaId,Long airdate){
        this.podcastManager = PodcastManager.with(context);

        // With UID "u1" and contentId "42" this gives "u1:42".
        final String uniqueView = Storage.UID + ":" + contentId;
        final String analyticsContentUrl = ViewUtil.isTablet(context)? ANDROID_PODCAST_PLAYER_TABLET : ANDROID_PODCAST_PLAYER_PHONE;


        // With contentId "42" this gives "berita:42:0:F:PC:" followed by nine "NA" fields.
        final String mediainfo = "berita:" + contentId + ":0:F:PC:NA:NA:NA:NA:NA:NA:NA:NA:NA";
        String contentPublishDate = "NA";
        // Any exception while formatting airdate leaves the date as "NA".
        try {
            contentPublishDate = TextFormatUtils.getDateOmniReport(airdate);
        } catch (Exception e) {
            // do nothing
        }

        // The manager's duration is divided by 1000 below, so 180000 becomes 180.0.
        double duration = (double) this.podcastManager.getDuration();

        settings = Media.settingsWith(mediaId, duration / 1000, analyticsContentUrl, "exoplayer2");
        settings.milestones = "25,50,75,90";
        settings.segmentByMilestones = true;
        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("mcs.sdk4.contentid", contentId);

        if (mediaId != null) {
            String mediaIdOmniPageName = mediaId.replace("berita_", "");
            // With mediaId "berita_ep7", contentId "42", a phone and publish date D, the page name
            // is "sg:berita:mobileandroidphone:podcast:D:42_ep7"; a null mediaId leaves out both
            // pagename and doctype.
            String pagename = "sg:berita:" + (ViewUtil.isTablet(context) ? "mobileandroidtablet" : "mobileandroidphone") + ":" + "Podcast".toLowerCase(Locale.ENGLISH) + ":" + contentPublishDate + ":" + contentId + "_" + mediaIdOmniPageName;
            contextData.put("mcs.sdk4.pagename", pagename);
            contextData.put("mcs.sdk4.doctype", "Podcast");

        }
        contextData.put("mcs.sdk4.mediatype", "Podcast");
        contextData.put("mcs.sdk4.contenttype", "berita_Free_Podcast_Podcast");
        contextData.put("mcs.sdk4.parentdocinfo", ("NA").replace("berita_", ""));
        contextData.put("mcs.sdk4.houseid", HOUSEID);
        contextData.put("mcs.sdk4.masrefid", MASTERREFID);
        contextData.put("mcs.sdk4.contentpublishdate", contentPublishDate);
        contextData.put("mcs.sdk4.loginstatus", "false");
        contextData.put("mcs.sdk4.mediaseriesname",seriesName);
        contextData.put("mcs.sdk4.mediainfo", mediainfo);
        contextData.put("s.Media.contextDataMapping.a.contentType", "berita_Free_Podcast_Podcast");
        contextData.put("a.media.uniqueview", uniqueView);
        contextData.put("mcs.sdk4.contenttypenew", "berita_Free_Podcast_Podcast");

        // uid and ssoid are added only for a non-empty UID.
        if(!Storage.UID.isEmpty()){
            contextData.put("mcs.sdk4.uid",Storage.UID);
            contextData.put("mcs.sdk4.ssoid",Storage.UID);
        }
        contextData.put("mcs.sdk4.lotameid", Storage.DeviceID);
        contextData.put("mcs.sdk4.cxenseid", Storage.DeviceID);
        contextData.put("mcs.sdk4.mobiledeviceid", Storage.DeviceID);


        // The callback sends the same captured map on every event and ignores events other than
        // play, milestone and close. After a play, "&&events" is removed from the map so the next
        // sends leave it out.
        Media.open(settings, mediaEvent -> {
            MediaState mediaState = (MediaState) mediaEvent;

            if(STATE_PLAY.equalsIgnoreCase(mediaState.mediaEvent)) {
                Media.track(mediaId, contextData);
                contextData.remove("&&events");
            } else if (STATE_MILESTONE.equalsIgnoreCase(mediaState.mediaEvent)) {
                Media.track(mediaId, contextData);
            }else if (STATE_CLOSE.equalsIgnoreCase(mediaState.mediaEvent)) {
                Media.track(mediaId, contextData);
            }
        });
        // Opening the same mediaId again overwrites both its status and its saved manager.
        trackStatus.put(mediaId, STATE_INIT);
        trackManagers.put(mediaId, this.podcastManager);

    }

    public void trackPlay(String mediaId){

                        // Skips ids that are unopened or already playing, so repeated plays send
                        // one Media.play until a stop or close intervenes; a position of 30500
                        // gives an offset of 30.5.
                        if (trackStatus.containsKey(mediaId) && !trackStatus.get(mediaId).equals(STATE_PLAY)) {

                            trackStatus.put(mediaId, STATE_PLAY);

                            double offset = (double) (podcastManager != null ? podcastManager : trackManagers.get(mediaId)).getCurrentPosition();
                            Media.play(mediaId, offset / 1000);
                        }
    }

    public void trackStop(String mediaId){

                        // Same guard as trackPlay, but against the stop state; the offset is the
                        // current position divided by 1000.
                        if (trackStatus.containsKey(mediaId) && !trackStatus.get(mediaId).equals(STATE_STOP)) {

                            trackStatus.put(mediaId, STATE_STOP);
                            double offset = (double) (podcastManager != null ? podcastManager : trackManagers.get(mediaId)).getCurrentPosition();
                            Media.stop(mediaId, offset / 1000);
                        }

    }

    public void trackClose(String mediaId){

                        // Closes only opened ids that are not yet closed; the status entry stays
                        // in the map after closing.
                        if (trackStatus.containsKey(mediaId) && !trackStatus.get(mediaId).equals(STATE_CLOSE)) {

                            trackStatus.put(mediaId, STATE_CLOSE);
                            Media.close(mediaId);
                        }

    }

}
