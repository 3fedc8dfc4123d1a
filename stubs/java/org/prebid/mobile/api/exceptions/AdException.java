// Stand-in for org.prebid.mobile.api.exceptions.AdException (Prebid Mobile SDK, not served).
package org.prebid.mobile.api.exceptions;

public class AdException extends Exception {
    private final String type;

    public AdException(String type, String message) {
        super(message);
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
