/*
 * Builds a video ad list item for a watch-detail screen by turning an article and ad settings into
 * an advertisement, then wrapping it with fixed presentation values.
 */
package app.content

import com.obveren.content.model.AllAdType
import com.obveren.content.model.Article

import app.res.ColorResources
import app.ui.buildWatchDetailAd

/**
 * Factory class to create Ad Item
 */
object AdItemFactory {
    /**
     * Article categories become adUnit3 and its id and title become the content fields.
     * customTargeting is passed as cmsKeywords, adsApiEnabled as requiresRefresh and the mute flag
     * as isVideo. The label is always shown on grey, with both dividers off.
     */
    @JvmStatic
    fun createAdItem(
        adUnit2: String,
        customTargeting: String?,
        adsApiEnabled: Boolean,
        adType: AllAdType,
        article: Article,
        adsLinearPrerollMuteOnVideoPlay: Boolean,
        label: String
    ): VideoAdItem {
        return VideoAdItem(
            ads = buildWatchDetailAd(
                adUnit2 = adUnit2,
                adUnit3 = article.categories,
                cId = article.id,
                cTitle = article.title,
                cmsKeywords = customTargeting,
                requiresRefresh = adsApiEnabled,
                adType = adType,
                isVideo = adsLinearPrerollMuteOnVideoPlay
            ),
            label = label,
            labelDisplay = true,
            backgroundColor = ColorResources.component_ad_grey_background,
            showTopDivider = false,
            showBottomDivider = false
        )
    }
}
