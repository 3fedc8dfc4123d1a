/*
 * Creates a MintegralRewardedLoader for any params it is given.
 */
package p.haeg.adnetwork

class MediationHandlerFactory : AdCreator {

    override fun create(adNetworkParams: AdNetworkParams): AdHandler2 {
        return MintegralRewardedLoader(adNetworkParams)
    }

}
