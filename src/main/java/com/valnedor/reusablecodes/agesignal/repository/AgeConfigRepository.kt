package com.valnedor.reusablecodes.agesignal.repository

import android.content.Context
import com.valnedor.reusablecodes.agesignal.model.AgeSignalVerification
import com.valnedor.reusablecodes.agesignal.network.manager.AgeSignalManager
import com.valnedor.reusablecodes.agesignal.network.manager.FakeAgeSignalManager
import com.valnedor.reusablecodes.agesignal.network.manager.FakeAgeSignalManagerWithError
import com.valnedor.reusablecodes.agesignal.network.manager.RealAgeSignalManager
import com.valnedor.reusablecodes.agesignal.network.provider.AgeSignalProvider
import com.valnedor.reusablecodes.agesignal.network.service.AgeConfigService
import com.valnedor.reusablecodes.agesignal.network.service.SdkService

/**
 * sandbox only reaches the default SdkService; when a service is passed in, the flag has no
 * effect.
 */
class AgeConfigRepository(
    sandbox: Boolean = false,
    private val ageConfigService: AgeConfigService = SdkService(sandbox)
) {

    /**
     * The default factory builds a RealAgeSignalManager per call; tests can pass a factory to
     * inject another manager.
     */
    suspend fun getAgeConfigAndVerification(
        context: Context,
        requestId: String,
        managerFactory: (Context) -> AgeSignalManager = { RealAgeSignalManager(it) }
    ): AgeSignalVerification {
        // The config is fetched before the manager is built, so a failing fetch never invokes the
        // factory.
        val user = ageConfigService.fetchAgeConfig()
        val manager = managerFactory(context)
        return AgeSignalProvider.getAgeSignalStatus(user, manager, requestId)
    }

    /**
     * The token is passed as the request id.
     */
    suspend fun getAgeConfigAndVerificationFake(token: String): AgeSignalVerification {
        val user = ageConfigService.fetchAgeConfig()
        val manager = FakeAgeSignalManager.verified()

        return AgeSignalProvider.getAgeSignalStatus(user, manager, token)
    }

    /**
     * Fetches AgeConfig and fake age signal data from the service, then evaluates with
     * a FakeAgeSignalManager, or with an error manager when an error code was returned.
     */
    suspend fun getAgeConfigAndVerificationFakeApi(
        requestId: String
    ): AgeSignalVerification {
        val ageConfig = ageConfigService.fetchAgeConfig()
        val (fakeData, errorCode) = ageConfigService.fetchFakeAgeSignalData()

        val manager = when {
            // A non-null errorCode takes precedence, and fakeData is then ignored.
            errorCode != null -> FakeAgeSignalManagerWithError(errorCode)
            else -> FakeAgeSignalManager(fakeData)
        }

        return AgeSignalProvider.getAgeSignalStatus(
            config = ageConfig,
            manager = manager,
            existingUserAgeStatus = requestId
        )
    }

    /**
     * Fetches AgeConfig, optionally setting its age flag, then evaluates with a manager
     * that fails with the given error code.
     */
    suspend fun getAgeConfigAndVerificationFakeError(
        withAgeFlag: Boolean,
        errorCode: Int,
        requestId: String
    ): AgeSignalVerification {
        val rawConfig = ageConfigService.fetchAgeConfig()
        // When withAgeFlag is false the fetched bypassAge is kept as is, not forced to false.
        val ageConfig = if (withAgeFlag) {
            rawConfig.copy(bypassAge = true)
        } else {
            rawConfig
        }
        val manager = FakeAgeSignalManagerWithError(errorCode)

        return AgeSignalProvider.getAgeSignalStatus(
            config = ageConfig,
            manager = manager,
            existingUserAgeStatus = requestId
        )
    }

    /**
     * Fetches AgeConfig, overrides its first three fields with the given values, then
     * evaluates with a supervised FakeAgeSignalManager.
     */
    suspend fun getAgeConfigAndVerificationFakeSupervised(
        withAgeFlag: Boolean,
        requestId: String,
        userStatusAsInt: Int,
        mostRecentDownloadApprovedAsInt: Int,
        installTimeMillis: Int?,
        shouldThrowError: Boolean
    ): AgeSignalVerification {
        val rawConfig = ageConfigService.fetchAgeConfig()

        // The first argument is positional, so it binds to whichever field comes first in the
        // config's primary constructor; reordering that constructor silently moves this value.
        // isUpper takes shouldThrowError, and bypassAge is always overwritten here, even
        // when false.
        val ageConfig = rawConfig.copy(
            userStatusAsInt,
            isUpper = shouldThrowError,
            bypassAge = withAgeFlag
        )
        val manager = FakeAgeSignalManager.supervised(
            mostRecentDownloadApprovedAsInt,
            installTimeMillis
        )

        return AgeSignalProvider.getAgeSignalStatus(
            config = ageConfig,
            manager = manager,
            existingUserAgeStatus = requestId
        )
    }

    /**
     * As above, the token serves as the request id.
     */
    suspend fun getAgeConfigAndVerificationFakeSupervisedDenied(token: String): AgeSignalVerification {
        val user = ageConfigService.fetchAgeConfig()
        val manager = FakeAgeSignalManager.supervisedDenied()

        return AgeSignalProvider.getAgeSignalStatus(user, manager, token)
    }

    suspend fun getAgeConfigAndVerificationFakeSupervisedPending(token: String): AgeSignalVerification {
        val user = ageConfigService.fetchAgeConfig()
        val manager = FakeAgeSignalManager.supervisedPending()

        return AgeSignalProvider.getAgeSignalStatus(user, manager, token)
    }

    suspend fun getAgeConfigAndVerificationFakeUnknown(token: String): AgeSignalVerification {
        val user = ageConfigService.fetchAgeConfig()
        val manager = FakeAgeSignalManager.unknown()

        return AgeSignalProvider.getAgeSignalStatus(user, manager, token)
    }
}
