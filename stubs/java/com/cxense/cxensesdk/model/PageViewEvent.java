// Stand-in for com.cxense.cxensesdk.model.PageViewEvent (Cxense SDK, not served).
package com.cxense.cxensesdk.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PageViewEvent {
    private final String siteId;
    private final String location;
    private final String referrer;
    private final String eventId;
    private final List<CustomParameter> customParameters;
    private final List<ExternalUserId> externalUserIds;

    PageViewEvent(Builder builder) {
        this.siteId = builder.siteId;
        this.location = builder.location;
        this.referrer = builder.referrer;
        this.eventId = builder.eventId;
        this.customParameters = Collections.unmodifiableList(new ArrayList<>(builder.customParameters));
        this.externalUserIds = Collections.unmodifiableList(new ArrayList<>(builder.externalUserIds));
    }

    public String getSiteId() {
        return siteId;
    }

    public String getLocation() {
        return location;
    }

    public String getReferrer() {
        return referrer;
    }

    public String getEventId() {
        return eventId;
    }

    public List<CustomParameter> getCustomParameters() {
        return customParameters;
    }

    public List<ExternalUserId> getExternalUserIds() {
        return externalUserIds;
    }

    public static final class Builder {
        final String siteId;
        String location;
        String referrer;
        String eventId;
        final List<CustomParameter> customParameters = new ArrayList<>();
        final List<ExternalUserId> externalUserIds = new ArrayList<>();

        public Builder(String siteId) {
            this.siteId = siteId;
        }

        public Builder setLocation(String location) {
            this.location = location;
            return this;
        }

        public Builder setReferrer(String referrer) {
            this.referrer = referrer;
            return this;
        }

        public Builder setEventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder addCustomParameters(CustomParameter... parameters) {
            Collections.addAll(customParameters, parameters);
            return this;
        }

        public Builder addExternalUserIds(ExternalUserId... ids) {
            Collections.addAll(externalUserIds, ids);
            return this;
        }

        public PageViewEvent build() {
            return new PageViewEvent(this);
        }
    }
}
