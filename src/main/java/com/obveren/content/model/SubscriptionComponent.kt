/*
 * Holds the display text of a subscription prompt along with mutable fields for its result state.
 * It renders as one landing item that is given the component itself.
 */
package com.obveren.content.model

import app.landing.item.LandingItem
import app.landing.item.SubscriptionItem

class SubscriptionComponent(
    override val id: String,
    override val originalId: String,
    override val backgroundColor: Int,
    val imageUrl: String?,
    val body: String?,
    val title: String?,
    override val label: String? = null,
    val placeHolder: String?,
    val subscriptionType: String?,
    var isRefresh: Boolean? = false,
    var subscriptionResult: Int? = null,
    var isSuccess: Boolean = false,
    var attachment: String? = null,
    val subDescription: String?
) : Component {
    /**
     * A label can be passed to the constructor, but labelDisplay is always false.
     */
    override val labelDisplay = false

    override fun toLandingItems(
        componentId: String,
        color: Int,
        index: Int,
        landingType: LandingType,
        showAll: Boolean
    ): List<LandingItem> {
        // Always exactly one item, whatever the values of index, landingType or showAll.
        return listOf(SubscriptionItem(this, color))
    }
}
