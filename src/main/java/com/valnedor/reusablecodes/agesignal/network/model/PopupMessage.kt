/*
 * Popup title and description; either may be absent, both default null.
 */
package com.valnedor.reusablecodes.agesignal.network.model

data class PopupMessage(
    val title: String? = null,
    val description: String? = null
)
