package com.valnedor.reusablecodes.agesignal.model

/**
 * Status uses the codes in the inline legend; either age bound stays null when not reported.
 */
data class AgeSignalData(
    val userStatus: Int,        // 0=VERIFIED, 1=SUPERVISED, 2=SUPERVISED_PENDING, 3=SUPERVISED_DENIED, 4=UNKNOWN
    val ageLower: Int? = null,
    val ageUpper: Int? = null
)
