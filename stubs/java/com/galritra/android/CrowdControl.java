// Stand-in for com.galritra.android.CrowdControl (a renamed audience-data client, not served): segments are collected
// and, on sending, recorded instead (sentSegments()); no audience profile is ever fetched.
package com.galritra.android;

import android.content.Context;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class CrowdControl {
    public static final String LOG_TAG = "CrowdControl";

    public enum Protocol {
        HTTP,
        HTTPS
    }

    private final int clientId;
    private final Protocol protocol;
    private final List<String> pending = new ArrayList<>();
    private final List<String> sent = new ArrayList<>();
    private final String id = UUID.randomUUID().toString();
    private boolean started;

    public CrowdControl(Context context, int clientId, Protocol protocol) {
        this.clientId = clientId;
        this.protocol = protocol;
    }

    public String getId() {
        return id;
    }

    public synchronized void add(String type, String value) {
        pending.add(type + "=" + value);
    }

    public synchronized void bcp() throws IOException {
        sent.addAll(pending);
        pending.clear();
    }

    /** The segments sent so far, in order. */
    public synchronized List<String> sentSegments() {
        return Collections.unmodifiableList(new ArrayList<>(sent));
    }

    public synchronized void startSession() {
        started = true;
    }

    /** Sends the collected segments. */
    public void bcpAsync() {
        try {
            bcp();
        } catch (IOException ignored) {
            // nothing is sent over a network here
        }
    }

    /** The audience profile JSON, or null when none arrives in time: no audience service is reached here. */
    public String getAudienceJSON(long timeout, TimeUnit unit) {
        return null;
    }

    public synchronized boolean isInitialized() {
        return started;
    }
}
