// Stand-in for com.urbanairship.push.PushMessage (Airship SDK, not served): a push payload bundle. A, j, h, k, u and y
// are the renamed getters the app calls (title, alert, summary, extra by key, push bundle, custom payload).
package com.urbanairship.push;

import android.os.Bundle;

public class PushMessage {
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_ALERT = "alert";
    static final String EXTRA_SUMMARY = "summary";
    static final String EXTRA_PAYLOAD = "payload";

    private final Bundle pushBundle;

    public PushMessage(Bundle pushBundle) {
        this.pushBundle = new Bundle(pushBundle);
    }

    /** getTitle() */
    public String A() {
        return pushBundle.getString(EXTRA_TITLE);
    }

    /** getAlert() */
    public String j() {
        return pushBundle.getString(EXTRA_ALERT);
    }

    /** getSummary() */
    public String h() {
        return pushBundle.getString(EXTRA_SUMMARY);
    }

    /** getExtra(key) */
    public String k(String key) {
        return pushBundle.getString(key);
    }

    /** getPushBundle() */
    public Bundle u() {
        return pushBundle;
    }

    /** the custom payload JSON, or null */
    public String y() {
        return pushBundle.getString(EXTRA_PAYLOAD);
    }
}
