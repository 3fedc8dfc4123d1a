/*
 * Finds the WebView behind an ad, either by searching an Activity's view hierarchy or by
 * reflection with a 2000 ms limit, working on the extractor dispatcher. The result, or null, goes
 * to the optional callback and then to the ad holder on the callback dispatcher. Only one job runs
 * at a time. Requests that arrive during a job overwrite a single pending slot, and that slot is
 * replayed only after a failure.
 */
package p.haeg.adnetwork

import android.app.Activity
import android.webkit.WebView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class WebViewExtractor() {

    @Volatile
    private var extractJob: Job? = null

    @Volatile
    private var pendingParams: ReflectionRequest? = null


    /**
     * Only the failure path and cancel reset extractJob. Once a job has launched, later calls are
     * kept as pending until one of those two runs.
     */
    @Synchronized
    fun extract(params: ReflectionRequest) {
        // Check if there is an existing job
        val currentJob = extractJob
        if (currentJob != null) {
            synchronized(currentJob) {
                // If a job is already running, store the most recent parameters
                this.pendingParams = params
            }
            return
        }

        // Clear any pending parameters
        pendingParams = null

        // Start a new job if none is currently running
        extractJob = params.coroutineScope.launch(params.extractorDispatcher) {
            val startTime = System.currentTimeMillis()
            // A referent that is not an Activity, including one that is null, skips the hierarchy
            // search and goes straight to reflection.
            val webView = if (params.from.get() !is Activity) {
                // Not an activity: there is no view hierarchy to search, use reflection
                getWebViewWithReflectionAndTimeout(params)
            } else {
                // Try to find WebView in the view hierarchy first
                val rootView = (params.from.get() as Activity).window.decorView.rootView
                WebViewUtils.findWebViewInView(rootView) ?: getWebViewWithReflectionAndTimeout(params)
            }

            // The callback receives the result, even when it is null, on the extractor dispatcher
            // before the holder is told.
            params.callbackFunction?.invoke(webView)

            if (webView == null) {
                handleExtractionFailure(params, startTime)
            } else {
                handleExtractionSuccess(params, webView)
            }
        }
    }

    private suspend fun getWebViewWithReflectionAndTimeout(params: ReflectionRequest): WebView? {
        // Returns null if reflection has no result within 2000 ms, which sends the job down the
        // failure path.
        return withTimeoutOrNull(2000L) {
            ReflectionHelper.findObject(
                params.reflectionId,
                WebView::class.java,
                params.from.get(),
                params.adIndex
            )
        }
    }

    private suspend fun handleExtractionSuccess(params: ReflectionRequest, webView: WebView) {
        withContext(params.callbackDispatcher) {
            params.adHolder?.attachWebView(webView)
        }
    }

    private suspend fun handleExtractionFailure(params: ReflectionRequest, startTime: Long) {
        // Cleared first so that the extract call below launches a new job instead of storing the
        // params as pending again. For example, A runs while B and then C arrive, so pending is C;
        // when A fails, C is launched and B is never tried.
        extractJob = null

        // A failure is logged only while the referent is still alive.
        params.from.get()?.let {
            logExtractionFailure(
                it,
                params.adIndex,
                params.adNetworkClass,
                params.functionName,
                System.currentTimeMillis() - startTime
            )
        }

        // Check if there are pending parameters
        pendingParams?.let { pendingParams ->
            // Restart extraction with the latest parameters
            this@WebViewExtractor.extract(pendingParams)
        }

        // The null attach happens after any retry has been launched, so the holder can be told of
        // this failure while the retry runs.
        withContext(params.callbackDispatcher) {
            params.adHolder?.attachWebView(null)
        }
    }

    fun logExtractionFailure(
        from: Any,
        adIndex: Int,
        adNetworkClass: Class<*>,
        functionName: String,
        totalTime: Long
    ) {
        // The message names the source kind, the ad index, the network class, the calling function
        // and the elapsed milliseconds.
        val message = "Can not extract WebView with MD[$adIndex] from " +
                "${if (from is Activity) "Activity" else "Ad object"} " +
                "for ${adNetworkClass.simpleName} in $functionName and it took ${totalTime}ms"
        AdLogger.logEventWithName(ErrorType.WEBVIEW_MISSING, "WV", message)
    }

    /**
     * Clears both the job and the pending params, so the next extract call starts fresh.
     */
    fun cancel() {
        extractJob?.cancel()
        extractJob = null
        pendingParams = null
    }
}
