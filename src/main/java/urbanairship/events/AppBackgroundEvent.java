/*
 * Analytics event of type APP_BACKGROUND whose payload combines this event's connection type and
 * subtype with the push ID and metadata read from the supplied AppToolbarBinding.
 */
package urbanairship.events;

import com.urbanairship.analytics.EventType;

import properties.EventProperties;

public class AppBackgroundEvent extends AppEvent {

    public AppBackgroundEvent(long timestamp) {
        super(timestamp);
    }

    @Override
    public EventProperties toAnalyticsEvent(AppToolbarBinding data) {
        return EventProperties.newBuilder().put("connection_type", this.getConnectionType())
                .put("connection_subtype", this.getConnectionSubtype())
                .put("push_id", data.getPushId())
                .put("metadata", data.getMetadata())
                .build();
    }

    @Override
    public final EventType getEventType() {
        return EventType.APP_BACKGROUND;
    }

}
