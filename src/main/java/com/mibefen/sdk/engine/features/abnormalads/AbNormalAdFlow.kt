/*
 * Builds one record per flow and fills it as ad events arrive. create must run first, since it
 * makes the record, and every handler writes through a null-safe call, so events before create or
 * after the end change nothing. Closing or blocking ends the flow: saveAndFinish gives the record
 * to the tracker on a background coroutine and then calls finish. releaseResources ends the flow
 * without saving.
 */
package com.mibefen.sdk.engine.features.abnormalads

import com.mibefen.sdk.engine.AdBlockReason
import com.mibefen.sdk.engine.adformat.AdFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import p.haeg.adnetwork.AbNormalAdTracker
import p.haeg.adnetwork.AdData4
import p.haeg.adnetwork.AdEvent
import p.haeg.adnetwork.AdNetworkManager
import p.haeg.adnetwork.EventBusParams
import p.haeg.adnetwork.EventsDataAdFlow
import p.haeg.adnetwork.GlobalParams
import p.haeg.adnetwork.OneShotCallback
import p.haeg.adnetwork.ScopeProvider

/**
 * Records one shown ad for the abnormal-ads feature: its ids from ON_PARAMS_READY, when it was
 * displayed, its clicks, and how it ended (closed or blocked). The record goes to
 * AbNormalAdTracker when the ad ends; the tracker keeps only ads that were displayed.
 */
internal class AbNormalAdFlow(private val adFormat: AdFormat) : OneShotCallback(), EventsDataAdFlow {
    override lateinit var eventsData: MutableList<EventBusParams<*>>
    private var abNormalAd: AbNormalAd? = null

    /**
     * Stamps the new record with the session id, the format id and the session duration before the
     * base class's create runs.
     */
    override fun create(onDoneCallback: () -> Unit): OneShotCallback? {
        abNormalAd = AbNormalAd().apply {
            pimp_id = GlobalParams.sessionUuid.toString()
            ad_format = adFormat.id
            session_time = GlobalParams.sessionDurationSeconds
        }
        return super.create(onDoneCallback)
    }

    override fun fillEventsData() {
        eventsData = mutableListOf(
            EventBusParams(AdEvent.ON_PARAMS_READY, ::onParamsReady),
            EventBusParams(AdEvent.ON_AD_DISPLAYED, ::onAdDisplayed),
            EventBusParams(AdEvent.ON_AD_CLICKED, ::onAdClicked),
            EventBusParams(AdEvent.ON_AD_CLOSED, ::onAdClosed),
            EventBusParams(AdEvent.ON_AD_BLOCKED, ::onAdBlocked),
        )
    }

    private fun onParamsReady(params: AdData4?) {
        params ?: return
        abNormalAd?.apply {
            imp_id = params.impressionUuid.toString()
            creative_id = params.creativeId
            unit_id = params.adUnitId
            ad_network = params.adNetworkSdk.id.toInt()
            ad_network_ver = AdNetworkManager.getDefaultInstance().getAdapterVersion(params.adNetworkSdk)
        }
    }

    private fun onAdDisplayed(eventData: Any?) {
        abNormalAd?.display_time = System.currentTimeMillis()
    }

    private fun onAdClicked(eventData: Any?) {
        abNormalAd?.apply {
            clicked = true
            clicks += 1
        }
    }

    private fun onAdClosed(eventData: Any?) {
        abNormalAd?.apply {
            closed = true
            end_time = System.currentTimeMillis()
            // Displayed at 1000 and closed at 4500 gives a duration of 3500; an ad never displayed
            // keeps -1.
            if (display_time != -1L) duration = end_time - display_time
        }
        saveAndFinish()
    }

    private fun onAdBlocked(reasons: Array<AdBlockReason>?) {
        abNormalAd?.apply {
            blocked = true
            block_time = System.currentTimeMillis()
            // The reasons become their ids in a set, so duplicates collapse; null reasons give an
            // empty set.
            blocked_triggers = reasons?.map { it.id }?.toSet() ?: emptySet()
        }
        saveAndFinish()
    }

    private fun saveAndFinish() {
        // With no record left (after an earlier close, block or release) only finish runs, so an
        // ad is saved at most once.
        val ad = abNormalAd ?: return finish()
        // Cleared before the save starts, so a second ending event during the save finds nothing
        // to save.
        abNormalAd = null
        ScopeProvider.getSharedScope().launch(Dispatchers.Default) {
            AbNormalAdTracker.getInstance().saveAd(ad)
        }.invokeOnCompletion {
            finish()
        }
    }

    override fun releaseResources() {
        abNormalAd = null
        finish()
    }
}
