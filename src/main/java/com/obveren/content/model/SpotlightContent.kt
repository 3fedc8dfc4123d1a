/*
 * Content variant pairing an optional thumbnail URL with call-to-action info.
 */
package com.obveren.content.model

data class SpotlightContent(
    val thumbnailUrl: String?,
    val ctaInfo: CtaInfo
) : Content()
