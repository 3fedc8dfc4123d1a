/*
 * Holds one category entry: a required id, plus optional name, link, uuid and landing page.
 */
package com.obveren.content.model

data class CategoryListItem(
    val id: String,
    val name: String?,
    val link: String?,
    val uuid: String?,
    val landingPage: String?
)
