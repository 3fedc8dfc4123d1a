// Stand-in for com.urbanairship.push.PushMessage (Airship SDK, not served): a push payload bundle.
package com.urbanairship.push;

import android.os.Bundle;

public class PushMessage {
    /**
     * Airship's own keys carry a com.urbanairship prefix; this stub reads the bare names, such as
     * title.
     */
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_ALERT = "alert";
    static final String EXTRA_SUMMARY = "summary";
    static final String EXTRA_STYLE = "payload";

    private final Bundle pushBundle;

    public PushMessage(Bundle pushBundle) {
        this.pushBundle = new Bundle(pushBundle);
    }

    public String getTitle() {
        return pushBundle.getString(EXTRA_TITLE);
    }

    public String getAlert() {
        return pushBundle.getString(EXTRA_ALERT);
    }

    public String getSummary() {
        return pushBundle.getString(EXTRA_SUMMARY);
    }

    public String getExtra(String key) {
        return pushBundle.getString(key);
    }

    public Bundle getPushBundle() {
        return pushBundle;
    }

    /** The style payload JSON, or null. */
    public String getStylePayload() {
        return pushBundle.getString(EXTRA_STYLE);
    }
}
