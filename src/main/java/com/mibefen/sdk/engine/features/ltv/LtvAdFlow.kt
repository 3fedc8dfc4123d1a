/*
 * Builds and saves a lifetime-value record for one ad when the LTV config flag is on. create
 * starts an LtvAd keyed by the session UUID, fillEventsData subscribes handlers to ad events, and
 * each handler updates fields on the shared ltvAd and calls updateRecordInDB. That call saves
 * through LtvAdRepository on a shared coroutine scope. Saving starts only after onParamsReady sets
 * imp_id. Blocked, closed and released paths call finish after the save. Native ads skip the
 * display, close and feature-data events, and their params handler can also be attached to an
 * EventBus directly.
 */
package com.mibefen.sdk.engine.features.ltv

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.mibefen.sdk.engine.AdBlockReason
import com.mibefen.sdk.engine.adformat.AdFormat
import org.json.JSONObject
import p.haeg.adnetwork.AdEvent
import p.haeg.adnetwork.OneShotCallback
import p.haeg.adnetwork.AdNetworkManager
import p.haeg.adnetwork.AdData4
import p.haeg.adnetwork.ConfigRegistry
import p.haeg.adnetwork.EventBus
import p.haeg.adnetwork.EventBusParams
import p.haeg.adnetwork.EventsDataAdFlow
import p.haeg.adnetwork.FeatureData
import p.haeg.adnetwork.GlobalParams
import p.haeg.adnetwork.LtvAdRepository
import p.haeg.adnetwork.ScopeProvider

internal class LtvAdFlow(private val adFormat: AdFormat? = null) : OneShotCallback(), EventsDataAdFlow {
    override lateinit var eventsData: MutableList<EventBusParams<*>>
    private var nativeAdParamsEvent: EventBusParams<AdData4>? = null
    private var ltvAd: LtvAd? = null

    /**
     * Returns null with no record when LTV is disabled. Otherwise a new record replaces any
     * earlier one before super.create runs.
     */
    override fun create(onDoneCallback: () -> Unit): OneShotCallback? {
        if (!ConfigRegistry.blockListConfig.isLtvEnabled) {
            return null
        }

        val sessionUuid = GlobalParams.sessionUuid.toString()
        val ltvAd = LtvAd(
            pimp_id = sessionUuid
        )
        this.ltvAd = ltvAd
        return super.create(onDoneCallback)
    }

    override fun fillEventsData() {
        val list = mutableListOf<EventBusParams<*>>()
        // A null adFormat is not NATIVE, so it gets every event, timing ones included.
        if (this.adFormat != AdFormat.NATIVE) {
            list.add(EventBusParams(AdEvent.ON_AD_DISPLAYED, ::onAdDisplayed))
            list.add(EventBusParams(AdEvent.ON_AD_CLOSED, ::onAdClosed))
            list.add(EventBusParams(AdEvent.ON_FEATURE_DATA_PREPARED, ::onFeatureDataPrepared))
        }
        list.add(EventBusParams(AdEvent.ON_AD_LOADED, ::onAdLoaded))
        list.add(EventBusParams(AdEvent.ON_AD_BLOCKED, ::onAdBlocked))
        list.add(EventBusParams(AdEvent.ON_PARAMS_READY, ::onParamsReady))
        list.add(EventBusParams(AdEvent.ON_REVENUE_EXTRACTED, ::onRevenueExtracted))

        list.add(EventBusParams(AdEvent.ON_AD_CLICKED, ::onAdClicked))

        this.eventsData = list
    }


    @Synchronized
    fun onAdBlocked(reasons: Array<AdBlockReason>?) {
        if (reasons == null) {
            return
        }
        // An empty array stores an empty list but still sets the close time and finishes.
        ltvAd?.blocked_triggers = reasons.map { it.id }.toList()

        ltvAd?.ad_close_ts = System.currentTimeMillis()

        updateRecordInDB {
            finish()
        }
    }

    fun onAdLoaded(eventData: Any?) {
        ltvAd?.apply {
            val currentTimeMillis = System.currentTimeMillis()
            // Keeps the earliest load time. -1 means unset. If 1000 is stored and now is 1500, the
            // event is ignored. A stored value at or after now is replaced.
            if (ad_loaded_ts == -1L || ad_loaded_ts >= currentTimeMillis) {
                ad_loaded_ts = currentTimeMillis
                updateRecordInDB()
            }
        }
    }

