package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.features.abnormalads.AbNormalAdFlow
import com.mibefen.sdk.engine.features.clickthreshold.ClickThresholdFlow
import com.mibefen.sdk.engine.features.ltv.LtvAdFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the feature flows for one ad. It publishes ON_ALL_FEATURES_DONE once the number of
 * reported completion names reaches the number of assigned features. After releaseFeatures, the
 * queries return null or false.
 */
class FeatureManager(private var featuresParams: FeaturesParams?) {

    private var assignedFeatures: MutableList<OneShotCallback>? = mutableListOf()
    private val featureCompletionFlow = MutableStateFlow<List<String>>(emptyList())

    private var observationJob: Job? = null

    /**
     * Order matters here. Every add* call must run before fillEventsData, which subscribes only
     * features already in the list. Observation starts last.
     */
    init {
        addAbNormalFlow()
        addLtvFlow()
        addReportFlow()
        addFormatFlow()
        addClickThresholdFlow()
        fillEventsData()
        startObservingFeatureCompletion()
    }

    private fun startObservingFeatureCompletion() {
        observationJob = ScopeProvider.getSharedScope().launch {
            featureCompletionFlow.collect(object : kotlinx.coroutines.flow.FlowCollector<List<String>> {
                override suspend fun emit(value: List<String>) {
                    checkFeatureStatus(value)
                }

                private fun checkFeatureStatus(updatedFeatures: List<String>) {
                    val allFeatures = assignedFeatures ?: return

                    // Only counts are compared, not names, so a name reported twice counts twice.
                    // With no assigned features, the initial empty list already matches, and the
                    // event fires as soon as collection starts.
                    if (updatedFeatures.size >= allFeatures.size) {
                        // Cancelling the collecting coroutine is cooperative, so the
                        // non-suspending publish and cleanup below still run.
                        cancel()
                        featuresParams?.eventBus?.publish(AdEvent.ON_ALL_FEATURES_DONE, true)
                        cancelObservation()
                    }
                }
            })
        }
    }

    fun addFeatureName(name: String) {
        // Each call assigns a new, longer list. Because it never equals the previous value, the
        // StateFlow always emits it.
        featureCompletionFlow.value = featureCompletionFlow.value + name
    }

    fun cancelObservation() {
        observationJob?.cancel()
        observationJob = null
    }

    fun getFirstAdFeature(): FullscreenAdTimeLimit? {
        return assignedFeatures?.filterIsInstance<FullscreenAdTimeLimit>()?.firstOrNull()
    }

    fun getFirstMetricsFeature(): PlayerMuterEventsWrapper? {
        return assignedFeatures?.filterIsInstance<PlayerMuterEventsWrapper>()?.firstOrNull()
    }

    val params: FeaturesParams?
        get() = featuresParams

    fun hasAdFeature(): Boolean {
        return getFirstAdFeature() != null
    }

    /**
     * Observation stops first so no done event fires during teardown. Event data is unsubscribed
     * before each feature releases its resources. The manager holds no features or params
     * afterwards.
     */
    fun releaseFeatures() {
        cancelObservation()
        assignedFeatures?.forEach { feature ->
            if (feature is EventsDataAdFlow) {
                featuresParams?.eventBus?.unsubscribeAll(feature.eventsData)
                feature.eventsData.clear()
            }
            feature.releaseResources()
        }
        assignedFeatures?.clear()
        assignedFeatures = null
        featuresParams?.clear()
        featuresParams = null
    }

    /**
     * Returns null when no fullscreen time-limit feature was assigned, and Unit once the countdown
     * has started.
     */
    fun runFeatureAction(): Unit? {
        val adTimeLimitFeature = getFirstAdFeature() ?: return null
        adTimeLimitFeature.startCountdown()
        return Unit
    }

    /**
     * Returns null when no PlayerMuterEventsWrapper was assigned, and Unit after it is dismissed.
     */
    fun flushMetrics(): Unit? {
        val metricsFeature = getFirstMetricsFeature() ?: return null
        metricsFeature.dismiss()
        return Unit
    }

    /**
     * Null features are skipped. Once the list is null after release, adds do nothing.
     */
    private fun addFeature(feature: OneShotCallback?) {
        feature?.let {
            assignedFeatures?.add(it)
        }
    }

    private fun addAbNormalFlow() {
        val params = featuresParams ?: return
        addFeature(
            AbNormalAdFlow(params.presentationAdFormat).create {
                onFeatureCompleted(this, AbNormalAdFlow::class.java.simpleName)
            }
        )
    }

    private fun onFeatureCompleted(manager: FeatureManager, featureName: String) {
        manager.addFeatureName(featureName)
    }

    private fun addClickThresholdFlow() {
        val params = featuresParams ?: return
        addFeature(
            ClickThresholdFlow(
                params.eventBus,
                params.coroutineScope,
                params.mediationSdk,
                params.adSdk,
                params.presentationAdFormat,
                params.displayActivityClassNameList,
                params.getForegroundClosableObject
            ).create {
                onFeatureCompleted(
                    this,
                    ClickThresholdFlow::class.java.simpleName
                )
            }
        )
    }

    private fun fillEventsData() {
        assignedFeatures?.forEach { feature ->
            if (feature is EventsDataAdFlow) {
                feature.fillEventsData()
                // A null params skips the subscription for this feature only. The loop continues
                // with the next one.
                val params = featuresParams ?: return@forEach
                params.eventBus?.subscribeAll(feature.eventsData)
            }
        }
    }

    private fun addFormatFlow() {
        val params = featuresParams ?: return
        // Only interstitial and rewarded formats get a time-limit feature. For any other format,
        // getFirstAdFeature returns null.
        val feature: FullscreenAdTimeLimit? = when (params.presentationAdFormat) {
            AdFormat.INTERSTITIAL -> {
                InterstitialAdLoader(
                    params.eventBus,
                    params.coroutineScope,
                    params.mediationSdk,
                    params.adSdk,
                    params.displayActivityClassNameList,
                    params.getForegroundClosableObject
                )
            }

            AdFormat.REWARDED -> {
                RewardedAdTimeLimit(
                    params.eventBus,
                    params.coroutineScope,
                    params.mediationSdk,
                    params.adSdk,
                    params.displayActivityClassNameList,
                    params.adUnitId,
                    params.getForegroundClosableObject
                )
            }

            else -> null
        }

        feature?.let {
            addFeature(
                it.create {
                    // Both subclasses report under the base class name FullscreenAdTimeLimit.
                    onFeatureCompleted(this, FullscreenAdTimeLimit::class.java.simpleName)
                }
            )
        }
    }

    /**
     * Unlike the other flows, this one is added even when featuresParams is null, and then gets a
     * null format.
     */
    private fun addLtvFlow() {
        addFeature(
            LtvAdFlow(featuresParams?.presentationAdFormat).create {
                onFeatureCompleted(this, LtvAdFlow::class.java.simpleName)
            }
        )
    }

    private fun addReportFlow() {
        val params = featuresParams ?: return
        addFeature(
            PlayerMuterEventsWrapper(
                params.coroutineScope,
                params.eventBus,
                params.playerMuter
            ).create {
                onFeatureCompleted(this, PlayerMuterEventsWrapper::class.java.simpleName)
            }
        )
    }
}
