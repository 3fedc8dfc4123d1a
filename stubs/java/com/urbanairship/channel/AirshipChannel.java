// Stand-in for com.urbanairship.channel.AirshipChannel (Airship SDK, not served): no channel is registered with a
// service, so the id stays null. G and C are the renamed getId and editSubscriptionLists the app calls.
package com.urbanairship.channel;

import java.util.LinkedHashSet;
import java.util.Set;

public class AirshipChannel {
    private final Set<String> subscriptionLists = new LinkedHashSet<>();
    private String id;

    /** getId() */
    public String G() {
        return id;
    }

    /** editSubscriptionLists() */
    public SubscriptionListEditor C() {
        return new SubscriptionListEditor(subscriptionLists);
    }
}
