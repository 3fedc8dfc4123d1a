/*
 * Counts clicks on a fullscreen ad and, once enough clicks arrive after the ad has been on screen
 * long enough, hands the click-threshold item to a CloseFullscreenAd handler inside a coroutine.
 * create decides whether the flow exists at all, fillEventsData wires the four ad events to
 * handlers, and onAdClicked checks the thresholds and launches activate. The handlers share the
 * click count, display time and released flag, and each runs under the object's lock.
 * releaseResources cancels any pending job and drops the handler and callback.
 */
package com.mibefen.sdk.engine.features.clickthreshold

import android.app.Activity
import com.mibefen.sdk.engine.AdBlockReason
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.lifecycle.ForegroundActivityManager
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import p.haeg.adnetwork.AdEvent
import p.haeg.adnetwork.AdLogger
import p.haeg.adnetwork.CloseCallback
import p.haeg.adnetwork.CloseFullscreenAd
import p.haeg.adnetwork.ErrorType
import p.haeg.adnetwork.EventBus
import p.haeg.adnetwork.EventBusParams
import p.haeg.adnetwork.EventsDataAdFlow
import p.haeg.adnetwork.OneShotCallback
import p.haeg.adnetwork.SdkCore

class ClickThresholdFlow(
    private val adContext: EventBus?,
    private val coroutineScope: CoroutineScope,
    private val mediation: AdSdk,
    private val adNetwork: AdSdk,
    private val adFormat: AdFormat,
    private val classNameList: List<String>,
    private var onDoneCallback: (() -> Any?)?
) : OneShotCallback(), EventsDataAdFlow {

    override lateinit var eventsData: MutableList<EventBusParams<*>>

    /**
     * Set only by onAdDisplayed; while it is null, clicks are counted but can never trigger
     * activation.
     */
    private var displayTime: Long? = null
    private var thresholdHandler: CloseFullscreenAd<ClickThresholdData.ClickThresholdItem>? = null
    private var closeJob: Job? = null
    private var clickThresholdItem: ClickThresholdData.ClickThresholdItem? = null
    /**
     * Set once by releaseResources; after that, clicks are ignored and activate does nothing.
     */
    private var released = false

    private val clickCount = AtomicInteger(0)
    /**
     * Only create turns this on, after its checks pass. A block, a close or onActivityRef turn it
     * off, and nothing here turns it back on.
     */
    private val trackingEnabled = AtomicBoolean(false)

    /**
     * Returns null, so no flow is set up, unless the format is fullscreen, the ad is allowed and
     * an item exists for this format and network.
     */
    override fun create(onDoneCallback: () -> Unit): OneShotCallback? {
        if (!adFormat.isFullScreenFormat()) return null
        if (!SdkCore.clickThreshold.isAdAllowed(adFormat, adNetwork)) return null
        clickThresholdItem = SdkCore.clickThreshold.getAd(adFormat, adNetwork)
        if (clickThresholdItem == null) return null
        trackingEnabled.set(true)
        return super.create(onDoneCallback)
    }

    /**
     * eventsData is lateinit, so this must run before anything reads it.
     */
    override fun fillEventsData() {
        val list = ArrayList<EventBusParams<*>>()
        list.add(
            EventBusParams(
                AdEvent.ON_AD_CLICKED,
                ::onAdClicked
            )
        )
        list.add(
            EventBusParams(
                AdEvent.ON_AD_BLOCKED,
                ::onAdBlocked
            )
        )
        list.add(
            EventBusParams(
                AdEvent.ON_AD_CLOSED,
                ::onAdClosed
            )
        )
        list.add(
            EventBusParams(
                AdEvent.ON_AD_DISPLAYED,
                ::onAdDisplayed
            )
        )
        eventsData = list
    }

    @Synchronized
    private fun onAdBlocked(reasons: Array<AdBlockReason>) {
        trackingEnabled.set(false)
    }

    @Synchronized
    private fun onAdClicked(eventData: Any?) {
        if (!trackingEnabled.get() || released) return
        // The count rises before the time check, so early clicks still count. Example: with 5 s
        // and 3 clicks as thresholds, clicks at 2 s and 3 s return with counts 1 and 2, and a
        // click at 6 s reaches 3 and activates.
        val newCount = clickCount.incrementAndGet()
        val item = clickThresholdItem ?: return
        val display = displayTime ?: return
        // toSeconds truncates, so 4999 ms counts as 4 s.
        val secondsSinceDisplay =
            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - display)

        val adFormatInfo = SdkCore.clickThreshold.getSettingInfo(adFormat)
        val isLocalConfigExpired = SdkCore.clickThreshold.isLocalConfigExpired(adFormat)

        // The effective thresholds are the larger of the item's values and the format's settings
        val minDisplayTimeSeconds =
            if (!isLocalConfigExpired && adFormatInfo != null) adFormatInfo.minDisplayTime ?: 0 else 0
        // Format settings count only while the local config is unexpired. Example: item 3 s with
        // settings 5 s gives 5 s, but an expired config gives 3 s.
        val effectiveMinDisplay = maxOf(item.minDisplayTime, minDisplayTimeSeconds)

        if (secondsSinceDisplay < effectiveMinDisplay) return

        val minClicks = if (!isLocalConfigExpired && adFormatInfo != null) adFormatInfo.minClicks ?: 0 else 0
        val effectiveMinClicks = maxOf(item.numberOfUserClicks, minClicks)

        if (newCount < effectiveMinClicks) return

        // Records the count that crossed the threshold on the item before it goes to the handler.
        clickThresholdItem?.actualNumberOfClicks = newCount
        closeJob = coroutineScope.launch {
            if (this.isActive) {
                activate()
            }
        }
        // invokeOnCompletion also fires when releaseResources cancels the job, so finish runs in
        // that case too.
        closeJob?.invokeOnCompletion {
            finish()
        }
    }

    @Synchronized
    private fun onAdClosed(eventData: Any?) {
        trackingEnabled.set(false)
    }

    @Synchronized
    private fun onAdDisplayed(eventData: Any?) {
        displayTime = System.currentTimeMillis()
    }

    @Synchronized
    override fun releaseResources() {
        released = true
        closeJob?.cancel()
        closeJob = null

        onDoneCallback = null

        // The handler's references are cleared before it is dropped.
        thresholdHandler?.clearReferences()
        thresholdHandler = null
    }

    @Synchronized
    private fun activate() {
        if (released) return
        if (thresholdHandler == null) {
            thresholdHandler = CloseFullscreenAd(
                adContext,
                coroutineScope,
                classNameList,
                AdEvent.BEFORE_AD_FORCE_CLOSED_CLICK_THRESHOLD,
                AdEvent.ON_FULLSCREEN_AD_EXCEEDED_CLICK_THRESHOLD,
                closeCallback,
                this.onDoneCallback
            )
        }

        clickThresholdItem?.let { item ->
            thresholdHandler?.handlePayload(item)
        }
    }

    /**
     * onActivityRef stops further counting, while onClose and onDifferentActivity only log
     * CT_ACTIVITY_NOT_FOUND. The log records the foreground activity, the expected class names,
     * mediation, network, format and click count.
     */
    private val closeCallback = object : CloseCallback {
        override fun onActivityRef(activity: WeakReference<Activity?>) {
            trackingEnabled.set(false)
        }

        override fun onClose() {
            AdLogger.logEvent(
                ErrorType.CT_ACTIVITY_NOT_FOUND,
                "Foreground Activity: ${ForegroundActivityManager.getForegroundActivity()?.javaClass?.name ?: null}" +
                        "\nCan not extract Ad Activity" +
                        "\nExpected Activities[${classNameList.joinToString(",")}]" +
                        "\nMediation [${mediation}]" +
                        "\nAdNetwork [${adNetwork}]" +
                        "\nAdFormat [${adFormat}]" +
                        "Number Of Clicks [${clickCount.get()}]\n"
            )
        }

        override fun onDifferentActivity(
            mainInfo: String,
            extractedActivityClassName: String
        ) {
            AdLogger.logEventWithName(
                ErrorType.CT_ACTIVITY_NOT_FOUND,
                "$mainInfo [${extractedActivityClassName}]" +
                        "\nForeground Activity: ${ForegroundActivityManager.getForegroundActivity()?.javaClass?.name ?: null}" +
                        "\nExpected Activities[${classNameList.joinToString(",")}]\n",
                "Mediation [${mediation}]\nAdNetwork [${adNetwork}]\nAdFormat [${adFormat}]\nNumber Of Clicks [${clickCount.get()}]\n",
            )
        }
    }

}
