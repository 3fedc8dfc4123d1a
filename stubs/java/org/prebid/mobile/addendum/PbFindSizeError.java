// Stand-in for org.prebid.mobile.addendum.PbFindSizeError (Prebid Mobile SDK, not served).
package org.prebid.mobile.addendum;

public final class PbFindSizeError {
    private final int code;
    private final String description;

    public PbFindSizeError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
