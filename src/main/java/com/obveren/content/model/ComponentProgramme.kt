/*
 * Holds a programme's optional uuid, name, url and about-the-show text.
 */
package com.obveren.content.model

data class ComponentProgramme(
    val uuid: String?,
    val name: String?,
    val url: String?,
    val aboutShow: String?
)
