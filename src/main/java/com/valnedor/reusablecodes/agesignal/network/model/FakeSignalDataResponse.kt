/*
 * Fake age-signal payload: AgeSignalData's fields plus an optional error code.
 */
package com.valnedor.reusablecodes.agesignal.network.model

data class FakeSignalDataResponse(
    val userStatus: Int,
    val ageLower: Int? = null,
    val ageUpper: Int? = null,
    val errorCode: Int? = null
)
