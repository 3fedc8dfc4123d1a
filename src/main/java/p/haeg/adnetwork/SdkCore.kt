/*
 * Process-wide singleton that holds the SDK's configuration, adapter manager, ad registry and
 * lazily built feature components, and drives initialization. initializeSdk records the blacklist
 * flag, starts ANR monitoring, schedules installation of an uncaught-exception handler on an
 * executor, then passes aCallback to ConfigRegistry. The result that comes back decides the
 * outcome. On success the SDK loads configuration, resets components and caches, and may notify
 * the listener. On failure it clears views and reports CONFIG_FAILED. After a success it
 * subscribes to foreground events, and initCompleted lets the reload run once per configuration
 * result. The rest route ad removal and result lookups to the mediation adapter manager or
 * adRegistry, depending on isMediationIntegrated().
 */
package p.haeg.adnetwork

import android.view.ViewGroup
import com.mibefen.sdk.adapter.AdQualityAdapterManager
import com.mibefen.sdk.configuration.AHSdkConfiguration
import com.mibefen.sdk.configuration.ConfigurationProvider
import com.mibefen.sdk.configuration.TimeLimitConfig
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.AdResult
import com.mibefen.sdk.engine.AdStateResult
import com.mibefen.sdk.engine.InitializationFailureReason
import com.mibefen.sdk.engine.MibeFen
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.features.clickthreshold.ClickThresholdManager
import com.mibefen.sdk.engine.lifecycle.ForegroundActivityManager
import com.mibefen.sdk.engine.listeners.AHRewardedAdDisplayListener
import com.mibefen.sdk.engine.listeners.OnMibeFenInitializationCompleteListener
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal object SdkCore {
    /**
     * Assigned only by loadConfiguration on SUCCESS. While it is null, isDebugMode and isDemoMode
     * both return false.
     */
    var configuration: AHSdkConfiguration? = null
    var adapterManager = AdQualityAdapterManager()
    val adRegistry = AdRegistry<AdCoreInterface>()

    /**
     * Evaluated once, on first access. If configuration is still null then, or debug is on, the
     * value stays false for the life of the process. Otherwise the stored "exp_sample" float
     * (default 0.0f) is passed to rollProbability.
     */
    val expSampleEnabled by lazy {
        val debug = configuration?.debug
        if (debug != null && !debug.isDebug()) {
            MediationUtils.rollProbability(
                LocalStorage.peekInstance()
                    .getFloat("exp_sample", 0.0f)
            )
        } else {
            false
        }
    }

    val componentHolder by lazy {
        HighCpmLimits()
    }

    val watchForegroundContext = EventBus(ScopeProvider.getSharedScope())

    /**
     * Both formats start disabled. setFormatEnabled can add further formats, and isFormatEnabled
     * treats absent keys as false.
     */
    val mediationFlags by lazy {
        mutableMapOf(
            AdFormat.INTERSTITIAL to false,
            AdFormat.REWARDED to false
        )
    }

    val clickThreshold by lazy {
        ClickThresholdManager()
    }

    val timeLimits by lazy {
        // Only INTERSTITIAL and REWARDED have entries, so hasTimeLimitConfig is false for every
        // other format. Each entry covers every AdSdk value.
        mapOf(
            AdFormat.INTERSTITIAL to TimeLimitConfig(AdFormat.INTERSTITIAL).appendConfig(20, AdSdk.values()),
            AdFormat.REWARDED to TimeLimitConfig(AdFormat.REWARDED).appendConfig(40, AdSdk.values())
        )
    }
    fun hasTimeLimitConfig(adFormat: AdFormat): Boolean = timeLimits.containsKey(adFormat)

    fun isDemoMode(): Boolean = configuration?.debug?.isDemoMode() ?: false

    val sessionTracker by lazy {
        TimeLimitManager()
    }

    /**
     * Set true by either success result and false by FAILURE_AND_STOP; isIdle needs both flags
     * false.
     */
    val initializing = AtomicBoolean(false)
    /**
     * Set true by the foreground reload and reset to false after every non-null config result, so
     * each result permits one more reload.
     */
    val initCompleted = AtomicBoolean(false)

    var retryCount = 0

    var initListener: OnMibeFenInitializationCompleteListener? = null

    var rewardedListener: AHRewardedAdDisplayListener? = null

    /**
     * Computed in initializeSdk as true when storage has no "ge_bl_exist" key; it also enables
     * sendPimpEvent.
     */
    var blacklistEnabled = false
        private set

    var mediationFlag = false

    var periodicFlag = false

    val isDebugMode: Boolean
        get() = configuration?.debug?.isDebug() ?: false

    private val aCallback = object : AdCallback {
        override fun onResult(result: AdResult2?) {
            // A null result is ignored entirely, including the initCompleted reset at the end.
            if (result != null) {
                GlobalParams.markStarted()

                when (result) {
                    // A periodic success only drops held ad references; configuration is not
                    // reloaded and the listener is not called.
                    AdResult2.SUCCESS_PERIODIC -> {
                        initializing.set(true)
                        releaseAds()
                    }
                    AdResult2.SUCCESS -> {
                        ForegroundActivityManager.start()
                        initializing.set(true)
                        AdMuteHelper.applyMute()
                        loadConfiguration()
                        resetComponents()
                        // tryStartSdk runs as the completion callback of the AdNetworkManager
                        // reset.
                        AdNetworkManager.getInstance(false).reset {
                            tryStartSdk()
                        }
                        clearCaches()
                        releaseAds()
                        exceptionHandler.onComplete()
                        RequestScheduler.getInstance().cancelAll()
                        AbnormalAdManager.sendData(Dispatchers.Main)
                        // The listener is notified and cleared only when mediation is integrated;
                        // otherwise it is kept for a later result.
                        MediationUtils.runOnMainOrExecutor {
                            if (adapterManager.isMediationIntegrated()) {
                                initListener?.onSuccess()
                                initListener = null
                            }
                        }
                        // This subscription is what later triggers
                        // reloadInternalResourcesIfWasInBackground.
                        watchForegroundContext.subscribe(AdEvent.APP_ON_FOREGROUND, SdkCore::reloadInternalResourcesIfWasInBackground)
                    }
                    AdResult2.FAILURE_AND_STOP -> {
                        initializing.set(false)
                        clearViews()
                        MediationUtils.runOnMainOrExecutor {
                            // The listener is cleared after the failure report, so it is notified
                            // at most once.
                            initListener?.onFailure(InitializationFailureReason.CONFIG_FAILED)
                            initListener = null
                        }
                    }
                    else -> {}
                }
                initCompleted.set(false)
            }
        }

    }

    /**
     * Wraps every throwable in an Exception before reporting. It serves both the installed
     * uncaught-exception handler and the direct onComplete call on success, which reports null.
     */
    val exceptionHandler = object : ExceptionHandler.Callback {
        override fun onException(exception: Throwable) {
            ErrorReporter.report(Exception(exception))
        }

        override fun onComplete() {
            ErrorReporter.report(null as AdData4?)
        }
    }

    fun initialize(listener: OnMibeFenInitializationCompleteListener?) {
        // The listener is stored before ConfigRegistry starts, so aCallback finds it when the
        // result arrives.
        initListener = listener
        ConfigRegistry.initialize(Dispatchers.Main, Dispatchers.IO, aCallback)
    }

    fun setInitListenerAndRefresh(listener: OnMibeFenInitializationCompleteListener?) {
        initListener = listener
        wakeUpConfigSync()
    }

    fun getAdapterManagerIfIntegrated(): AdQualityAdapterManager? {
        return if(adapterManager.isMediationIntegrated()) adapterManager else null
    }

    fun isIdle() = !initializing.get() && !initCompleted.get()

    /**
     * Changing a flag also resets the session tracker, click threshold and high-CPM limits.
     */
    fun setFormatEnabled(adFormat: AdFormat, enabled: Boolean) {
        mediationFlags[adFormat] = enabled
        resetComponents()
    }

    fun isFormatEnabled(adFormat: AdFormat): Boolean {
        return mediationFlags[adFormat] ?: false
    }

    fun handleFlag(flag: Boolean = false) {
    }

    /**
     * True when the block-list config is disabled or not ready, or GlobalParams reports a version
     * change.
     */
    fun shouldReinitialize(): Boolean {
        return !ConfigRegistry.blockListConfig.isEnabled()
                || GlobalParams.checkVersionChanged()
                || !ConfigRegistry.blockListConfig.isReady()
    }

    private fun clearViews() {
        adapterManager.removeAllViews()
        adRegistry.clearViews()
    }

    private fun clearCaches() {
        ReflectionHelper.clear()
        AdResponseBuilder2.clear()
        AdDataFetcher.clear()
    }

    fun resetComponents() {
        sessionTracker.reset()
        clickThreshold.reset()
        componentHolder.reset()
    }

    private fun releaseAds() {
        adapterManager.directMediationAdReferences.clear()
        adRegistry.clear()
    }

    private fun loadConfiguration() {
        ConfigurationProvider.load()?.let { config ->
            configuration = config
        }
    }

    private fun reloadInternalResourcesIfWasInBackground(status: Boolean?) {
        // The status argument is unused. The initCompleted guard makes repeated foreground events
        // do nothing until the next config result clears it.
        if (initCompleted.get()) {
            return
        }
        initCompleted.set(true)
        if (shouldReinitialize()) {
            // The block list is re-enabled only when shouldReinitialize holds; A/B testing is
            // enabled every time, and the config sync is re-triggered with the current listener.
            ConfigRegistry.blockListConfig.setEnabled(true)
        }
        ConfigRegistry.abTestingConfig.setEnabled(true)
        setInitListenerAndRefresh(initListener)
        AnrReporter.monitor(Dispatchers.Main)
    }

    private fun tryStartSdk() {
        // Both events are sent only when this app's process is in the foreground.
        if (MediationUtils.isProcessForeground(MibeFen.getContext(), GlobalParams.packageName)) {
            sendPimpEvent()
            UanManager.sendUan()
        }
    }

    fun initializeSdk(now: Long, listener: OnMibeFenInitializationCompleteListener?) {

        // Read before anything else so that sendPimpEvent, reached later via tryStartSdk, sees the
        // stored state.
        blacklistEnabled = !LocalStorage.peekInstance().containsKey("ge_bl_exist")
        handleFlag()

        AnrReporter.monitor(Dispatchers.Main)
        GlobalParams.ensureUserAgent()

        // The handler is installed on an executor inside SafeTask, so it may not be in place until
        // after initialize has started the config load.
        AdTaskExecutor.getInstance().execute(SafeTask {
            installUncaughtExceptionHandler()
        })

        AbnormalAdManager.updateReturnToAppTimestamp(now)

        initialize(listener)
    }

    private fun installUncaughtExceptionHandler() {
        Thread.setDefaultUncaughtExceptionHandler(ExceptionHandler(exceptionHandler))
    }

    private fun sendPimpEvent() {
        // The request is sent when blacklistEnabled is set or PIMP logging is on, and runs on the
        // IO dispatcher in the shared scope.
        if (blacklistEnabled || AdLogger.shouldLog(ErrorType.PIMP)) {
            ScopeProvider.getSharedScope().launch(Dispatchers.IO) {
                requestWithCallback(PimpDataRequest<Any>())
            }
        }
    }

    fun removeBannerViews(listOfViews: List<ViewGroup>) {
        // The views are removed from both stores, whether or not mediation is integrated.
        adapterManager.removeBannerViews(listOfViews)
        adRegistry.removeViews(listOfViews)
    }


    fun removeAdById(adId: String?, adFormat: AdFormat) {
        // A null id is ignored, and only one store is touched: the mediation references when
        // integrated, otherwise adRegistry.
        if(adId != null) {
            if(adapterManager.isMediationIntegrated()) {
                adapterManager.directMediationAdReferences.removeById(adId, adFormat)
            } else {
                adRegistry.removeById(adId, adFormat)
            }
        }
    }

    fun removeAdReference(adObj: Any?, adFormat: AdFormat) {
        if (adObj == null) return
        // App-open ads report closure before their references are dropped from both registries.
        if(adFormat == AdFormat.SPLASH_SCREEN) {
            AdLifecycleRegistry.notifyAppOpenAdClosed(adObj)
        }
        // Unlike removeAdById, the object is removed from both the adapter manager and adRegistry.
        adapterManager.removeAd(adFormat, adObj)
        adRegistry.remove(adFormat, adObj)
    }

    fun getAdResult(ad: Any?, adFormat: AdFormat): AdResult {
        // Mediation integration takes precedence. Otherwise a String is treated as an ad id and
        // any other object as the ad itself. A null ad yields UNKNOWN.
        return if(ad != null) {
            if(adapterManager.isMediationIntegrated()) {
                adapterManager.directMediationAdReferences.getResult(ad, adFormat)
            } else if (ad is String) {
                adRegistry.getResultById(ad, adFormat)
            } else {
                adRegistry.getResult(ad, adFormat)
            }
        } else {
            AdResult(AdStateResult.UNKNOWN)
        }
    }
}
