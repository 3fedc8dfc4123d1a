/*
 * Splits a FakeSignalDataResponse into an AgeSignalData and its possibly null error code, returned
 * together as a pair.
 */
@file:JvmName("FakeSignalDataResponseKt")

package com.valnedor.reusablecodes.agesignal.network.model

import com.valnedor.reusablecodes.agesignal.model.AgeSignalData

fun FakeSignalDataResponse.toAgeSignalData(): Pair<AgeSignalData, Int?> {
    val data = AgeSignalData(
        userStatus = userStatus,
        ageLower = ageLower,
        ageUpper = ageUpper
    )
    return data to errorCode
}
