/*
 * Produces an age-signal verification result for the "berita" key as a suspend function of a
 * coroutine scope, picking between two repository calls by a feature flag read from the activity.
 */
package com.obveren.ui

import com.obveren.content.network.response.SDKConfigType
import com.obveren.util.isSdkEnabled
import com.valnedor.reusablecodes.agesignal.model.AgeSignalVerification
import com.valnedor.reusablecodes.agesignal.repository.AgeConfigRepository
import kotlinx.coroutines.CoroutineScope

internal class AgeVerificationLambda(
    private val activity: MainActivity,
    private val ageConfigRepository: AgeConfigRepository
) : suspend (CoroutineScope) -> AgeSignalVerification {

    override suspend fun invoke(scope: CoroutineScope): AgeSignalVerification {
        // Test mode uses the fake API instead of the real verification
        if (isSdkEnabled(activity, SDKConfigType.AGE_VERIFY_FEATURE_TEST_MODE)) {
            // When the test-mode flag is on, this path needs no activity and the real verification
            // call below is never made.
            return ageConfigRepository.getAgeConfigAndVerificationFakeApi("berita")
        }
        return ageConfigRepository.getAgeConfigAndVerification(activity, "berita")
    }
}
