// Stand-in for com.urbanairship.push.PushManager (Airship SDK, not served): keeps the opt-in flag, the notification
// listener and the channel registry. b0, c0 and C are the renamed setNotificationListener,
// setUserNotificationsEnabled and getNotificationChannelRegistry the app calls.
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

    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }

    public NotificationListener getNotificationListener() {
        return notificationListener;
    }

    /** setNotificationListener(listener) */
    public void b0(NotificationListener listener) {
        notificationListener = listener;
    }

    /** setUserNotificationsEnabled(enabled) */
    public void c0(boolean enabled) {
        setUserNotificationsEnabled(enabled);
    }

    /** getNotificationChannelRegistry() */
    public NotificationChannelRegistry C() {
        return channelRegistry;
    }
}
