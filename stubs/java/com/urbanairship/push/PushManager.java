// Stand-in for com.urbanairship.push.PushManager (Airship SDK, not served): keeps the opt-in flag, the notification
// listener and the channel registry.
package com.urbanairship.push;

import com.urbanairship.push.notifications.NotificationChannelRegistry;
import push.NotificationListener;

public class PushManager {
    private final NotificationChannelRegistry channelRegistry = new NotificationChannelRegistry();
    private NotificationListener notificationListener;
    private boolean userNotificationsEnabled;

    public boolean getUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }

    /**
     * Here the flag is only stored; Airship also updates the channel registration when it changes.
     */
    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }

    public NotificationListener getNotificationListener() {
        return notificationListener;
    }

    public void setNotificationListener(NotificationListener listener) {
        notificationListener = listener;
    }

    public NotificationChannelRegistry getNotificationChannelRegistry() {
        return channelRegistry;
    }
}
