// Stand-in for com.urbanairship.push.notifications.NotificationChannelRegistry (Airship SDK, not served): keeps the
// channels by id. d and e are the renamed createNotificationChannel and deleteNotificationChannel the app calls.
package com.urbanairship.push.notifications;

import channel.CustomChannel;
import java.util.LinkedHashMap;
import java.util.Map;

public class NotificationChannelRegistry {
    private final Map<String, CustomChannel> channels = new LinkedHashMap<>();

    public synchronized CustomChannel getNotificationChannel(String id) {
        return channels.get(id);
    }

    /** createNotificationChannel(channel) */
    public synchronized void d(CustomChannel channel) {
        channels.put(channel.getId(), channel);
    }

    /** deleteNotificationChannel(id) */
    public synchronized void e(String id) {
        channels.remove(id);
    }
}
