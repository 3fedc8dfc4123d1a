// Stand-in for com.adobe.marketing.mobile.Media (Adobe Experience Platform Media, not served): builds the media and
// QoE maps and hands out recording trackers.
package com.adobe.marketing.mobile;

import java.util.HashMap;

public final class Media {
    public static final Class<? extends Extension> EXTENSION = MediaExtension.class;

    private Media() {
    }

    public static MediaTracker createTracker() {
        return new MediaTracker();
    }

    public static HashMap<String, Object> createMediaObject(String name, String id, double length, String streamType,
            MediaType mediaType) {
        HashMap<String, Object> media = new HashMap<>();
        media.put("media.name", name);
        media.put("media.id", id);
        media.put("media.length", length);
        media.put("media.streamType", streamType);
        media.put("media.type", mediaType == MediaType.Audio ? "audio" : "video");
        return media;
    }

    public static HashMap<String, Object> createQoEObject(long bitrate, double startupTime, double fps,
            long droppedFrames) {
        HashMap<String, Object> qoe = new HashMap<>();
        qoe.put("qoe.bitrate", bitrate);
        qoe.put("qoe.startupTime", startupTime);
        qoe.put("qoe.fps", fps);
        qoe.put("qoe.droppedFrames", droppedFrames);
        return qoe;
    }

    public enum MediaType {
        Audio,
        Video
    }

    /**
     * Only the two seek events exist in this stub, while Adobe's Media.Event also has ad, chapter,
     * buffer, bitrate and other events.
     */
    public enum Event {
        SeekStart,
        SeekComplete
    }

    static final class MediaExtension extends Extension {
    }
}
