// Stand-in for org.prebid.mobile.api.data.InitializationStatus (Prebid Mobile SDK, not served).
package org.prebid.mobile.api.data;

public enum InitializationStatus {
    SUCCEEDED,
    SERVER_STATUS_WARNING,
    FAILED;

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
