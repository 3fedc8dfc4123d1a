package app.contact;

import com.urbanairship.UALog;
import com.urbanairship.contacts.Scope;

import java.util.ArrayList;
import java.util.List;

import common.Clock;
import common.StringUtil;

public abstract class SubscriptionListEditor {

    public final Clock config;

    public final List entries = new ArrayList<>();

    /**
     * Creates an editor.
     */
    public SubscriptionListEditor(Clock config) {
        this.config = config;
    }

    /**
     * Apply the subscription lists changes.
     */
    public void apply() {
        // Entries are passed in the order they were added. The list is not cleared here, so
        // calling apply again resubmits everything added so far.
        submit(SubscriptionListMutation.collapse(entries));
    }

    /**
     * Adds a subscription to the editor.
     *
     * @param listId The subscription list ID.
     * @param scope The subscription scope.
     * @return The editor instance.
     */
    public SubscriptionListEditor subscribe(String listId, Scope scope) {
        // Surrounding whitespace is removed. A blank ID is logged and dropped, and the editor is
        // returned unchanged.
        String trimmedId = listId.trim();
        if (StringUtil.isEmpty(trimmedId)) {
            UALog.e("The subscription list ID must not be null or empty.");
            return this;
        }

        // The timestamp comes from the supplied clock when the entry is added, not when apply
        // runs.
        entries.add(
            SubscriptionListMutation.newSubscribe(
                trimmedId,
                scope,
                this.config.currentTimeMillis()
            )
        );
        return this;
    }

    /**
     * Adds an unsubscribe to the editor.
     *
     * @param listId The subscription list ID.
     * @param scope The subscription scope.
     * @return The editor instance.
     */
    public SubscriptionListEditor unsubscribe(String listId, Scope scope) {
        // Same trimming and blank-ID rule as subscribe.
        String trimmedId = listId.trim();
        if (StringUtil.isEmpty(trimmedId)) {
            UALog.e("The subscription list ID must not be null or empty.");
            return this;
        }

        entries.add(
            SubscriptionListMutation.newUnsubscribe(
                trimmedId,
                scope,
                this.config.currentTimeMillis()
            )
        );
        return this;
    }

    /**
     * Submits the changes.
     * @param operations The operations to submit.
     */
    public abstract void submit(List operations);
}
