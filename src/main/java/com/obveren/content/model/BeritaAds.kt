/*
 * Wraps an optional advertisement with its label, mutable border flags and an isLb1Ad marker.
 */
package com.obveren.content.model

data class BeritaAds(
    val advertisement: Advertisement?,
    val label: String,
    val labelDisplay: Boolean,
    var showTopBorder : Boolean = true,
    var showBottomBorder : Boolean = true,
    var isLb1Ad: Boolean = false,
)
