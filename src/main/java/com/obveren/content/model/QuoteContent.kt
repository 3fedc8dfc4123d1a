/*
 * Holds a quote's body text and an optional source as a kind of Content.
 */
package com.obveren.content.model

data class QuoteContent(
    val body: String, val source: String?
): Content()
