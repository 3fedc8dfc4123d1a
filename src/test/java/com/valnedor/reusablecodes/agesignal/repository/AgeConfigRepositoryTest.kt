/*
 * Tests the age gate by running AgeConfigRepository.getAgeConfigAndVerification with a given
 * AgeConfig and AgeSignalManager, then checking the AgeSignalVerification it returns. The verify
 * helper hands the repository an inline AgeConfigService, so those cases vary only the config and
 * the manager. One test instead lets the repository fetch its config from a StubServer whose base
 * URL is put in the ApiHosts system property, and it clears that property in a finally block
 * because system properties are process-wide.
 */
package com.valnedor.reusablecodes.agesignal.repository

import android.content.ContextWrapper
import app.config.ApiHosts
import com.valnedor.reusablecodes.agesignal.model.AgeSignalData
import com.valnedor.reusablecodes.agesignal.model.AgeSignalVerification
import com.valnedor.reusablecodes.agesignal.network.manager.AgeSignalManager
import com.valnedor.reusablecodes.agesignal.network.manager.FakeAgeSignalManager
import com.valnedor.reusablecodes.agesignal.network.manager.FakeAgeSignalManagerWithError
import com.valnedor.reusablecodes.agesignal.network.service.AgeConfigService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.StubServer
import java.nio.file.Paths

/** The age gate MainActivity runs at start: the fetched age config decides what the Play age signal means. */
class AgeConfigRepositoryTest {

    /**
     * runBlocking runs the suspend call to completion. The repository gets the manager under test
     * through the factory lambda and a ContextWrapper with no base context.
     */
    private fun verify(config: AgeConfig, manager: AgeSignalManager): AgeSignalVerification {
        val service = object : AgeConfigService {
            override suspend fun fetchAgeConfig() = config
            override suspend fun fetchFakeAgeSignalData() = Pair(AgeSignalData(0), null)
        }
        return runBlocking {
            AgeConfigRepository(ageConfigService = service)
                .getAgeConfigAndVerification(ContextWrapper(null), "berita") { manager }
        }
    }

    @Test
    fun supervisedUsersUnderTheAgeAndDeniedOnesAreBlockedAndANetworkFailureIsAnError() {
        // The threshold is 18 and there are no popup messages. A supervised range of 13 to 15 is
        // expected to be blocked with a fixed default title, and a range of 18 to 20 is expected
        // to be allowed.
        val config = AgeConfig(18, isUpper = false, bypassAge = false, popupMessages = emptyMap())

        val young = verify(config, FakeAgeSignalManager.supervised(ageLower = 13, ageUpper = 15))
        assertTrue(young is AgeSignalVerification.Blocked)
        assertEquals("Age restriction notice", (young as AgeSignalVerification.Blocked).popupMessage.title)
        assertEquals(AgeSignalVerification.Allowed, verify(config, FakeAgeSignalManager.supervised(18, 20)))
        assertTrue(verify(config, FakeAgeSignalManager.supervisedDenied()) is AgeSignalVerification.Blocked)
        assertEquals(AgeSignalVerification.Allowed, verify(config, FakeAgeSignalManager.verified()))

        // The two error codes are expected to end differently, -3 as Error and -1 as Allowed, so
        // an error from the manager does not by itself give Error.
        assertEquals(AgeSignalVerification.Error, verify(config, FakeAgeSignalManagerWithError(-3)))
        assertEquals(AgeSignalVerification.Allowed, verify(config, FakeAgeSignalManagerWithError(-1)))
    }

    /** The config is fetched through api.hosts: the stand-in server answers it from its data folder. */
    @Test
    fun theConfigComesFromTheServerApiHostsNames() {
        val server = StubServer.start(Paths.get("stubs/server-data"), 0)
        System.setProperty(ApiHosts.PROPERTY, server.baseUrl())
        try {
            val young = runBlocking {
                // No service is passed here, so the repository's own service fetches the config,
                // and the expected title comes from the server's data rather than the default seen
                // above.
                AgeConfigRepository().getAgeConfigAndVerification(ContextWrapper(null), "berita") {
                    FakeAgeSignalManager.supervised(ageLower = 13, ageUpper = 15)
                }
            }
            assertEquals("Akses terhad", (young as AgeSignalVerification.Blocked).popupMessage.title)
        } finally {
            System.clearProperty(ApiHosts.PROPERTY)
            server.stop()
        }
    }

    @Test
    fun aConfigThatBypassesTheCheckAllowsEvenADeniedUser() {
        // bypassAge set to true is expected to win over the signal, so even a denied supervised
        // user comes out Allowed.
        val config = AgeConfig(18, isUpper = false, bypassAge = true, popupMessages = emptyMap())
        assertEquals(AgeSignalVerification.Allowed, verify(config, FakeAgeSignalManager.supervisedDenied()))
    }
}
