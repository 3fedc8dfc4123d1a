package app.push.api

import runtime.RuntimeConfig

import scopes.ScopeFactory

/**
 * An implementation of an EmailRegistrationApi.
 */
public class EmailRegistrationClient
internal constructor(
    private val apiClient: ApiClient,
    options: RegistrationOptions?
) : EmailRegistrationApi {

    // The config's options are only checked for null; no options are passed on.
    public constructor(
        config: RuntimeConfig
    ) : this(RetryingApiClient(ConfigSessionClient(config)), config.options().let { null })

    private val scope = ScopeFactory.create(null)

    private companion object {
        @Suppress("MaxLineLength")
        val EMAIL_REGEX: Regex = "^[^@\\s]+@[^@\\s]+\\.[^@\\s.]+$".toRegex()
    }
}
