/*
 * Records when an ad loaded and publishes the collected feature data once the ad is displayed. Its
 * two handlers are registered as event-bus entries in init, so eventsData is set before anything
 * reads it. releaseResources unsubscribes them, drops the data and calls finish.
 */
package p.haeg.adnetwork

class FeatureDataTracker(
    private val listener: EventBus?
): OneShotCallback(), EventsDataAdFlow {

    private var featureData : FeatureData? = FeatureData()
    override lateinit var eventsData: MutableList<EventBusParams<*>>

    init {
        fillEventsData()
    }

    override fun fillEventsData() {
        val eventsList: MutableList<EventBusParams<*>> = ArrayList()
        eventsList.add(EventBusParams(AdEvent.ON_AD_LOADED, this::onAdLoaded))
        eventsList.add(EventBusParams(AdEvent.ON_AD_DISPLAYED, this::onAdDisplayed))
        // Assigning here in init is what initialises the lateinit eventsData.
        eventsData = eventsList
    }


    private fun onAdDisplayed(any: Any?) {
        featureData?.let {
            listener?.publish(AdEvent.ON_FEATURE_DATA_PREPARED, it)
        }
    }

    private fun onAdLoaded(any: Any?) {
        featureData?.let {
            // Each load event overwrites the stored load time with the current wall-clock millis.
            it.setLoadTime(System.currentTimeMillis())
        }
    }

    override fun releaseResources() {
        listener?.unsubscribeAll(eventsData)
        eventsData.clear()
        featureData?.clear()
        // Nulling the data makes any handler invoked after release do nothing.
        featureData = null
        finish()
    }
}
