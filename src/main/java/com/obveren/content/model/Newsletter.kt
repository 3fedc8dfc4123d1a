/*
 * Newsletter subscription entry with a type, an email, a list position and an optional component
 * id.
 */
package com.obveren.content.model

data class Newsletter(
    val subscriptionType: String,
    val email: String,
    val position: Int,
    val componentId: String? = null
)
