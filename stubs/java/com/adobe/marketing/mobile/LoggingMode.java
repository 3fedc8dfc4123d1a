// Stand-in for com.adobe.marketing.mobile.LoggingMode (Adobe Experience Platform SDK, not served).
package com.adobe.marketing.mobile;

public enum LoggingMode {
    ERROR,
    DEBUG
}
