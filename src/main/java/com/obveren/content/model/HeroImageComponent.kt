/*
 * Watch component carrying only id, label and colour fields, with no item-building code of its
 * own.
 */
package com.obveren.content.model

class HeroImageComponent(
    override val id: String,
    override val originalId: String,
    override val label: String?,
    override val labelDisplay: Boolean,
    override val backgroundColor: Int
) : WatchComponent(id, originalId, label, labelDisplay, backgroundColor)
