/*
 * Builds watch-tab rows from related articles. The first article is featured, and the rest go into
 * a direction carousel with a divider. While the list is empty, a loading placeholder stands in
 * for the carousel.
 */
package com.obveren.content.model

import app.landing.item.DirectionCarouselCiaWidgetItem
import app.landing.item.HomeLabel as HomeLabelItem
import app.landing.item.LandingItem
import app.landing.item.LoadingItem
import com.obveren.settings.model.TextSize

class LandingVideoCiaWidgetComponent(
    override val id: String,
    override val originalId: String,
    override val label: String?,
    override val labelDisplay: Boolean,
    override val backgroundColor: Int,
    val articles: List<RelatedArticle>
) : WatchComponent(id, originalId, label, labelDisplay, backgroundColor) {

    override fun toWatchItems(
        componentId: String,
        color: Int,
        textColor: Int,
        size: TextSize?,
        landingType: LandingType,
        showAll: Boolean,
        autoPlay: Boolean
    ): List<LandingItem> {
        val items = mutableListOf<LandingItem>()

        // The watch-tab label carries the text colour as well as the background colour.
        if (labelDisplay) {
            val labelItem = HomeLabelItem(label, color, textColor)
            items.add(labelItem)
        }

        // With no articles, the rows are the optional label followed by a single loading item, and
        // the method returns early.
        if (articles.isEmpty()) {
            items.add(LoadingItem(color))
            return items
        }

        // The first article is passed separately, and drop(1) hands the rest to the carousel. For
        // example, four articles give one featured article and a carousel of three; one article
        // gives an empty carousel.
        val relatedArticle = articles.first()
        val restArticle = articles.drop(1)
        val directionCarouselCiaWidgetItem =
            DirectionCarouselCiaWidgetItem(
                articles = restArticle,
                backgroundColor = color,
                       showDivider = true,
                       relatedArticle
            )
        items.add(directionCarouselCiaWidgetItem)
        return items
    }
}
