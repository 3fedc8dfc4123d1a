/*
 * Exposes a notification message row whose LinearLayout root holds a divider view and a message
 * text view. bind looks up divider, then takes the root as container, then looks up
 * tv_notification_message, and throws a NullPointerException naming the first missing id. Only
 * bind is present, so the caller inflates the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationMessageBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final View divider;

    /**
     * Refers to the same LinearLayout as rootView; it is not a separate child view.
     */
    public final LinearLayout container;

    public final TextView tvNotificationMessage;

    public NotificationMessageBinding(LinearLayout rootView, View divider,
            LinearLayout container, TextView tvNotificationMessage) {
        this.rootView = rootView;
        this.divider = divider;
        this.container = container;
        this.tvNotificationMessage = tvNotificationMessage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static NotificationMessageBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The cast sits between the two lookups, so a root that is not a LinearLayout throws
            // ClassCastException after divider is found but before the message view is checked.
            LinearLayout container = (LinearLayout) rootView;

            id = ViewIds.tv_notification_message;
            TextView tvNotificationMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationMessage == null) {
                break missingId;
            }

            // rootView and container receive the same root object, cast to LinearLayout once for
            // each.
            return new NotificationMessageBinding((LinearLayout) rootView, divider, container,
                    tvNotificationMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
