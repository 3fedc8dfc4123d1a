/*
 * Listens for three force-close and blocking events on the event bus. When the AppLovin ad base
 * class is available, it writes a reshow delay into the AppLovin ad's data before that ad is
 * closed or blocked. The ad object comes from the handler when it is an AdInstance; otherwise it
 * is found by reflection from the weak ad reference. Once an event finds the ad object, the
 * controller unsubscribes and drops its references, so it acts once. release can also be called
 * directly.
 */
package p.haeg.adnetwork

import android.app.Activity
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.applovin.impl.sdk.AppLovinAdBase
import java.lang.ref.WeakReference

class AdReshowController(
    private var eventBus: EventBus?,
    private var adRef: WeakReference<Any>?,
    private val adFormat: AdFormat,
    private val objectRef: CacheType,
    private var adHandler: AdAdapter<Any>?,
) {

    init {
        // All three events share one handler, so any of them triggers the same reshow write.
        eventBus?.subscribe( AdEvent.BEFORE_AD_FORCE_CLOSED_TIME_LIMIT, this::beforeAdForceClosed)
        eventBus?.subscribe( AdEvent.BEFORE_AD_FORCE_CLOSED_CLICK_THRESHOLD, this::beforeAdForceClosed)
        eventBus?.subscribe( AdEvent.BEFORE_AD_BLOCKING_ON_DISPLAY, this::beforeAdForceClosed)
    }

    private fun beforeAdForceClosed(activity: Activity?) {
        runSafely {
            // Without the AppLovin class nothing happens and release is not called, so the
            // subscriptions stay.
            val applovinSdkConfig = MediationUtils.isClassAvailableCached("com.applovin.impl.sdk.AppLovinAdBase")
            if (applovinSdkConfig) {
                val adNetwork = AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.APPLOVIN, adFormat)
                val adNetworkConfig = adNetwork as? AdNetworkConfig
                // A missing ad object ends this handling before release, so a later event tries
                // again.
                val adObject = resolveAdObject(adNetworkConfig) ?: return@runSafely
                // Writes the configured reshow delay into the AppLovin ad's data
                adNetworkConfig?.getArlcConfig()?.let { details ->
                    val reshowKey = details.value ?: "ad_reshow_delay_on_app_launch_ms"
                    // Falls back to -1 when the arrv config has no md value.
                    val reshowDelay = adNetworkConfig.getArrvConfig().md?.toLong() ?: -1L
                    val insert = AdResponseBuilder2.extractJson(
                        objectRef = CacheType.APPLOVIN_AD_RESHOW,
                        adObj = adObject,
                        details.me,
                        adNetworkSource = details.keys,
                        methodsNames = details.md
                    )
                    // Nothing is written when extractJson returns null. The key is the arlc value,
                    // or the default name when that value is null.
                    insert?.put(reshowKey, reshowDelay)
                }
                // Runs whenever the ad object was found, even if there was no arlc config or
                // nothing was written.
                release()
            }
        }
    }

    fun release() {
        eventBus?.apply {
            // Undoes the three subscriptions made in init.
            unsubscribe(AdEvent.BEFORE_AD_FORCE_CLOSED_TIME_LIMIT, this@AdReshowController::beforeAdForceClosed)
            unsubscribe(AdEvent.BEFORE_AD_FORCE_CLOSED_CLICK_THRESHOLD, this@AdReshowController::beforeAdForceClosed)
            unsubscribe(AdEvent.BEFORE_AD_BLOCKING_ON_DISPLAY, this@AdReshowController::beforeAdForceClosed)
        }
        adRef?.clear()
        // Nulling the fields lets the ad and handler be collected, and makes a second release call
        // do no work.
        adRef = null
        eventBus = null
        adHandler = null
    }

    private fun resolveAdObject(
        adNetworkConfig: AdNetworkConfig?
    ): Any? {
        return runSafely {
            (adHandler as? AdInstance)?.getAdObject()?.let { return@runSafely it }
            // Without a network config this yields null. Otherwise it searches the weakly held ad
            // with the core config's md values.
            adNetworkConfig?.let {
                ReflectionHelper.findInstance(
                    objectRef,
                    AppLovinAdBase::class.java,
                    adRef?.get(),
                    it.coreConfig.md
                ) as AppLovinAdBase?
            }
        }
    }
}
