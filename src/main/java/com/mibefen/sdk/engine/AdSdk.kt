package com.mibefen.sdk.engine

/**
 * The ad networks and mediators the SDK knows. The id is the number the config and the reports use
 * for a network; displayName is the readable name and lowerCaseName the key form.
 */
enum class AdSdk(val id: Int, val displayName: String) {
    NONE(-1, "None"),
    ADMOB(0, "AdMob"),
    GAM(1, "GAM"),
    MAX(2, "Max"),
    APPLOVIN(3, "AppLovin"),
    IRONSOURCE(4, "IronSource"),
    LEVELPLAY(5, "LevelPlay"),
    UNITY(6, "Unity"),
    FACEBOOK(7, "Facebook"),
    INMOBI(8, "InMobi"),
    FYBER(9, "Fyber"),
    VUNGLE(10, "Vungle"),
    ADCOLONY(11, "AdColony"),
    CHARTBOOST(12, "Chartboost"),
    PANGLE(13, "Pangle"),
    MINTEGRAL(14, "Mintegral"),
    MYTARGET(15, "MyTarget"),
    YANDEX(16, "Yandex"),
    PREBID(17, "Prebid"),
    AMAZON(18, "Amazon"),
    NIMBUS(19, "Nimbus"),
    BIGO_ADS(20, "BigoAds"),
    BID_MACHINE(21, "BidMachine"),
    MOLOCO(22, "Moloco"),
    GRAVITE(23, "Gravite"),
    ADMOST(24, "AdMost"),
    OPEN_WRAP_DFP(25, "OpenWrapDFP"),
    MESON(26, "Meson"),
    APPODEAL(27, "Appodeal"),
    CUSTOM(28, "Custom");

    val lowerCaseName: String
        get() = name.lowercase()

    override fun toString(): String = displayName

    companion object {
        /** Unknown ids give NONE. */
        @JvmStatic
        fun valueFrom(id: Int): AdSdk = entries.firstOrNull { it.id == id } ?: NONE

        /** The networks of the given ids, in their order. */
        @JvmStatic
        fun valueFrom(ids: IntArray): Array<AdSdk> = ids.map { valueFrom(it) }.toTypedArray()

        /** Matches the constant name, the display name or the lower-case name, ignoring case; null when none does. */
        @JvmStatic
        fun valueFrom(name: String?): AdSdk? = entries.firstOrNull {
            it.name.equals(name, true) || it.displayName.equals(name, true)
        }
    }
}
