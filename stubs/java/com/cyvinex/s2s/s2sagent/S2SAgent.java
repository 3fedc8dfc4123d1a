// Stand-in for the GfK S2S measurement agent (GfK SDK, not served): nothing is sent; each call is
// recorded with the play position it would report (recordedCalls()).
package com.cyvinex.s2s.s2sagent;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class S2SAgent {
    private static final int MAX = 500;
    private static final List<String> CALLS = new ArrayList<>();

    private final StreamPositionCallback positionCallback;

    public S2SAgent(String configUrl, String mediaId, StreamPositionCallback positionCallback, Context context) {
        this.positionCallback = positionCallback;
        record("create " + mediaId);
    }

    private static synchronized void record(String call) {
        if (CALLS.size() == MAX) {
            CALLS.remove(0);
        }
        CALLS.add(call);
    }

    /** The calls recorded so far by every agent, oldest first (at most the last 500). */
    public static synchronized List<String> recordedCalls() {
        return Collections.unmodifiableList(new ArrayList<>(CALLS));
    }

    public void playStreamOnDemand(String contentId, String streamId, Map<String, String> customParams) {
        record("playStreamOnDemand " + contentId + " " + streamId + " " + customParams
                + " at " + positionCallback.getStreamPosition());
    }

    public void playStreamLive(String contentId, String streamStart, int streamOffset, String streamId,
            Map<String, String> customParams) {
        record("playStreamLive " + contentId + " " + streamStart + " " + streamOffset + " " + streamId + " "
                + customParams);
    }

    public void stop() {
        record("stop at " + positionCallback.getStreamPosition());
    }

    public void stop(int position) {
        record("stop at " + position);
    }

    public void volume(String volume) {
        record("volume " + volume);
    }

    public void flushEventStorage() {
        record("flushEventStorage");
    }
}
