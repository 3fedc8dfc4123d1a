/*
 * Looks up the latest ANR exit record for this app and reports its main-thread stack through a
 * callback. getANR gets the ActivityManager and hands off to launchAnrFetch, which runs on the
 * shared scope with the given dispatcher. parseAnrTrace reads the record's trace and cuts out the
 * block that starts at the "main" thread. It then sends that block, with the process id added,
 * under the key "ANR". If parsing fails, it sends the whole trace under "ANR_TRACE_TOTAL" instead.
 * The isExtracting flag is the only shared state, and it is set after one successful "ANR" report.
 */
package p.haeg.adnetwork

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.atomic.AtomicBoolean
import java.util.stream.Collectors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

internal object AnrMonitor {

    /**
     * Set only after a main-thread excerpt is delivered, and read at both entry points, so after
     * one success every later call returns without touching exit records.
     */
    private val isExtracting = AtomicBoolean(false)

    fun getANR(
        context: Context,
        taskDispatcher: CoroutineDispatcher,
        anrLogExtractorCallback: (itemName: String, itemKey: String) -> Unit
    ) {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        launchAnrFetch(am, taskDispatcher, anrLogExtractorCallback)
    }

    fun launchAnrFetch(
        am: ActivityManager,
        taskDispatcher: CoroutineDispatcher,
        callback: (itemName: String, itemKey: String) -> Unit
    ) {
        if (isExtracting.get()) return
        ScopeProvider.getSharedScope().launch(taskDispatcher) {
            // The query and the parse must finish within 60 seconds, or withTimeout cancels the
            // coroutine with a TimeoutCancellationException.
            withTimeout(60_000L) {
                try {
                    // A null package, pid 0 and max 0 ask for every retained record of the calling
                    // app, newest first, so first picks the most recent ANR.
                    am.getHistoricalProcessExitReasons(null, 0, 0)
                        .first { it.reason == ApplicationExitInfo.REASON_ANR }
                        .run { parseAnrTrace(this, callback) }
                } catch (e: NoSuchElementException) {
                    // Expected when no ANR exists
                }
            }
        }
    }


    @RequiresApi(Build.VERSION_CODES.R)
    private fun parseAnrTrace(
        exitInfo: ApplicationExitInfo,
        anrLogExtractorCallback: (itemName: String, itemKey: String) -> Unit
    ) {
        try{
            if (isExtracting.get()) return

            // The trace stream can be null when no trace was kept; then nothing is reported and
            // the flag stays unset.
            exitInfo.traceInputStream.use { inputStream ->
                if (inputStream != null) {
                    BufferedReader(InputStreamReader(inputStream)).use { reader ->
                        val content = reader.lines().collect(Collectors.joining("\n"))
                        try {
                            // If no line starts with "main" in quotes, first throws and the catch
                            // below reports the full trace.
                            val mainThreadStatus = content.split("\n").first { it.startsWith("\"main\"") }
                            val startIndex = content.indexOf(mainThreadStatus)
                            val mainThread = content.substring(startIndex)
                            val threads = mainThread.split("\n")
                            // The trace is cut at the line right before the first empty line
                            val lastLine = threads[threads.indexOfFirst { it.isEmpty() } - 1]
                            val cutThreads = mainThread.substring(0, mainThread.indexOf(lastLine))
                            val anrEntry = buildString {
                                append(cutThreads)
                                append("ProcessId = ${exitInfo.pid}\n")
                            }
                            anrLogExtractorCallback.invoke(anrEntry, "ANR")
                            // Set only after the callback returns, so a throwing callback leaves
                            // later calls free to retry.
                            isExtracting.set(true)
                        } catch (e: Exception) {
                            // Fallback for any parse failure; the flag is not set here, so a later
                            // call parses again.
                            anrLogExtractorCallback.invoke(content, "ANR_TRACE_TOTAL")
                            MibeFenLogger.logException(e)
                        }
                    }
                }
            }
        } catch (exception : IOException) {
            MibeFenLogger.logException(exception)
        }
    }
}
