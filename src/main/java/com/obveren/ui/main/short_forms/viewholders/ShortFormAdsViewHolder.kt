/*
 * Displays one advertisement as a full-screen page in the short-form feed. The init block
 * registers the root container with the base holder. bind works out the ad frame size from the
 * screen and writes it into the ad's custom parameters, then asks the ad view to display the ad
 * unless the ad is already loaded.
 */
package com.obveren.ui.main.short_forms.viewholders

import app.shortform.adapter.ShortFormAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.obveren.content.model.Advertisement
import app.ui.binding.ShortFormAdsBinding
import shortform.items.ShortFormAdItem
import com.obveren.R
import app.ui.getScreenHeight
import app.ui.getScreenWidth
import app.ui.isTablet

class ShortFormAdsViewHolder(view: View) : ShortFormViewHolder(view) {

    companion object Factory {
        /**
         * Inflates without attaching to parent, because the RecyclerView attaches the view itself.
         */
        fun create(
            parent: ViewGroup,
            listener: ShortFormAdapter.ShortFormActionListener?
        ): ShortFormViewHolder {
            return ShortFormAdsViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_short_form_ads,
                    parent,
                    false,
                ),
            )
        }
    }

    private val binding = ShortFormAdsBinding.bind(view)

    /**
     * This is replaced on every bind with item.ad.
     */
    private var advertisement: Advertisement? = null

    init {
        setRootLayout(binding.clShortFormRoot)
    }

    override fun getImageViews(): List<ImageView> {
        return listOf(binding.bavbShortFormAd.getImgAdFail())
    }

    override fun bind(item: ShortFormAdItem) {
        // Tablets use a 9:16 frame inside a slightly shorter height; phones use the full screen
        val height: Int =
            if (isTablet(binding.root.context)) {
                getScreenHeight() - 60
            } else {
                getScreenHeight()
            }
        // Example on a tablet with a 1920-pixel screen: height is 1860, and width is 1860 * 9 / 16
        // = 1046 after integer division.
        val width: Int =
            if (isTablet(binding.root.context)) {
                height * 9 / 16
            } else {
                getScreenWidth()
            }

        // A null item.ad sets this to null, and the ad view is then not touched.
        advertisement = item.ads

        advertisement?.apply {
            // The sizes go into the ad's own parameter map on every bind, even for an ad that is
            // already loaded; a null map is skipped.
            customParam?.put("wdim", width.toString())
            customParam?.put("hdim", height.toString())
            // An ad that is already loaded is not passed to displayAd again, so rebinding the same
            // ad leaves the ad view as it is.
            if (!this.isLoaded) {
                binding.bavbShortFormAd.setCustomParam(customParam)
                binding.bavbShortFormAd.displayAd(
                    this,
                    item.label,
                    item.labelDisplay,
                    item.showTopBorder,
                    item.showBottomBorder,
                    item.isLb1Ad,
                    item.showAds,
                )
            }
        }
    }
}
