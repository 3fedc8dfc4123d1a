/*
 * Builds the landing, listen and watch item lists for a featured-story-plus-carousel taxonomy
 * listing. Landing and watch output come from the shared DefaultStoryListingComponent helpers,
 * which are passed this component's label, stories and ctaInfo. Listen output is assembled here:
 * optional label, featured story, optional carousel, optional more button.
 */
package com.obveren.content.model

import androidx.annotation.ColorInt
import app.landing.item.LandingItem
import app.landing.item.ListenTaxonomyCarousel as ListenTaxonomyCarouselItem
import app.landing.item.ListenTaxonomyFeaturedStory as ListenTaxonomyFeaturedStoryItem
import app.landing.item.MoreButtonItem
import app.landing.item.HomeLabel as HomeLabelItem
import com.obveren.settings.model.TextSize

class TaxonomyListingFeaturedCarouselComponent(id: String, originalId: String, label: String?, labelDisplay: Boolean, stories: List<Story>, @ColorInt backgroundColor: Int, private val ctaInfo: CtaInfo) :
    StoryListComponent(id, originalId, label, labelDisplay, stories, backgroundColor) {

    override fun toLandingItems(componentId: String, color: Int, index: Int, landingType: LandingType, showAll: Boolean): List<LandingItem> {
        return DefaultStoryListingComponent.toDefaultLandingItems(this, label, labelDisplay, stories, ctaInfo, color, landingType)
    }

    override fun toListenItems(componentId: String, color: Int): List<LandingItem> {
        // With no stories there is nothing to feature, so no label or more button is produced
        // either.
        if (stories.isEmpty()) return listOf()
        // Example: three stories give a featured item built from all three and a carousel from the
        // last two. A single story gives the featured item only, because the carousel is dropped
        // when nothing is left after the first.
        return listOfNotNull<LandingItem>(
            ListenTaxonomyFeaturedStoryItem(stories, color),
            stories.drop(1).takeIf { it.isNotEmpty() }?.let {
                ListenTaxonomyCarouselItem(it, color)
            }
        ).toMutableList().apply {
            if (isNotEmpty()) {
                if (labelDisplay) {
                    // Inserted at index 0 so the label heads the featured item and carousel.
                    add(0, HomeLabelItem(label, color))
                }
                // The more button is appended last and only when a cta is set. Its title comes
                // from viewMoreTitleFallback, given the configured title and the label.
                ctaInfo.cta?.let {
                    add(MoreButtonItem(this@TaxonomyListingFeaturedCarouselComponent, it, viewMoreTitleFallback(ctaInfo.viewMoreTitle, label), color))
                }
            }
        }
    }

    override fun toWatchItems(componentId: String, color: Int, textColor: Int, textSize: TextSize?, landingType: LandingType, showAll: Boolean, autoPlay: Boolean): List<LandingItem> {
        return DefaultStoryListingComponent.toDefaultWatchItems(this, label, labelDisplay, stories, ctaInfo, color, textColor, textSize, landingType)
    }
}
