// Stand-in for org.prebid.mobile.OnCompleteListener (Prebid Mobile SDK, not served).
package org.prebid.mobile;

public interface OnCompleteListener {
    void onComplete(ResultCode resultCode);
}
