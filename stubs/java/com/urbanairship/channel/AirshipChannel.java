// Stand-in for com.urbanairship.channel.AirshipChannel (Airship SDK, not served): no channel is registered with a
// service, so the id stays null.
package com.urbanairship.channel;

import java.util.LinkedHashSet;
import java.util.Set;

public class AirshipChannel {
    private final Set<String> subscriptionLists = new LinkedHashSet<>();
    private String id;

    public String getId() {
        return id;
    }

    public SubscriptionListEditor editSubscriptionLists() {
        return new SubscriptionListEditor(subscriptionLists);
    }
}
