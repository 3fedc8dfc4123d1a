// Stand-in for com.urbanairship.push.notifications.NotificationChannelRegistry (Airship SDK, not served): keeps the
// channels by id.
package com.urbanairship.push.notifications;

import channel.CustomChannel;
import java.util.LinkedHashMap;
import java.util.Map;

public class NotificationChannelRegistry {
    private final Map<String, CustomChannel> channels = new LinkedHashMap<>();

    public synchronized CustomChannel getNotificationChannel(String id) {
        return channels.get(id);
    }

    /**
     * Held only in memory; Airship also creates Android notification channels.
     */
    public synchronized void createNotificationChannel(CustomChannel channel) {
        channels.put(channel.getId(), channel);
    }

    public synchronized void deleteNotificationChannel(String id) {
        channels.remove(id);
    }
}
