/*
 * Polls the system every 500 ms for a not-responding error state that belongs to this app's own
 * uid, and records one entry for each distinct main-thread tracking id. start schedules
 * checkForAnr on a single background thread. That method fetches the ActivityManager and hands it
 * to reportAnrProcesses. lastReportedMessage is kept across runs, so a hang that stays listed is
 * reported only once.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.InstrumentData
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import app.fensatix.FensaTix
import instrument.InstrumentHelper

object AnrDetector {
    private val uid = android.os.Process.myUid()
    /**
     * One thread with fixed-delay scheduling means checks never overlap, and lastReportedMessage
     * is only touched from this thread.
     */
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private var lastReportedMessage = ""
    private val anrCheckRunnable = Runnable { checkForAnr() }

    @JvmStatic
    private fun checkForAnr() {
        val d = FensaTix.isShielded(AnrDetector::class.java)
        if (d) return
        try {
            val systemService = FacebookSdk.getApplicationContext().getSystemService("activity")
            reportAnrProcesses(systemService as ActivityManager)
        } catch (e: Exception) {
            // Failures while polling are ignored
        } catch (t: Throwable) {
            // Only throwables that are not Exceptions, such as Errors, reach here. A failed cast
            // to ActivityManager is an Exception and is dropped silently.
            FensaTix.handleCrash(t, AnrDetector::class.java)
        }
    }

    @JvmStatic
    private fun reportAnrProcesses(manager: ActivityManager?) {
        val d = FensaTix.isShielded(AnrDetector::class.java)
        if (d || manager == null) return
        try {
            val processes = manager.processesInErrorState
            if (processes != null) {
                for (process in processes) {
                    // Crash states and other apps' errors are skipped; only NOT_RESPONDING entries
                    // with this process's uid count.
                    if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
                        && process.uid == uid
                    ) {
                        val thread = Looper.getMainLooper().thread
                        val message = InstrumentHelper.getTrackingId(thread)
                        // The id comparison runs first, so initialize is called only for an id not
                        // yet reported. The id is stored only when initialize returns true.
                        if (message != lastReportedMessage && InstrumentHelper.initialize(thread)) {
                            lastReportedMessage = message
                            InstrumentData.a_2.a(process.shortMsg, message).g()
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            FensaTix.handleCrash(t, AnrDetector::class.java)
        }
    }

    @JvmStatic
    fun start() {
        val d = FensaTix.isShielded(AnrDetector::class.java)
        if (d) return
        try {
            // This method has no guard of its own, so each call adds another 500 ms loop;
            // AnrReporter.start's flag limits it to one call from there.
            executor.scheduleWithFixedDelay(
                anrCheckRunnable,
                /* initialDelay = */ 0,
                /* delay = */ 500,
                TimeUnit.MILLISECONDS
            )
        } catch (t: Throwable) {
            FensaTix.handleCrash(t, AnrDetector::class.java)
        }
    }
}
