/*
 * Tracks which ad network won LevelPlay mediation for a rewarded ad, loads handling specific to
 * that network, and relays every LevelPlay callback to the app's own listener. onAdLoaded and
 * onAdInfoChanged clear state, record the ad info and launch processWinnerAdNetwork. That
 * coroutine wraps the ad, runs loadWithRetry and takes adLoader.sharedParamsCache as
 * adNetworkHandler. On display, a mismatched network or a missing loader reruns that processing
 * before notifyDisplayed. Two atomic flags gate rewards and close events, and clearState resets
 * them together with the running job.
 */
package p.haeg.adnetwork

import kotlinx.coroutines.Dispatchers
import com.mibefen.sdk.engine.AdBlockReason
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.rewarded.LevelPlayReward
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class LevelPlayRewardedHandler(mediationParams: MediationParams) :
    AdHandler3<LevelPlayRewardedAd>(mediationParams) {

    /**
     * Set by loadAdapter, and null when the manager's adapter is not an AdNetworkConfig7; feeds
     * the display listener, the impression bridge and the reflection depth.
     */
    private var levelPlayAdapter: AdNetworkConfig7? = null

    /**
     * Holds the latest processWinnerAdNetwork coroutine; clearState and destroy cancel it and set
     * it to null.
     */
    private var mediationJob: Job? = null
    private var currentAdInfo: LevelPlayAdInfo? = null
    /**
     * Lets onAdRewarded forward at most one reward until clearState or processWinnerAdNetwork
     * resets it.
     */
    private val rewardEarned = AtomicBoolean(false)
    /**
     * Set only by notifyDisplayed; onAdClosed ignores closes while it is false, and onAdBlocked
     * skips its reflective call once it is true.
     */
    private val adDisplayed = AtomicBoolean(false)

    private var externalListener: LevelPlayRewardedAdListener? = null

    inner class RewardedListener : LevelPlayRewardedAdListener {

        /**
         * Marks the ad displayed and blocks the state manager before the handler swap and attach,
         * forwards to the app, then calls onDestroy.
         */
        private fun notifyDisplayed(adInfo: LevelPlayAdInfo) {
            adDisplayed.set(true)
            adStateManager?.block()
            adNetworkHandler?.run {
                // Replaces the handler with a display listener built from the current ad before
                // attach is called. Without an adapter, the existing handler stays.
                recreateAdListener()
                attach(adWeakRef.get())
            }
            externalListener?.onAdDisplayed(adInfo)
            onDestroy()
        }

        /**
         * Returns early unless both a handler (source of the SDK) and an adapter exist; the owner
         * is held only weakly.
         */
        fun recreateAdListener() {
            val listener = adNetworkHandler ?: return
            val adapter = levelPlayAdapter ?: return
            adNetworkHandler = DisplayListenerFactory.create(
                DisplayListenerParams(
                    WeakReference(adLoader?.owner),
                    listener.getSdk(),
                    adFormat,
                    adapter,
                    null
                )
            )
        }

        fun notifyLoaded(adInfo: LevelPlayAdInfo) {
            externalListener?.onAdLoaded(adInfo)
            onReset()
        }

        /**
         * invokeOnCompletion fires on any completion, so notifyDisplayed runs on Main even if the
         * job is cancelled or fails; when no job is returned, it is not called from here.
         */
        fun startWinnerProcessing(adInfo: LevelPlayAdInfo) {
            clearState()
            processWinnerAdNetwork(adInfo)?.invokeOnCompletion {
                lifecycleToken.launch(Dispatchers.Main) {
                    notifyDisplayed(adInfo)
                }
            }
        }

        override fun onAdClicked(adInfo: LevelPlayAdInfo) {
            adNetworkHandler?.onAdClicked()
            externalListener?.onAdClicked(adInfo)
        }

        override fun onAdClosed(adInfo: LevelPlayAdInfo) {
            // A close that arrives before display is dropped and not forwarded.
            if (!adDisplayed.get()) return
            adNetworkHandler?.onAdClosed()
            externalListener?.onAdClosed(adInfo)
            onPause()
        }

        override fun onAdDisplayFailed(
            error: LevelPlayAdError,
            adInfo: LevelPlayAdInfo
        ) {
            // While isBlocked reports true, the failure is not forwarded and onResume is skipped.
            if (isBlocked()) return
            externalListener?.onAdDisplayFailed(error, adInfo)
            onResume()
        }

        override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {
            // Example: load recorded network A, display reports network B, so processing reruns
            // with B's info before display is reported; a matching network with a loader notifies
            // at once.
            if (adLoader == null || !isSameAdNetwork(adInfo)) {
                startWinnerProcessing(adInfo)
            } else {
                notifyDisplayed(adInfo)
            }
        }

        override fun onAdInfoChanged(adInfo: LevelPlayAdInfo) {
            // The restarted job is not awaited, so the app hears of the change before processing
            // ends.
            clearState()
            currentAdInfo = adInfo
            processWinnerAdNetwork(adInfo)
            externalListener?.onAdInfoChanged(adInfo)
        }

        override fun onAdLoadFailed(error: LevelPlayAdError) {
            externalListener?.onAdLoadFailed(error)
        }

        override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
            clearState()
            currentAdInfo = adInfo
            processWinnerAdNetwork(adInfo)
            notifyLoaded(adInfo)
        }

        override fun onAdRewarded(reward: LevelPlayReward, adInfo: LevelPlayAdInfo) {
            // A second reward callback for the same load is dropped.
            if (!isBlocked() && !rewardEarned.get()) {
                rewardEarned.set(true)
                externalListener?.onAdRewarded(reward, adInfo)
            }
        }

    }

    /**
     * Order matters: the adapter must be loaded before the bridge receives it. rewardedListener is
     * declared after this block, so it is still unset while init runs.
     */
    init {
        loadAdapter()
        ImpressionListenerBridge.createAndAttach(
            levelPlayAdapter,
            lifecycleToken,
            adScheduler
        )
        LevelPlayAdapterHelper.reloadAdFormat(AdFormat.REWARDED)
        // The cast throws when mediationParams.adListener is not a LevelPlayRewardedAdListener, null
        // included, so construction fails.
        externalListener = mediationParams.adListener as LevelPlayRewardedAdListener
        setupListeners()
    }

    private val rewardedListener = RewardedListener()

    /**
     * Cancelling first stops a running job at its next ensureActive before the flags and recorded
     * info are reset.
     */
    override fun clearState() {
        cancelCoroutine()
        super.clearState()
        rewardEarned.set(false)
        adDisplayed.set(false)
        currentAdInfo = null
    }

    /**
     * Both getters return the same RewardedListener instance.
     */
    override fun getListenerObject(): LevelPlayRewardedAdListener? {
        return getListener()
    }

    override fun getListener(): LevelPlayRewardedAdListener? {
        return rewardedListener
    }

    private fun loadAdapter() {
        levelPlayAdapter =
            AdNetworkManager.getInstance().getAdapter(
                AdSdk.LEVELPLAY,
                AdFormat.REWARDED
            ) as? AdNetworkConfig7
    }

    /**
     * Returns whatever mediationJob holds after the launch; callers may wait on it.
     */
    private fun processWinnerAdNetwork(adInfo: LevelPlayAdInfo): Job? {
        rewardEarned.set(false)
        runSafely {
            mediationJob = lifecycleToken.launch {
                // These checks between steps let a job cancelled by clearState stop before it
                // touches adLoader or adNetworkHandler.
                ensureActive()

                val adNetwork = adInfo.getAdNetwork()
                // Null when the weak ad reference is cleared, and loadWithRetry then receives a
                // null wrapper.
                val adWrapper =
                    adWeakRef.get()?.let {
                        createAdWrapper(it, null, null)?.apply {
                            mediationUnitId = adInfo.getInstanceId()
                            json = LevelPlayAdapterHelper.levelPlayAdInfoToJson(adInfo)
                        }
                    }

                ensureActive()

                loadWithRetry(adWeakRef.get(), adWrapper, adNetwork)

                ensureActive()

                // Stops here when no loaded ad is reported. Past this check, adLoader is used
                // without a null check.
                if (reportMissingLoader(adLoader, AdFormat.REWARDED)) return@launch

                // The loader's shared cache becomes the handler that later callbacks use.
                adNetworkHandler = adLoader.sharedParamsCache

                adNetworkHandler?.onAdLoaded(adLoader.owner)
            }
        }
        return mediationJob
    }

    // Finds the LevelPlayAdInfo held by the ad and invokes a method on it reflectively.
    private fun invokeShowMethod() {
        runSafely {
            val info =
                ReflectionHelper.findObject(
                    AdEventType.LEVELPLAY_INFO,
                    LevelPlayAdInfo::class.java,
                    adWeakRef.get(),
                    (levelPlayAdapter?.expirationObj?.md ?: 3)
                ) ?: return@runSafely
            // getDeclaredMethod finds only methods declared on the object's own class, not
            // inherited ones.
            val method = info.javaClass.getDeclaredMethod(LevelPlayAdapterHelper.getExpirationMethod())
            method.isAccessible = true
            method.invoke(info)
        }
    }

    /**
     * As a side effect, this copies the ad's unit id into adUnitId.
     */
    fun createAdWrapper(
        view: LevelPlayRewardedAd,
        extraId: String?,
        extra: Any?
    ): AdInfo2 {
        val unitId = view.adUnitId
        adUnitId = unitId
        return AdInfo2(
            AdSdk.LEVELPLAY,
            view,
            AdFormat.REWARDED,
            unitId
        )
    }

    /**
     * When currentAdInfo is null, this matches only a displayed network that is also null.
     */
    fun isSameAdNetwork(adInfoOnDisplay: LevelPlayAdInfo): Boolean {
        val adNetwork = adInfoOnDisplay.getAdNetwork()
        return adNetwork == currentAdInfo?.getAdNetwork()
    }


    override fun setupListeners() {
    }

    override fun prepareAd() {
    }

    fun onStop() {
    }

    /**
     * Reloads the adapter and format after the base refresh, so later display listeners use the
     * new adapter.
     */
    override fun refresh() {
        super.refresh()
        loadAdapter()
        LevelPlayAdapterHelper.reloadAdFormat(AdFormat.REWARDED)
    }

    /**
     * The reflective call on the ad info happens only when the block arrives before display.
     */
    override fun onAdBlocked(reasons: Array<out AdBlockReason>): VoidResult {
        super.onAdBlocked(reasons)
        if (adDisplayed.get()) return VoidResult
        invokeShowMethod()
        return VoidResult
    }

    /**
     * Cancels the processing job after the base teardown so it cannot finish later.
     */
    override fun destroy() {
        super.destroy()
        mediationJob?.cancel()
        mediationJob = null
    }

    private fun cancelCoroutine() {
        mediationJob?.cancel()
        mediationJob = null
    }

}
