// Stand-in for com.urbanairship.channel.SubscriptionListEditor (Airship SDK, not served): changes are applied to the
// channel's local set. a, e and c are the renamed subscribe, unsubscribe and apply the app calls.
package com.urbanairship.channel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SubscriptionListEditor {
    private final Set<String> target;
    private final List<String[]> changes = new ArrayList<>();

    SubscriptionListEditor(Set<String> target) {
        this.target = target;
    }

    /** subscribe(listId) */
    public SubscriptionListEditor a(String listId) {
        changes.add(new String[] {"subscribe", listId});
        return this;
    }

    /** unsubscribe(listId) */
    public SubscriptionListEditor e(String listId) {
        changes.add(new String[] {"unsubscribe", listId});
        return this;
    }

    /** apply() */
    public void c() {
        synchronized (target) {
            for (String[] change : changes) {
                if (change[0].equals("subscribe")) {
                    target.add(change[1]);
                } else {
                    target.remove(change[1]);
                }
            }
        }
        changes.clear();
    }
}
