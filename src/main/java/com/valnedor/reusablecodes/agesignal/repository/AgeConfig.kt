/*
 * Holds the age-gate settings and chooses the popup text shown for a channel.
 */
package com.valnedor.reusablecodes.agesignal.repository

import com.valnedor.reusablecodes.agesignal.network.model.PopupMessage

data class AgeConfig(
    val age: Int,
    val isUpper: Boolean,
    val bypassAge: Boolean,
    val popupMessages: Map<String, PopupMessage>
) {
    // Falls back to a default notice when no message is configured for the channel.
    fun popupForChannel(channelKey: String): PopupMessage {
        // The lookup needs an exact key match, and a new default is built on each miss. Its text
        // holds a backslash followed by n, not real line breaks, so whatever shows it must turn
        // these into line breaks.
        return popupMessages[channelKey] ?: PopupMessage(
            "Age restriction notice",
            "Based on the age and location settings in your Google account, you appear to be under 18 and in a state where this app is restricted. \\n State law requires us to block access to this app for users under 18 in your location. \\n If this does not look right, please ask a parent or guardian to review your age and family settings in your Google account."
        )
    }
}
