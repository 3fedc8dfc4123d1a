/*
 * Turns an age signal result into an allow, block or error decision for the configured age.
 * getAgeSignalStatus skips the check when the config says to bypass it. Otherwise it suspends on
 * the manager's task. A success goes through SuccessHandler and AgeSignalHandler into
 * readAgeSignalVerification. A failure goes to FailureHandler, which maps error code -3 to Error
 * and everything else to Allowed. Blocked results carry the popup that the config gives for the
 * existing user status.
 */
package com.valnedor.reusablecodes.agesignal.network.provider

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.agesignals.AgeSignalsException
import com.valnedor.reusablecodes.agesignal.model.AgeSignalData
import com.valnedor.reusablecodes.agesignal.model.AgeSignalVerification
import com.valnedor.reusablecodes.agesignal.network.manager.AgeSignalManager
import com.valnedor.reusablecodes.agesignal.network.manager.FakeAgeSignalsException
import com.valnedor.reusablecodes.agesignal.repository.AgeConfig
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

internal object AgeSignalProvider {
    /**
     * Only one bound is compared: the first non-null of minAge and maxAge. Data with neither bound
     * is allowed. With ageLower 13, ageUpper 15 and config age 14, isUpper false compares 13 and
     * blocks, while isUpper true compares 15 and allows.
     */
    private fun getAgeSignalVerificationBasedOnAgeRange(
        ageSignalData: AgeSignalData,
        config: AgeConfig,
        existingUserAgeStatus: String,
    ): AgeSignalVerification {
        // isUpper decides which reported bound is tried first, and the other one becomes the
        // fallback held in maxAge.
        val minAge = if (config.isUpper) ageSignalData.ageUpper else ageSignalData.ageLower
        val maxAge = if (config.isUpper) ageSignalData.ageLower else ageSignalData.ageUpper
        return when {
            minAge != null -> {
                if (minAge >= config.age)
                    AgeSignalVerification.Allowed
                else
                    AgeSignalVerification.Blocked(config.popupForChannel(existingUserAgeStatus))
            }

            maxAge != null -> {
                if (maxAge >= config.age)
                    AgeSignalVerification.Allowed
                else
                    AgeSignalVerification.Blocked(config.popupForChannel(existingUserAgeStatus))
            }

            else -> {
                AgeSignalVerification.Allowed
            }
        }
    }

    /**
     * Has no side effects, and AgeSignalHandler calls it directly once the task succeeds.
     */
    fun readAgeSignalVerification(
        ageSignalData: AgeSignalData,
        config: AgeConfig,
        existingUserAgeStatus: String,
    ): AgeSignalVerification {
        return when (ageSignalData.userStatus) {
            // Status 1 is decided by the reported age range
            1 -> {
                getAgeSignalVerificationBasedOnAgeRange(
                    ageSignalData,
                    config,
                    existingUserAgeStatus
                )
            }
            // Statuses 2 and 3 are always blocked
            2,
            3,
                -> {
                AgeSignalVerification.Blocked(config.popupForChannel(existingUserAgeStatus))
            }

            // Otherwise no action necessary
            else -> {
                AgeSignalVerification.Allowed
            }
        }
    }

    suspend fun getAgeSignalStatus(config: AgeConfig, manager: AgeSignalManager, existingUserAgeStatus: String): AgeSignalVerification {
        // A bypassed config returns before the manager is asked, so checkAgeSignals is not called
        // at all.
        if (config.bypassAge) {
            return AgeSignalVerification.Allowed
        }

        // The coroutine stays suspended until a listener resumes it, and a completed task fires
        // either its success or its failure listener.
        return suspendCancellableCoroutine { continuation ->
            val ageSignalHandler = AgeSignalHandler(
                continuation,
                config,
                existingUserAgeStatus
            )
            val successHandler = SuccessHandler(ageSignalHandler)
            val failureHandler = FailureHandler(continuation)
            val task = manager.checkAgeSignals()
            task
                .addOnSuccessListener(successHandler)
                .addOnFailureListener(failureHandler)
        }
    }

    private class FailureHandler(
        private val continuation: CancellableContinuation<AgeSignalVerification>
    ) : OnFailureListener {
        /**
         * AgeSignalsException and FakeAgeSignalsException are handled the same way. Only code -3
         * ends in Error, so any other failure lets the user through as Allowed, including
         * unrelated exceptions.
         */
        override fun onFailure(throwable: Exception) {
            when (throwable) {
                is AgeSignalsException -> {
                    when (throwable.errorCode) {
                        // -3 is the network failure code, reported as an error
                        -3 -> {
                            continuation.resume(AgeSignalVerification.Error)
                        }
                        else -> {
                            continuation.resume(AgeSignalVerification.Allowed)
                        }
                    }
                }

                is FakeAgeSignalsException -> {
                    when (throwable.errorCode) {
                        -3 -> {
                            continuation.resume(AgeSignalVerification.Error)
                        }

                        else -> {
                            continuation.resume(AgeSignalVerification.Allowed)
                        }
                    }
                }

                else -> {
                    continuation.resume(AgeSignalVerification.Allowed)
                }
            }
        }
    }

    /**
     * Adapts a plain function to the success listener interface of the tasks library.
     */
    private class SuccessHandler(private val function: (AgeSignalData) -> Unit) : OnSuccessListener<AgeSignalData> {
        override fun onSuccess(data: AgeSignalData) {
            function(data)
        }
    }

    /**
     * Holds the continuation and the inputs that readAgeSignalVerification needs, so the success
     * path can resume with the decision for the received data.
     */
    private class AgeSignalHandler(
        private val continuation: CancellableContinuation<AgeSignalVerification>,
        private val config: AgeConfig,
        private val existingUserAgeStatus: String
    ) : Function1<AgeSignalData, Unit> {
        override fun invoke(ageSignalData: AgeSignalData) = handleAgeSignalData(ageSignalData)

        fun handleAgeSignalData(ageSignalData: AgeSignalData) {
            continuation.resume(readAgeSignalVerification(ageSignalData, config, existingUserAgeStatus))
        }
    }
}
