// Stand-in for com.cyvinex.s2s.s2sagent.S2SAgent (the S2S streaming measurement agent, not served): nothing is
// sent; each call is recorded (recordedCalls()).
package com.cyvinex.s2s.s2sagent;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class S2SAgent {
    private final List<String> calls = new ArrayList<>();
    private final StreamPositionCallback positionCallback;

    public S2SAgent(String configUrl, String mediaId, StreamPositionCallback positionCallback, Context context) {
        this.positionCallback = positionCallback;
        record("start " + mediaId);
    }

    private synchronized void record(String call) {
        calls.add(call);
    }

    /** The calls recorded so far, oldest first. */
    public synchronized List<String> recordedCalls() {
        return Collections.unmodifiableList(new ArrayList<>(calls));
    }

    public void playStreamOnDemand(String contentId, String streamId, Map<String, String> customParams) {
        record("playStreamOnDemand " + contentId + " " + streamId + " at " + positionCallback.getStreamPosition());
    }

    public void playStreamLive(String contentId, String streamStart, int streamOffset, String streamId,
            Map<String, String> customParams) {
        record("playStreamLive " + contentId + " " + streamId);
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
        record("flush");
    }
}
