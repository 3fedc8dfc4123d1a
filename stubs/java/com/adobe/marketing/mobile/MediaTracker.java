// Stand-in for com.adobe.marketing.mobile.MediaTracker (Adobe Experience Platform Media, not served): every call is
// recorded (Recorded.calls()).
package com.adobe.marketing.mobile;

import java.util.Map;

/**
 * Each tracking call here only records its name and arguments through Recorded.call, where Adobe's
 * tracker sends media tracking events.
 */
public class MediaTracker {
    MediaTracker() {
    }

    public void trackSessionStart(Map<String, Object> mediaInfo, Map<String, String> contextData) {
        Recorded.call("media.trackSessionStart", mediaInfo, contextData);
    }

    public void trackEvent(Media.Event event, Map<String, Object> info, Map<String, String> contextData) {
        Recorded.call("media.trackEvent", event, info, contextData);
    }

    public void updateCurrentPlayhead(double time) {
        Recorded.call("media.updateCurrentPlayhead", time);
    }

    public void updateQoEObject(Map<String, Object> qoeObject) {
        Recorded.call("media.updateQoEObject", qoeObject);
    }

    public void trackComplete() {
        Recorded.call("media.trackComplete");
    }

    public void trackPause() {
        Recorded.call("media.trackPause");
    }

    public void trackSessionEnd() {
        Recorded.call("media.trackSessionEnd");
    }

    public void trackPlay() {
        Recorded.call("media.trackPlay");
    }
}
