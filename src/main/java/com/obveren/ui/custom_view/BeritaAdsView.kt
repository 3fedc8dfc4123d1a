/*
 * Hosts one ad slot. displayAd records the ad, sizes a placeholder of reserved height, and then
 * either shows a fallback state or asks AdUtils.loadManagerBanner to fetch a banner. It passes
 * seven callbacks that later switch the view between loading, loaded, collapsed and blocked. State
 * is split between this view (the current BeritaAds and a pending collapse Runnable) and the
 * Advertisement itself. The callbacks write the ad's isLoaded, collapseAd and isBlocked flags, and
 * displayAd reads them on the next bind. setCustomParam has to come before displayAd, because the
 * targeting map is read during the bind.
 */
package com.obveren.ui.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import app.res.ColorResources
import app.res.StringIds
import app.ui.AdUtils
import app.ui.UiUtils
import app.ui.binding.AdViewBinding
import app.ui.dpToPx
import app.ui.resolveThemeAttribute

import com.mibefen.sdk.engine.listeners.AdIncidentInfo
import com.obveren.content.model.Advertisement
import com.obveren.content.model.AllAdType
import com.obveren.content.model.BeritaAds
import com.obveren.content.model.LandingType
import com.obveren.content.network.response.SDKConfigType
import com.obveren.util.isSdkEnabled
import com.google.android.gms.ads.admanager.AdManagerAdView

import app.logging.Logger2

import org.prebid.mobile.addendum.PbFindSizeError

