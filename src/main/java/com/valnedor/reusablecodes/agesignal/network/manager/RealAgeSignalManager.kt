/*
 * Adapts the Play Age Signals client to AgeSignalManager. Each check sends the one request built
 * at construction and relays the outcome through a TaskCompletionSource. A success becomes
 * AgeSignalData, and a failure's exception is passed through unchanged.
 */
package com.valnedor.reusablecodes.agesignal.network.manager

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.agesignals.AgeSignalsManager
import com.google.android.play.agesignals.AgeSignalsManagerFactory
import com.google.android.play.agesignals.AgeSignalsRequest
import com.valnedor.reusablecodes.agesignal.model.AgeSignalData

class RealAgeSignalManager(context: Context) : AgeSignalManager {
    private val manager: AgeSignalsManager = AgeSignalsManagerFactory.create(context)
    private val request = AgeSignalsRequest.builder().build()

    override fun checkAgeSignals(): Task<AgeSignalData> {
        val cpp = TaskCompletionSource<AgeSignalData>()
        // A missing user status becomes 4, the unknown code in AgeSignalData; the age bounds are
        // copied as given, nulls included.
        manager.checkAgeSignals(request)
            .addOnSuccessListener { result ->
                cpp.setResult(
                    AgeSignalData(
                        userStatus = result.userStatus() ?: 4,
                        ageLower = result.ageLower(),
                        ageUpper = result.ageUpper()
                    )
                )
            }
            .addOnFailureListener { cpp.setException(it) }
        return cpp.task
    }
}
