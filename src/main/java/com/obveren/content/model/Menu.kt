/*
 * Navigation menu entry nested through subMenus and linked upward by parentId; only sameAsParent
 * is mutable.
 */
package com.obveren.content.model

data class Menu(
    val id: String,
    val title: String,
    val weight: Int,
    val parentId: String?,
    var sameAsParent: Boolean,
    val subMenus: List<Menu> = listOf(),
    val contentType: Int,
    val url: String?,
    val isLocalEdition: Boolean,
    val attributesClass: List<String>? = null,
    val alias: String? = null
)
