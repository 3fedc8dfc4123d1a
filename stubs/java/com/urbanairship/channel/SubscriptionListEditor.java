// Stand-in for com.urbanairship.channel.SubscriptionListEditor (Airship SDK, not served): changes are applied to the
// channel's local set.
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

    public SubscriptionListEditor subscribe(String listId) {
        changes.add(new String[] {"subscribe", listId});
        return this;
    }

    public SubscriptionListEditor unsubscribe(String listId) {
        changes.add(new String[] {"unsubscribe", listId});
        return this;
    }

    /**
     * Here apply only changes the channel's local set, in call order; Airship also uploads the
     * changes.
     */
    public void apply() {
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
