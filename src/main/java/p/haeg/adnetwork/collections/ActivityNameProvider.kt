package p.haeg.adnetwork.collections

/**
 * The activity classes a format's full-screen ad is shown in, as the features' parameters list them.
 */
object ActivityNameProvider {
    fun activityNamesFor(vararg classNames: String): List<String> = classNames.toList()
}
