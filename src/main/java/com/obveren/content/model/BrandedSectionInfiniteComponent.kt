/*
 * Wraps a Component with a view mode, infinite-scroll listing by default, and a size.
 */
package com.obveren.content.model

data class BrandedSectionInfiniteComponent(
    val component: Component,
    val viewMode: String = "infinite_scroll_listing",
    val componentSize: Int = 0
)
