/*
 * Holds a filter's id and display name, plus a search attribute that defaults when not supplied.
 */
package com.obveren.content.model

data class Filter(val id: String, val name: String, val algoliaAttribute: String = "")
