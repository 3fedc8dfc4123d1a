package p.haeg.adnetwork.am

/**
 * List helpers of the features' parameters. The default list of the activity classes that show an
 * ad names none: a format without its own full-screen activity watches no activity.
 */
object ListUtils {
    @JvmStatic
    fun getDefaultClassNames(): List<String> = emptyList()
}
