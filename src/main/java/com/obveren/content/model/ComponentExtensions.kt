package com.obveren.content.model

/**
 * Kotlin forms of the helpers in ComponentKt, in the two ways the component models call them.
 */
fun viewMoreTitleFallback(viewMoreTitle: String?, sectionName: String?): String =
    ComponentKt.viewMoreTitleFallback(viewMoreTitle, sectionName)

@JvmName("viewMoreTitleFallbackOf")
fun String?.viewMoreTitleFallback(sectionName: String?): String =
    ComponentKt.viewMoreTitleFallback(this, sectionName)

fun <T> List<T>.subListOrEmpty(from: Int, to: Int): List<T> = ComponentKt.subListOrEmpty(this, from, to)
