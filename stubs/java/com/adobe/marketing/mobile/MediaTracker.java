// Stand-in for com.adobe.marketing.mobile.MediaTracker (Adobe Experience Platform Media, not served): every call is
// recorded (Recorded.calls()); a, b, e and h are the renamed trackComplete, trackPause, trackSessionEnd and trackPlay.
package com.adobe.marketing.mobile;

import java.util.Map;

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

    /** trackComplete() */
    public void a() {
        Recorded.call("media.trackComplete");
    }

    /** trackPause() */
    public void b() {
        Recorded.call("media.trackPause");
    }

    /** trackSessionEnd() */
    public void e() {
        Recorded.call("media.trackSessionEnd");
    }

    /** trackPlay() */
    public void h() {
        Recorded.call("media.trackPlay");
    }
}
