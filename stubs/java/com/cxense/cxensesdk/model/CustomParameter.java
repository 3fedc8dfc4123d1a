// Stand-in for com.cxense.cxensesdk.model.CustomParameter (Cxense SDK, not served).
package com.cxense.cxensesdk.model;

public final class CustomParameter {
    private final String name;
    private final String value;

    public CustomParameter(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
