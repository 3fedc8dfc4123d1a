/*
 * Turns the stories into landing rows: one grid item holding every story, optionally preceded by a
 * label and followed by a more button.
 */
package com.obveren.content.model

import app.landing.item.HomeLabel as HomeLabelItem
import app.landing.item.LandingItem
import app.landing.item.ListingFourStoriesFourPics as ListingFourStoriesFourPicsItem
import app.landing.item.MoreButtonItem

class ListingFourStoriesFourPicsComponent(
    override val id: String,
    override val originalId: String,
    override val label: String?,
    override val labelDisplay: Boolean,
    override val backgroundColor: Int,
    val stories: List<Story>,
    private val ctaInfo: CtaInfo
) : Component {
    override fun toLandingItems(
        componentId: String,
        color: Int,
        index: Int,
        landingType: LandingType,
        showAll: Boolean,
    ): List<LandingItem> {
        // With no stories, no rows appear at all, not even the label or more button.
        return if (stories.isNotEmpty()) {
            val result = mutableListOf<LandingItem>()
            result.add(
                ListingFourStoriesFourPicsItem(
                    story = stories,
                    backgroundColor = color,
                    labelDisplay = labelDisplay,
                )
            )
            if (result.isNotEmpty()) {
                if (labelDisplay) {
                    // Index 0 puts the label above the grid; with a label and a CTA the rows are
                    // label, grid, more button.
                    result.add(0, HomeLabelItem(label, color))
                }
                ctaInfo.cta?.let {
                    result.add(MoreButtonItem(this, it, viewMoreTitleFallback(ctaInfo.viewMoreTitle, label), color))
                }
            }
            result
        } else {
            listOf()
        }
    }
}
