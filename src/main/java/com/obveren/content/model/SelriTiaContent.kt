/*
 * Wraps a nullable title as Content via Content's no-argument constructor.
 */
package com.obveren.content.model

data class SelriTiaContent(
    val title: String?
): Content(

)
