package p.haeg.adnetwork

/**
 * The rewarded interception depths a network's config gives (its "ric" section): where the
 * adapter lies (pre_ri_md), the listener (l_md) and the reward (ri_md).
 */
interface AdConfigProvider {
    fun getPreRiMd(): Int
    fun getLMd(): Int
    fun getRiMd(): Int
}
