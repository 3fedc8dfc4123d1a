/*
 * Sorts ANR stack traces into app ANRs and SDK ANRs and logs them. When the app is in the
 * foreground, monitor starts one of two sources: AnrMonitor on Android R and above, or AnrWatchDog
 * errors below R. Both sources end in reportAnr.
 */
package p.haeg.adnetwork

import android.os.Build
import kotlinx.coroutines.CoroutineDispatcher
import com.mibefen.sdk.engine.MibeFen
import com.mibefen.sdk.engine.lifecycle.ForegroundActivityManager

object AnrReporter {
    fun report(data: String, tag: String = "ANR") {
        this.reportAnr(data, tag)
    }

    fun reportAnr(data: String, tag: String) {
        // Split with limit 2 gives at most two parts: the text before the first ')' and everything
        // after it. A trace with no ')' gives one part and is dropped.
        val parts = Regex("\\)").split(data, 2)
        // Only a blocked main thread counts; the frame after the first ')' tells whose code it is
        if (parts.size > 1 && !parts[0].contains("state = RUNNABLE", false)
                && !parts[0].contains("tid=1 Runnable", false)) {
            var message: String
            // With mediation integrated, the direct mediation ad references are logged instead of
            // the ad registry, ahead of the trace.
            if (SdkCore.adapterManager.isMediationIntegrated()) {
                message = SdkCore.adapterManager.directMediationAdReferences.toString() + "\n\n" + data
            } else {
                message = SdkCore.adRegistry.toString() + "\n\n" + data
            }
            // Frames outside p.haeg.w and com.mibefen are reported as app ANRs.
            if (!parts[1].contains("p.haeg.w", false)
                    && !parts[1].contains("com.mibefen", false)) {
                AdLogger.logEventWithName(ErrorType.APP_ANR, tag, message)
            } else {
                AdLogger.logEventWithName(ErrorType.SDK_ANR, tag, message)
            }
        }
    }

    fun monitor(taskDispatcher: CoroutineDispatcher) {
        try {
            val context = MibeFen.getContext()
            if (context != null) {
                if (ForegroundActivityManager.isAppInForeground()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val run: (String, String) -> Unit = { data, tag -> this.report(data, tag) }
                        AnrMonitor.getANR(context, taskDispatcher, run)
                    } else {
                        val mWatchDog: (ANRError) -> Unit = { error -> this.reportError(error) }
                        AnrWatchDog.startWatchdog(mWatchDog::invoke)
                    }
                }
            }
        } catch (e: Exception) {
            // An exception while starting monitoring is logged and not rethrown.
            MibeFenLogger.logException(e)
        }
    }

    fun reportError(error: ANRError) {
        val stackTrace = error.cause
        // An error without a cause reports nothing; report then applies the default tag ANR.
        if (stackTrace != null) {
            val text = MediationUtils.stackTraceToString(stackTrace)
            if (text != null) {
                this.report(text)
            }
        }
    }
}
