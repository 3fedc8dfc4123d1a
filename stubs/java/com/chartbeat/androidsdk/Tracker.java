// Stand-in for com.chartbeat.androidsdk.Tracker (Chartbeat SDK, not served): nothing is sent; each call is recorded
// (recordedCalls()).
package com.chartbeat.androidsdk;

import android.content.Context;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class Tracker {
    private static final int MAX = 500;
    private static final List<String> CALLS = new ArrayList<>();

    private Tracker() {
    }

    private static synchronized void record(String call) {
        if (CALLS.size() == MAX) {
            CALLS.remove(0);
        }
        CALLS.add(call);
    }

    /** The calls recorded so far, oldest first (at most the last 500). */
    public static synchronized List<String> recordedCalls() {
        return Collections.unmodifiableList(new ArrayList<>(CALLS));
    }

    /**
     * The context is ignored here; the Chartbeat SDK uses it to start tracking.
     */
    public static void setupTracker(String accountId, String domain, Context context) {
        record("setupTracker " + accountId + " " + domain);
    }

    public static void trackView(Context context, String viewId, String viewTitle) {
        record("trackView " + viewId + " " + viewTitle);
    }

    public static void userInteracted() {
        record("userInteracted");
    }

    public static void userTyped() {
        record("userTyped");
    }

    public static void userLeftView(String viewId) {
        record("userLeftView " + viewId);
    }

    public static void setAuthors(Collection<String> authors) {
        record("setAuthors " + authors);
    }

    public static void setSections(String... sections) {
        record("setSections " + Arrays.toString(sections));
    }
}
