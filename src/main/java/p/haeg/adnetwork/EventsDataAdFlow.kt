package p.haeg.adnetwork

/**
 * A feature that listens on the ad's event bus: fillEventsData lists the events it handles in
 * eventsData, which FeatureManager subscribes on start and unsubscribes and clears on release.
 */
interface EventsDataAdFlow {
    val eventsData: MutableList<EventBusParams<*>>

    fun fillEventsData()
}
