/*
 * Gives a CachedAdHolder its parameters, a primary cache built from them and no secondary cache.
 * It also picks the owner object: for a GAM ad it searches the ad reference by reflection for a
 * FrameLayout, and for any other network it uses the ad reference itself.
 */
package p.haeg.adnetwork

import android.widget.FrameLayout
import com.mibefen.sdk.engine.AdSdk

internal class AdViewFactory(private val adViewParams: AdNetworkParams) :
    CachedAdHolder() {

    override fun createParams(): AdNetworkParams {
        return adViewParams
    }

    /**
     * Each call builds a new PrimaryCache from createParams().
     */
    override fun createPrimaryCache(): PrimaryCache<Any> {
        return PrimaryCache(createParams())
    }

    override fun createSecondaryCache(): Nothing? {
        return null
    }

    override fun createOwner(): Any? {
        val params = createParams()
        val mediatorData = params.mediatorData
        return when (mediatorData.getAdSdk()) {
            AdSdk.GAM -> {
                createFrameLayout()
            }

            else -> {
                params.adReference
            }
        }
    }

    fun createFrameLayout(): Any? {
        return ReflectionHelper.findFieldOfType(
            FrameLayout::class.java,
            adViewParams.adReference,
            6
        )
    }
}
