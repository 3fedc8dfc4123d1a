/*
 * Handles Prebid's creative size search for a loaded Ad Manager banner. On success the view is
 * narrowed to the size found and onAdsLoadSuccess runs. On failure onAdsLoadFailure runs, error
 * codes 200 to 240 also report the first requested size through onAdsLoaded, and a warning is then
 * logged.
 */
package app.ui

import com.obveren.content.model.Advertisement
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import app.logging.Logger2
import org.prebid.mobile.addendum.AdViewUtils
import org.prebid.mobile.addendum.PbFindSizeError

class SizeFindListener(
    private val adView: AdManagerAdView,
    private val onAdsLoadSuccess: () -> Unit,
    private val onAdsLoadFailure: (PbFindSizeError) -> Unit,
    private val onAdsLoaded: (Int, Int) -> Unit,
    private val sizes: ArrayList<AdSize>,
    private val ad: Advertisement
) :
    AdViewUtils.PbFindSizeListener {
    override fun success(width: Int, height: Int) {
        adView.setAdSizes(AdSize(width, height))
        onAdsLoadSuccess()
    }
    override fun failure(error: PbFindSizeError) {
        onAdsLoadFailure(error)
        if (error.code in 200..240) {
            onAdsLoaded(sizes[0].width, sizes[0].height)
        }
        Logger2.instance.forTag("Prebid").warn("Ad Log (Prebid Log) Ad was failed to load! for ${ad.adType} with ${error.code} and ${error.description}")
    }
}