class BeritaAdsView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Inflated with this view as parent. Every visibility and size change in this class goes
     * through this binding.
     */
    private val binding: AdViewBinding =
        AdViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Targeting map handed to loadManagerBanner. It stays null until setCustomParam is called, and
     * while it is null an LB1 ad stops before any request.
     */
    private var customParams: HashMap<String, Any?>? = null
    /**
     * Wraps the last bound ad with its label and border flags. It is replaced on every displayAd
     * call, even when the slot is then hidden.
     */
    private var ads: BeritaAds? = null
    /**
     * Collapse posted by scheduleCollapse. It is kept so that a rebind or a newer collapse request
     * can cancel it before it fires.
     */
    private var collapseRunnable: Runnable? = null

    fun getImgAdFail(): AppCompatImageView = binding.imgAdFail

    /**
     * Fallback state for collapsed or blocked ads. The slot, its reserved height, the fail image
     * and the title stay visible, while the ad container and spinner are hidden.
     */
    fun showDefaultState() = with(binding) {
        itemAdContainer.visibility = View.VISIBLE
        reserveHeightLayout.visibility = View.VISIBLE
        adContainer.visibility = View.GONE
        progressBar.visibility = View.GONE
        imgAdFail.visibility = View.VISIBLE
        adTitle.visibility = View.VISIBLE
    }

    fun loadAdWithBackground(
        ad: Advertisement, label: String, labelDisplay: Boolean,
        backgroundColor: Int?, showTopBorder: Boolean = false, showBottomBorder: Boolean = false
    ) {
        // A null colour keeps the current background. This path always passes showAds = true
        // and LandingType.HOME.
        backgroundColor?.let { color -> binding.itemAdContainer.setBackgroundColor(color) }
        // Because HOME is passed, the WATCH recolouring inside displayAd never runs here, so the
        // colour set above stays.
        displayAd(
            ad,
            label,
            labelDisplay,
            showTopBorder,
            showBottomBorder,
            showAds = true,
            landingType = LandingType.HOME
        )
    }

    /**
     * The steps run in a fixed order: cancel any pending collapse, record the ad, return if ads
     * are off, reserve the height, return for collapsed, blocked or keyword-less LB1 ads, then
     * either reuse a loaded banner or start a request. The collapsed and blocked returns come
     * after the height is set, so the fallback keeps the slot's size.
     */
    fun displayAd(
        ad: Advertisement, label: String, labelDisplay: Boolean,
        showTopBorder: Boolean = false, showBottomBorder: Boolean = true, isLb1Ad: Boolean = false,
        showAds: Boolean = true, landingType: LandingType = LandingType.HOME,
        bkgndColour: Int = ColorResources.component_ad_grey_background
    ) {
        // Without this, a collapse posted for the previous ad could fire after rebinding and hide
        // the new one.
        collapseRunnable?.let { binding.root.removeCallbacks(it) }
        // The type is rewritten before anything else in this method runs, so later code sees
        // LEADERBOARD_AD.
        if (AdUtils.isLeaderboardUnit(ad)) {
            ad.adType = AllAdType.LEADERBOARD_AD
        }

        ads = BeritaAds(
            ad,
            label,
            labelDisplay,
            showTopBorder,
            showBottomBorder,
            isLb1Ad
        )

        // With the Google Ads SDK disabled, or showAds false, the whole slot is removed from
        // layout and no request is made. ads is still recorded.
        if (!isSdkEnabled(context, SDKConfigType.GOOGLE_ADS)) {
            binding.itemAdContainer.visibility = View.GONE
            return
        }

        if (!showAds) {
            binding.itemAdContainer.visibility = View.GONE
            return
        }

        binding.adTitle.text = resources.getString(StringIds.msg_advertisement)

        // sizes holds dp heights, second for tablets and first for phones. LB1 ads, flagged on
        // the ad or by the caller, instead get a fixed 90 dp on tablets and 100 dp otherwise.
        if (!ad.isLb1Ad && (!isLb1Ad)) {
            // Example: with sizes = (50, 90), a tablet ad reserves dpToPx(90) and a phone ad
            // reserves dpToPx(50). This branch decides tablet from ad.isTablet, while the LB1
            // branch asks UiUtils.isTablet.
            val sizes = AdUtils.getAdSizeForType(ad)
            binding.reserveHeightLayout.layoutParams =
                binding.reserveHeightLayout.layoutParams.also { params ->
                    params.height = if (ad.isTablet) {
                        context.dpToPx(sizes.second)
                    } else {
                        context.dpToPx(sizes.first)
                    }
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                }
        } else {
            binding.reserveHeightLayout.layoutParams =
                binding.reserveHeightLayout.layoutParams.also { params ->
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.height =
                        context.dpToPx(if (UiUtils.isTablet(context)) 90 else 100)
                }
        }

        // An ad already flagged collapsed or blocked by an earlier callback stays in the fallback
        // on rebind and is not requested while the flag stays set.
        if (ad.collapseAd || ad.isBlocked) {
            showDefaultState()
            return
        }

        // An LB1 ad waits for targeting. Without a cmskeywords value the method returns with the
        // height reserved, no request made and visibilities left as they were.
        if (ad.isLb1Ad && customParams?.get("cmskeywords") == null) {
            return
        }

        if (landingType == LandingType.WATCH) {
            // bkgndColour is a theme attribute. It is resolved against this view's theme and used
            // only for WATCH landings.
            val color = binding.root.resolveThemeAttribute(bkgndColour)
            binding.itemAdContainer.setBackgroundColor(color)
        }

        if (ad.isLb1Ad) {
            // Three seconds after an LB1 bind, the spinner is hidden and the ad container is
            // raised, whether or not the load has finished.
            binding.root.postDelayed({ bringAdToFront() }, 3000L)
        }

        // A loaded ad keeps its attached banner, so only the overlays are hidden and no new
        // request is made.
        if (ad.isLoaded) {
            binding.progressBar.visibility = View.GONE
            binding.imgAdFail.visibility = View.GONE
            binding.adContainer.bringToFront()
        } else {
            // INVISIBLE rather than GONE keeps the title's space, so the layout does not shift
            // when the label is hidden.
            binding.adTitle.visibility =
                if (labelDisplay && !label.isBlank()) View.VISIBLE else View.INVISIBLE

            binding.bottomDivider.visibility = View.VISIBLE
            binding.topDivider.visibility = View.VISIBLE

            // orEmpty makes a null unit string count as no match. Units containing "lb1" are drawn
            // without dividers.
            if (ad.adUnit2.orEmpty().contains("lb1")) {
                binding.bottomDivider.visibility = View.INVISIBLE
                binding.topDivider.visibility = View.INVISIBLE
            }

            // Each lambda routes one of loadManagerBanner's events to a handler below. Every
            // handler is bound to this ad, so it updates the same flags displayAd checks on the
            // next bind.
            AdUtils.loadManagerBanner(
                ad,
                context,
                customParams,
                isSdkEnabled(context, SDKConfigType.APP_HARBR),
                { key, value -> applyCreativeParam(ad, key, value) },
                { scheduleCollapse(ad) },
                { width, height -> onAdSizeChanged(ad, width, height) },
                { showAdContent(ad) },
                { error -> onPrebidSizeError(ad, error) },
                { showLoadingThenTimeout(ad) },
                { info -> onAdBlocked(ad, info) }
            )

            // Checked again after the call, so flags set by a callback that ran during it are
            // honoured. Otherwise the slot is shown straight away.
            if (ad.collapseAd || ad.isBlocked) {
                showDefaultState()
            } else {
                binding.progressBar.visibility = View.GONE
                binding.imgAdFail.visibility = View.GONE
                binding.itemAdContainer.visibility = View.VISIBLE
                binding.adContainer.visibility = View.VISIBLE
                binding.adTitle.visibility = View.VISIBLE
            }

            // The banner is attached only if it has a size and a non-empty unit id. It is attached
            // on a later frame through post, and the spinner shows until a callback hides it.
            // Otherwise isLoaded is reset, so the next bind requests again.
            val adView = ad.adView
            if (adView?.adSize != null && adView.adUnitId.isNotEmpty()) {
                binding.progressBar.visibility = View.VISIBLE
                binding.adContainer.post { attachAdView(adView) }
            } else {
                ad.isLoaded = false
            }
        }
    }

    /**
     * Only stores the map. It takes effect on the next displayAd call.
     */
    fun setCustomParam(customParam: HashMap<String, Any?>?) {
        customParams = customParam
    }

    /**
     * Only the collapse_creative key is handled, ignoring case, and every other key is dropped.
     * collapseAd becomes true only for "true" in any case.
     */
    private fun applyCreativeParam(adUnit: Advertisement, key: String, value: String) {
        if (key.equals("collapse_creative", ignoreCase = true)) {
            adUnit.collapseAd = value.equals("true", ignoreCase = true)
            Logger2.instance.log("Ad Log (): Event is ${adUnit.collapseAd}")
            showDefaultState()
            adUnit.isLoaded = false
        }
    }

    /**
     * Replaces any pending collapse, so only the latest request fires, two seconds later.
     */
    private fun scheduleCollapse(adUnit: Advertisement) {
        collapseRunnable?.let { binding.root.removeCallbacks(it) }
        val runnable = Runnable { collapseAd(adUnit) }
        collapseRunnable = runnable
        binding.root.postDelayed(runnable, 2000L)
    }

    /**
     * Clearing isLoaded means the next displayAd goes down the request path again, unless
     * collapseAd or isBlocked is set.
     */
    private fun collapseAd(adUnit: Advertisement) {
        binding.progressBar.visibility = View.GONE
        showDefaultState()
        adUnit.isLoaded = false
    }

    private fun onAdSizeChanged(adUnit: Advertisement, width: Int, height: Int) {
        // Only ads whose adUnit3 is "fast" are resized. The reported height is treated as dp, so a
        // height of 250 reserves dpToPx(250).
        if (adUnit.adUnit3 == "fast") {
            binding.progressBar.visibility = View.GONE
            binding.imgAdFail.visibility = View.GONE
            adUnit.isLoaded = true
            binding.reserveHeightLayout.layoutParams =
                binding.reserveHeightLayout.layoutParams.also { params ->
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.height = context.dpToPx(height)
                }
        }
    }

    private fun showAdContent(adUnit: Advertisement) {
        // Marking the ad loaded makes a later rebind reuse the attached banner instead of
        // requesting a new one.
        adUnit.isLoaded = true
        binding.progressBar.visibility = View.GONE
        binding.itemAdContainer.visibility = View.VISIBLE
        binding.adTitle.visibility = View.VISIBLE
        binding.adContainer.visibility = View.VISIBLE
    }

    private fun onPrebidSizeError(adUnit: Advertisement, error: PbFindSizeError) {
        // On a Prebid size error the slot is still shown. An ad not yet loaded is marked loaded
        // and its container made visible.
        if (adUnit.isLoaded) {
            binding.progressBar.visibility = View.GONE
        } else {
            adUnit.isLoaded = true
            binding.progressBar.visibility = View.GONE
            binding.itemAdContainer.visibility = View.VISIBLE
            binding.adContainer.visibility = View.VISIBLE
            binding.adTitle.visibility = View.VISIBLE
            binding.imgAdFail.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
        }
    }

    private fun showLoadingThenTimeout(adUnit: Advertisement) {
        // The spinner appears only for ads not yet loaded, and it is hidden after three seconds
        // whatever the outcome.
        if (!adUnit.isLoaded) {
            binding.progressBar.visibility = View.VISIBLE
            binding.imgAdFail.visibility = View.GONE
            binding.root.postDelayed({ hideLoadingIndicator() }, 3000L)
        }
    }

    private fun hideLoadingIndicator() {
        binding.progressBar.visibility = View.GONE
    }

    private fun onAdBlocked(adUnit: Advertisement, info: AdIncidentInfo?) {
        // Setting isBlocked keeps displayAd in the fallback state on later binds. The fallback is
        // shown now only when the blocked unit id matches this ad's banner; a null info or a
        // different unit only hides the spinner.
        adUnit.isBlocked = true
        adUnit.isLoaded = false
        binding.progressBar.visibility = View.GONE
        if (info != null) {
            Logger2.instance.log(
                "Ad Log () Ads block status : " +
                        "${info.unitId} with reason: ${info.blockReasons[0].name}"
            )
            if (info.unitId == adUnit.adView?.adUnitId) {
                showDefaultState()
            }
        }
    }

    private fun attachAdView(adView: AdManagerAdView) {
        // A View can have only one parent. The banner is therefore detached from any earlier
        // container, and this container is cleared so it holds just this banner.
        binding.adContainer.removeAllViews()
        if (adView.parent != null) {
            (adView.parent as ViewGroup).removeView(adView)
        }
        binding.adContainer.addView(adView)
        binding.adContainer.requestLayout()
    }

    /**
     * Runs three seconds after an LB1 bind.
     */
    private fun bringAdToFront() {
        binding.progressBar.visibility = View.GONE
        binding.adContainer.bringToFront()
    }
}
