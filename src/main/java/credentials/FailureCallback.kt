package credentials

import com.auth0.android.authentication.storage.CredentialsManagerException
import com.auth0.android.result.Credentials

/**
 * This class represents a credentials callback for handling both success and failure result cases.
 * This class defines format of success and failure handlers passed to [CredentialsManager.getCredentials].
 *
 * @param [successHandler] is used for processing credentials retrieved from storage
 * and included in [Credentials].
 * @param [failureHandler] is used for processing errors occurred during credentials retrieval.
 */
class FailureCallback(private val successHandler: (Credentials) -> Unit,
                      private val failureHandler: (CredentialsManagerException) -> Unit) :
        com.auth0.android.callback.Callback<Credentials, CredentialsManagerException> {

    /**
     * Used by load for credentialsManager.getCredentials when the secured flag is false or unset; despite the
     * name, it also forwards successes unchanged.
     */
    override fun onSuccess(result: Credentials) = successHandler(result)

    override fun onFailure(error: CredentialsManagerException) = failureHandler(error)
}
