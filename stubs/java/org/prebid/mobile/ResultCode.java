// Stand-in for org.prebid.mobile.ResultCode (Prebid Mobile SDK, not served).
package org.prebid.mobile;

public enum ResultCode {
    SUCCESS,
    NO_BIDS,
    INVALID_ACCOUNT_ID,
    INVALID_CONFIG_ID,
    NETWORK_ERROR,
    TIMEOUT,
    PREBID_SERVER_ERROR
}
