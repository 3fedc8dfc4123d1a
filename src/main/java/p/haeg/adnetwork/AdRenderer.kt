package p.haeg.adnetwork

import android.view.View
import android.webkit.WebView
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.features.clickthreshold.ClickThresholdData
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * The verifier and renderer of one ad: it holds the ad's report data, sends the reports of the
 * block-list matches the controllers find (through the listener's enrichment first), and blocks
 * the ad on screen (the native view or the web view) when the controllers decide so. As the
 * WebViewAdController of AdWebViewController it also takes the ad's web view, its markup, the
 * session's stop listeners and the full-screen limits.
 */
open class AdRenderer<T>(
    var request: AdData4?,
    var adapter: Any?,
    var listener: AdDataListener?,
    val adFormat: AdFormat?,
    var adObject: Any?,
    var eventBus: EventBus?,
    val hasViewTracker: Boolean,
    val isNativeRender: Boolean,
    var extras: Any?,
) : WebViewAdController {
    var adUnitId: String? = null
    var settings: Any? = null
    var validationData: JSONObject? = null
    var adData: Any? = null
    var comparison: Any? = null
    var adTag: String? = null
    var isPaused = false
    var isBlocked = false
    var isReleased = false
    var webViewRef: WeakReference<WebView>? = null
    var isNativeWebView = false
    var markup: String? = null
    var markupCallback: ResultCallback2<String>? = null
    val stoppables = mutableListOf<Stoppable>()

    /**
     * Binds the renderer to the ad unit, its adapter and the adapter's settings. A unit id the
     * request has not got yet is taken over.
     */
    fun initialize(adUnitId: String?, adapter: Any?, settings: Any?, listener: AdDataListener?) {
        this.adUnitId = adUnitId
        this.adapter = adapter
        this.settings = settings
        this.listener = listener
        if (request?.adUnitId == null) {
            request?.adUnitId = adUnitId
        }
    }

    fun setValidationData(ad: Any?, data: JSONObject?) {
        if (ad != null) {
            adObject = ad
        }
        validationData = data
    }

    /**
     * Sends the report of one match with the ad's data. Nothing is sent once the renderer is
     * released or when there is no request data.
     */
    @Throws(JSONException::class)
    fun reportMatch(ad: Any?, data: JSONObject?, match: BlockListMatch?, block: Boolean, sample: Boolean) {
        val base = request ?: return
        if (isReleased) return
        val payload = JSONObject((data ?: validationData ?: JSONObject()).toString())
        match?.blockReason?.let { payload.put("block_reason", it.toString()) }
        val reportData = AdData4(base, base.params).apply {
            setPayload(payload)
            reason = match?.blockReason?.toString()
            if (requestTag == null) requestTag = adTag
        }
        val send = ResultCallback { enriched ->
            RequestScheduler.getInstance().sendAsync(
                ReportRequest(block, sample, false, enriched ?: reportData, ReportResponse::class.java, null)
            )
        }
        listener?.enrich(reportData, send) ?: send.onResult(reportData)
    }

    /** A blocked native ad's view is hidden. */
    fun blockNativeAd() {
        isBlocked = true
        (adObject as? View)?.let { view -> view.post { view.visibility = View.GONE } }
    }

    /** A blocked web-view ad is hidden; the web view itself stays with its owner. */
    fun blockWebView(webViewRef: WeakReference<WebView>?) {
        isBlocked = true
        webViewRef?.get()?.let { webView -> webView.post { webView.visibility = View.INVISIBLE } }
    }

    fun reportDurationExceeded(duration: Long?) {
        reportEvent("duration_limit", duration)
    }

    /** The click-threshold item goes out as its own report, with the ad's data. */
    fun reportClickThresholdExceeded(item: ClickThresholdData.ClickThresholdItem?) {
        val base = request ?: return
        if (isReleased) return
        RequestScheduler.getInstance().sendAsync(ClickReportRequest(item, AdData4(base, base.params)))
    }

    /** An app-experience event (a full-screen limit reached) is sent as a block report. */
    fun reportEvent(key: String, value: Any?) {
        val base = request ?: return
        if (isReleased) return
        val reportData = AdData4(base, base.params).apply {
            setPayload(JSONObject().put(key, value))
        }
        RequestScheduler.getInstance().sendAsync(
            ReportRequest(true, false, false, reportData, ReportResponse::class.java, null)
        )
    }

    fun onNativeAdLoaded() {
        isPaused = false
    }

    override fun pause() {
        isPaused = true
    }

    override fun resume() {
        isPaused = false
    }

    override fun attachWebView(ref: WeakReference<WebView>?) {
        webViewRef = ref
    }

    /** The web view of the given ad unit; a unit id the renderer has not got yet is taken over. */
    override fun attachWebView(ref: WeakReference<WebView>?, adUnitId: String?) {
        webViewRef = ref
        if (this.adUnitId == null && adUnitId != null) {
            this.adUnitId = adUnitId
        }
    }

    override fun attachWebView(ref: WeakReference<WebView>?, adUnitId: String?, isNative: Boolean) {
        attachWebView(ref, adUnitId)
        isNativeWebView = isNative
    }

    /** The callback gets the markup now if it is known, else once it is loaded. */
    override fun requestMarkup(callback: ResultCallback2<String>?) {
        markupCallback = callback
        markup?.let { callback?.onResult(it) }
    }

    override fun loadMarkup(markup: String?) {
        if (isReleased) return
        this.markup = markup
        markupCallback?.onResult(markup)
    }

    override fun setDurationLimit(durationLimit: Long) {
        reportDurationExceeded(durationLimit)
    }

    override fun onClickThresholdExceeded(clickThresholdItem: ClickThresholdData.ClickThresholdItem?) {
        reportClickThresholdExceeded(clickThresholdItem)
    }

    override fun registerStoppable(item: Stoppable?) {
        if (item != null && item !in stoppables) stoppables.add(item)
    }

    override fun checkBlockingRules(ref: WeakReference<WebView>?, list: MutableList<BlockListMatch>?, task: SafeTask?) {
        checkBlockingRules(ref, list, isNativeRender, false, task)
    }

    /**
     * Sends the report of each match that asks for it and hides the ad when one blocks it (the
     * native view for a native ad, else the web view); the task runs afterwards.
     */
    override fun checkBlockingRules(ref: WeakReference<WebView>?, list: MutableList<BlockListMatch>?, isNative: Boolean, isIntent: Boolean, task: SafeTask?) {
        var block = false
        list?.forEach { match ->
            when (match.getBlockAction(false)) {
                MatchAction.BLOCK_AND_SEND -> {
                    reportMatch(adObject, validationData, match, true, false)
                    block = true
                }
                MatchAction.BLOCK_ONLY -> block = true
                MatchAction.REPORT_AND_SEND -> reportMatch(adObject, validationData, match, false, false)
                else -> Unit
            }
        }
        if (block && !isBlocked) {
            if (isNative) blockNativeAd() else blockWebView(ref ?: webViewRef)
        }
        task?.call()
    }

    /** Ends the session: every registered stop listener is told once. */
    override fun clear() {
        stop()
        val items = stoppables.toList()
        stoppables.clear()
        items.forEach { it.onStop() }
    }

    fun refresh() {
        isBlocked = false
        validationData = null
    }

    fun stop() {
        isPaused = true
    }

    /**
     * Drops every reference; later calls send nothing.
     */
    fun release() {
        isReleased = true
        adObject = null
        adapter = null
        listener = null
        eventBus = null
        validationData = null
        adData = null
        comparison = null
        extras = null
    }

    override fun destroy() {
        release()
        webViewRef = null
        markup = null
        markupCallback = null
        stoppables.clear()
        request = null
    }
}
