/*
 * Runs CredentialsRepository under Robolectric with a secure and a plain Auth0 credentials manager
 * that share one SharedPreferencesStorage, plus the "app" preferences that hold its is_secured
 * flag. The order of steps matters. Save must call its success callback before it returns, because
 * the result is checked at once. Each load answers through callbacks and is awaited on a latch for
 * up to ten seconds. The last load fails only because clear ran first.
 */
package credentials

import android.app.Application
import android.content.Context
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.auth0.android.result.Credentials
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The sign-in session the app keeps: without the Android key store (as here) the secured save fails as an
 * incompatible device, so the credentials go to plain storage and load reads them back from there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CredentialsRepositoryTest {

    @Test
    fun aDeviceWithoutTheKeyStoreKeepsTheSessionInPlainStorageAndLoadsItFromThere() {
        val context = RuntimeEnvironment.getApplication()
        val apiClient = AuthenticationAPIClient(Auth0("client", "auth.example"))
        val storage = SharedPreferencesStorage(context)
        val preferences = context.getSharedPreferences("app", Context.MODE_PRIVATE)
        val repository = CredentialsRepository(
            SecureCredentialsManager(context, apiClient, storage), CredentialsManager(apiClient, storage), preferences
        )
        // The expiry is one hour (3,600,000 ms) ahead, so load finds the token unexpired; with no
        // refresh token, it could not be renewed.
        val credentials = Credentials("", "access-token", "Bearer", null, Date(System.currentTimeMillis() + 3_600_000), "openid")

        var saved: Credentials? = null
        repository.save(credentials, { saved = it }, { throw it })
        assertEquals(credentials, saved)
        assertFalse(preferences.getBoolean("is_secured", true))

        val loaded = arrayOfNulls<Credentials>(1)
        val done = CountDownLatch(1)
        // Both callbacks count down, so a failed load still ends the wait and the token check
        // below reports it.
        repository.load({ loaded[0] = it; done.countDown() }, { done.countDown() })
        assertTrue(done.await(10, TimeUnit.SECONDS))
        assertEquals("access-token", loaded[0]?.accessToken)

        repository.clear()
        val failed = CountDownLatch(1)
        // Only failure opens this latch, so a load that still finds credentials after clear times
        // out.
        repository.load({ }, { failed.countDown() })
        assertTrue(failed.await(10, TimeUnit.SECONDS))
    }
}
