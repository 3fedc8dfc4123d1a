/*
 * Age-check outcome: allowed, blocked carrying the popup message to show, or an error.
 */
package com.valnedor.reusablecodes.agesignal.model

import com.valnedor.reusablecodes.agesignal.network.model.PopupMessage

sealed class AgeSignalVerification {
    object Allowed : AgeSignalVerification()
    data class Blocked(val popupMessage: PopupMessage) : AgeSignalVerification()
    object Error : AgeSignalVerification()
}
