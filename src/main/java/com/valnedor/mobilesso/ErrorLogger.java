/*
 * Writes an exception's localized message as a warning under the MCMobileSSO tag.
 */
package com.valnedor.mobilesso;

import app.device.DebugLog;

public abstract class ErrorLogger {
    public static void logError(Exception ex) {
        DebugLog.logWarning("MCMobileSSO", ex.getLocalizedMessage());
    }
}
