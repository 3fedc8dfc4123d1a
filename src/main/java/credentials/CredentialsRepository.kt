package credentials

import android.content.SharedPreferences
import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.authentication.storage.CredentialsManagerException
import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.auth0.android.result.Credentials

class CredentialsRepository(private val securedManager: SecureCredentialsManager,
                            private val credentialsManager: CredentialsManager,
                            private val preferences: SharedPreferences) {
    /**
     * Records which manager last stored credentials. It is read with default false, so before any
     * save, or after clear, load asks credentialsManager.
     */
    private val securedKey = "is_secured"

    /**
     * Requests credentials from [SecureCredentialsManager] if they have been stored securely,
     * otherwise from [credentialsManager].
     *
     * @param [onSuccess] is a success callback for handling the retrieved credentials.
     * @param [onFailure] is a failure callback for handling failure in credentials retrieval.
     */
    fun load(onSuccess: (Credentials) -> Unit, onFailure: (CredentialsManagerException) -> Unit) {
        when {
            preferences.getBoolean(securedKey, false) -> securedManager.getCredentials(
                    SuccessCallback(onSuccess, onFailure)
            )
            else -> credentialsManager.getCredentials(
                    FailureCallback(onSuccess, onFailure)
            )
        }
    }

    /**
     * Stores user credentials either using [CredentialsManager] for plain-text storage or using
     * [SecureCredentialsManager] for encrypted storage.
     *
     * @param [result] is a [Credentials] instance to store to repository.
     * @param [onSuccess] is successful callback for saving credentials.
     * @param [onFailure] is failure callback called when saving credentials has failed. If the
     * secured saving fails with an exception for which [CredentialsManagerException.isDeviceIncompatible] holds,
     * [credentialsManager] serves as a fallback and stores the credentials on its plain-text storage.
     * @see [load]
     */
    fun save(result: Credentials,
             onSuccess: (Credentials) -> Unit, onFailure: (CredentialsManagerException) -> Unit) {
        try {
            securedManager.clearCredentials()
            securedManager.saveCredentials(result)
            // The flag is set only after saveCredentials(result) returns without throwing, so load never points
            // at the secured store for credentials it rejected.
            val editor = preferences.edit()
            editor.putBoolean(securedKey, true)
            editor.apply()
            onSuccess(result)
        } catch (initialException: CredentialsManagerException) {
            when {
                // Only exceptions where isDeviceIncompatible holds fall back to plain storage; any other failure
                // goes straight to onFailure without trying credentialsManager.
                initialException.isDeviceIncompatible -> try {
                    credentialsManager.clearCredentials()
                    credentialsManager.saveCredentials(result)
                    val editor = preferences.edit()
                    // Keeps load reading from credentialsManager, where these credentials were
                    // just stored.
                    editor.putBoolean(securedKey, false)
                    editor.apply()
                    onSuccess(result)
                } catch (fallbackException: CredentialsManagerException) {
                    credentialsManager.clearCredentials()
                    // The fallback's exception is reported and initialException is dropped.
                    onFailure(fallbackException)
                }
                else -> {
                    securedManager.clearCredentials()
                    onFailure(initialException)
                }
            }
        }
    }

    /**
     * Resets the flag as well, so the next load goes to credentialsManager.
     */
    fun clear() {
        securedManager.clearCredentials()
        credentialsManager.clearCredentials()
        val editor = preferences.edit()
        editor.putBoolean(securedKey, false)
        editor.apply()
    }
}
