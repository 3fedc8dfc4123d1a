// Stand-in for com.cxense.cxensesdk.model.ExternalUserId (Cxense SDK, not served).
package com.cxense.cxensesdk.model;

public final class ExternalUserId {
    private final String type;
    private final String id;

    public ExternalUserId(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
