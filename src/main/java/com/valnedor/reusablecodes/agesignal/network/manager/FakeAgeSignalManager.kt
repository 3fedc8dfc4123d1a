/*
 * Test double for AgeSignalManager that returns the AgeSignalData it was built with, wrapped in
 * FakeTask, on every check. Its companion factories use the fixed status codes 0, 2, 3 and 4, with
 * no age range.
 */
package com.valnedor.reusablecodes.agesignal.network.manager

import com.google.android.gms.tasks.Task
import com.valnedor.reusablecodes.agesignal.model.AgeSignalData
import com.valnedor.reusablecodes.agesignal.network.util.FakeTask

class FakeAgeSignalManager(private val data: AgeSignalData) : AgeSignalManager {
    override fun checkAgeSignals(): Task<AgeSignalData> = FakeTask(data)

    companion object {
        fun verified() = FakeAgeSignalManager(AgeSignalData(userStatus = 0))
        fun supervisedPending() = FakeAgeSignalManager(AgeSignalData(userStatus = 2))
        fun supervisedDenied() = FakeAgeSignalManager(AgeSignalData(userStatus = 3))
        fun unknown() = FakeAgeSignalManager(AgeSignalData(userStatus = 4))
        // Only status 1 carries an age range, and either bound may be null.
        fun supervised(ageLower: Int?, ageUpper: Int?) =
            FakeAgeSignalManager(AgeSignalData(userStatus = 1, ageLower = ageLower, ageUpper = ageUpper))
    }
}
