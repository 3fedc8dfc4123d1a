// Stand-in for com.urbanairship.UAirship (Airship SDK, not served): holds the push manager and channel; no service is
// reached.
package com.urbanairship;

import android.app.Application;
import android.content.Context;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.push.PushManager;

public class UAirship {
    private static UAirship shared;
    private static Context applicationContext;

    private final PushManager pushManager = new PushManager();
    private final AirshipChannel channel = new AirshipChannel();

    UAirship() {
    }

    public static void takeOff(Application application) {
        applicationContext = application.getApplicationContext();
        shared();
    }

    /**
     * Unlike Airship, which throws when takeOff was never called, this stub creates an instance on
     * first call.
     */
    public static synchronized UAirship shared() {
        if (shared == null) {
            shared = new UAirship();
        }
        return shared;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public AirshipChannel getChannel() {
        return channel;
    }
}
