package credentials

import com.auth0.android.authentication.storage.CredentialsManagerException
import com.auth0.android.result.Credentials

/**
 * This class represents a credentials callback for handling both success and failure result cases.
 * This class defines format of success and failure handlers passed to
 * [SecureCredentialsManager.getCredentials].
 *
 * @param [successHandler] is used for processing the retrieved [Credentials].
 * @param [failureHandler] is used for processing errors occurred during retrieval.
 */
class SuccessCallback(private val successHandler: (Credentials) -> Unit,
                      private val failureHandler: (CredentialsManagerException) -> Unit) :
        com.auth0.android.callback.Callback<Credentials, CredentialsManagerException> {

    /**
     * Used by load for securedManager.getCredentials, so it only receives results when the is_secured flag is
     * true, and it handles failures too, despite its name.
     */
    override fun onSuccess(result: Credentials) = successHandler(result)

    // invoked when retrieving the credentials has failed
    override fun onFailure(error: CredentialsManagerException) = failureHandler(error)
}
