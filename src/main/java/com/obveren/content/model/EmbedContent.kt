/*
 * Holds an embed script with an optional base URL as a Content value.
 */
package com.obveren.content.model

data class EmbedContent(val script: String, val baseUrl: String?): Content()