    fun onParamsReady(params: AdData4?) {
        if (params == null) {
            return
        }
        ltvAd?.apply {
            imp_id = params.impressionUuid.toString()
            creative_id = params.creativeId
            // -1 marks params that carry no ad format.
            padf = params.adFormat?.id ?: -1
            mediation = params.mediationSdk.id.toInt()
            mediation_ver =
                AdNetworkManager.getDefaultInstance().getAdapterVersion(params.mediationSdk)
            ad_network = params.adNetworkSdk.id.toInt()
            ad_network_ver =
                AdNetworkManager.getDefaultInstance().getAdapterVersion(params.adNetworkSdk)

            // A missing revenue key gives 0.0. No revenueData leaves the previous revenue as it
            // was.
            val revenueObject = params.revenueData
            revenueObject?.let {
                revenue = it.optDouble("revenue", 0.0)
            }
        }

        // Banner and native ads take their load time as display time
        if (ltvAd?.padf == AdFormat.BANNER.id || ltvAd?.padf == AdFormat.NATIVE.id) {
            // Copies -1 when no load time was recorded yet.
            ltvAd?.ad_loaded_ts?.let {
                ltvAd?.ad_display_ts = it
            }
        }

        // This is usually the first call that saves, because imp_id was just set. Fields set by
        // earlier events are written along with it.
        updateRecordInDB()
    }

    fun onRevenueExtracted(revenueData: JSONObject?) {
        if (ltvAd == null || revenueData == null) {
            return
        }

        ltvAd?.revenue = revenueData.optDouble("revenue", 0.0)
        // optString gives an empty string when precision is absent.
        ltvAd?.precision = revenueData.optString("precision")

        updateRecordInDB()
    }

    private fun onAdDisplayed(eventData: Any?) {
        ltvAd?.ad_display_ts = System.currentTimeMillis()
        updateRecordInDB()
    }

    private fun onFeatureDataPrepared(featureData: FeatureData?) {
        featureData ?: return

        // Overwrites any earlier time set by onAdLoaded, without the earliest-time check.
        ltvAd?.ad_loaded_ts = featureData.adLoadedTimestamp

        updateRecordInDB()
    }

    private fun onAdClicked(eventData: Any?) {
        ltvAd?.run {
            // Each click triggers a full save of the record.
            ad_clicks += 1
            updateRecordInDB()
        }
    }

    private fun onAdClosed(eventData: Any?) {
        ltvAd?.ad_close_ts = System.currentTimeMillis()
        // finish runs only after the save completes, or at once when nothing is saved yet.
        updateRecordInDB {
            this.finish()
        }
    }

    override fun releaseResources() {
        // A banner that was never closed is recorded as closed before finishing
        if (ltvAd?.padf == AdFormat.BANNER.id && ltvAd?.ad_close_ts == -1L) {
            // -1 means no close was recorded. onAdClosed stamps the time, saves, then finishes.
            onAdClosed(null)
        } else {
            finish()
        }
    }

    fun registerParamsForNativeAds(eventBus: EventBus) {
        if (!ConfigRegistry.blockListConfig.isLtvEnabled) {
            return
        }

        // Kept in a field so unregister can pass the same object to unsubscribe.
        val paramsEvent = EventBusParams<AdData4>(AdEvent.ON_PARAMS_READY, ::onParamsReady)
        nativeAdParamsEvent = paramsEvent
        eventBus.subscribe(paramsEvent)
    }

    fun unregisterParamsForNativeAds(eventBus: EventBus) {
        if (!ConfigRegistry.blockListConfig.isLtvEnabled) {
            return
        }

        nativeAdParamsEvent?.let {
            eventBus.unsubscribe(it)
            // Cleared so a second unregister does nothing.
            nativeAdParamsEvent = null
        }
    }

    /**
     * Nothing is saved until onParamsReady sets imp_id. Earlier updates stay in memory and are
     * written with the next save, and dbUpdateCallback still runs when no save is launched.
     */
    private fun updateRecordInDB(dbUpdateCallback: (() -> Unit)? = null) {
        ltvAd?.also {
            if (it.imp_id.isNullOrEmpty()) {
                dbUpdateCallback?.invoke()
                return
            }

            // The save runs on the Default dispatcher, off the calling thread.
            ScopeProvider.getSharedScope().launch(Dispatchers.Default) {

                // The field is read again when the coroutine runs, so changes made after launch
                // may be included.
                ltvAd?.let {
                    LtvAdRepository.saveLtvAd(it)
                }

            }.invokeOnCompletion {
                // invokeOnCompletion runs the callback whether the save finishes, fails or is
                // cancelled.
                dbUpdateCallback?.invoke()
            }
        }
    }
}
