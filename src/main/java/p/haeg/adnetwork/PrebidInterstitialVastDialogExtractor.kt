/*
 * Finds the Prebid InterstitialVideo behind an interstitial ad and publishes it on the params'
 * event bus. The foreground activity is searched first, for up to one second. If that fails, the
 * work moves to the main thread and reads the video through the ad's controller and view fields.
 * As a last step, the dialog cache is searched for up to forty seconds. Every stage runs in the
 * params' coroutine scope, and its job is kept so cancelJobs can stop a pending search.
 */
package p.haeg.adnetwork

import android.os.Looper
import com.mibefen.sdk.engine.lifecycle.ForegroundActivityManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.prebid.mobile.api.rendering.InterstitialView
import org.prebid.mobile.api.rendering.PrebidMobileInterstitialControllerInterface
import org.prebid.mobile.rendering.views.interstitial.InterstitialVideo
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class PrebidInterstitialVastDialogExtractor(
    private val adNetworkParams: AdNetworkParams,
    private val config: GenericAdNetworkConfig?
) {
    /**
     * The one-second limit bounds the activity search, and the forty-second limit bounds the cache
     * search.
     */
    private val shortTimeout = 1.toDuration(DurationUnit.SECONDS)
    private val longTimeout = 40.toDuration(DurationUnit.SECONDS)

    /**
     * One job per stage, kept only so cancelJobs can reach them; a new call replaces the stored
     * reference.
     */
    private var extractJob: Job? = null
    private var alternativeJob: Job? = null
    private var reflectionJob: Job? = null

    // Looks for the video in the foreground activity first, then falls back to the ad's own fields.
    fun extract(ad: Any?) {
        // Launches nothing when the Prebid InterstitialVideo class is reported unavailable.
        if (!MediationUtils.isClassAvailableCached("org.prebid.mobile.rendering.views.interstitial.InterstitialVideo")) return
        extractJob = adNetworkParams.coroutineScope.launch {
            // A search that runs past one second yields null instead of throwing, which leads to
            // the fallback path. The search depth comes from the config and defaults to 3 when the
            // config, its dialog or the value is missing.
            val video = withTimeoutOrNull(shortTimeout) {
                ReflectionHelper.findInActivity(
                    InterstitialVideo::class.java,
                    ForegroundActivityManager.getCurrentActivity() ?: ReflectionUtils.findResumedActivity(),
                    config?.getAcDialog()?.getVastMD() ?: 3
                )
            }
            if (video != null) {
                // Publishes only while this coroutine is still active, so a cancelled extract job
                // reports nothing.
                notifyVideoReady(video) { isActive }
            } else {
                alternativeDialogExtraction(ad)
            }
        }
    }

    fun alternativeDialogExtraction(ad: Any?) {
        // On the main thread the field lookup runs at once; from any other thread it is launched
        // on Dispatchers.Main first.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            extractDialog(ad)
        } else {
            alternativeJob = adNetworkParams.coroutineScope.launch(Dispatchers.Main) {
                ensureActive()
                extractDialog(ad)
            }
        }
    }

    /**
     * The direct field read is tried first, and the slower cache search starts only when it yields
     * null.
     */
    fun extractDialog(ad: Any?) {
        val video = findPrebidVideo(ad)
        if (video != null) {
            notifyVideoReady(video)
        } else {
            extractDialogWithReflection(ad) { notifyVideoReady(it) }
        }
    }

    fun findPrebidVideo(ad: Any?): InterstitialVideo? =
        runSafely {
            // Walks interstitialController, then bidInterstitialView, then interstitialVideo. A
            // null at any step or an unavailable Prebid class gives null, and the final as? cast
            // turns any other result into null.
            if (MediationUtils.isClassAvailableCached("org.prebid.mobile.api.rendering.PrebidMobileInterstitialControllerInterface")
                && MediationUtils.isClassAvailableCached("org.prebid.mobile.api.rendering.InterstitialView")
            ) {
                ad?.let {
                    ReflectionUtils.getFieldOfType(
                        it,
                        "interstitialController",
                        PrebidMobileInterstitialControllerInterface::class.java
                    )
                }?.let {
                    ReflectionUtils.getFieldOfType(
                        it,
                        "bidInterstitialView",
                        InterstitialView::class.java
                    )
                }?.let {
                    ReflectionUtils.getFieldOfType(
                        it,
                        "interstitialVideo",
                        InterstitialVideo::class.java
                    )
                }
            } else null
        } as? InterstitialVideo

    fun extractDialogWithReflection(ad: Any?, onResult: (InterstitialVideo?) -> Unit) {
        reflectionJob = adNetworkParams.coroutineScope.launch(Dispatchers.Main) {
            // withTimeout throws on expiry and ends this coroutine, so onResult is not called when
            // the forty-second search runs out.
            val video: InterstitialVideo? = withTimeout(longTimeout) {
                ensureActive()
                ReflectionHelper.findInCache(
                    CacheType.PREBID_INTERSTITIAL_VAST_DIALOG,
                    InterstitialVideo::class.java, ad, config?.getAdDialog()?.getVastMD()
                )
            }
            // Checked again after the search, so a job cancelled during it does not report.
            ensureActive()
            onResult(video)
        }
    }

    /**
     * Publishes player-data-ready and then dialog-displayed with the same video. The condition
     * defaults to true, and a null video publishes nothing.
     */
    fun notifyVideoReady(video: Any?, condition: () -> Boolean = { true }) {
        if (condition() && video != null) {
            adNetworkParams.eventBus.publish(AdEvent.ON_AD_PLAYER_DATA_READY, video)
            adNetworkParams.eventBus.publish(AdEvent.ON_AD_DIALOG_DISPLAYED, video)
        }
    }

    /**
     * Each reference is cleared after cancelling it, so a repeated call finds nothing left to
     * cancel.
     */
    fun cancelJobs() {
        extractJob?.cancel()
        extractJob = null
        alternativeJob?.cancel()
        alternativeJob = null
        reflectionJob?.cancel()
        reflectionJob = null
    }
}
