/*
 * Converts ktor response failures and other throwables into Algolia exceptions, keeping the
 * original as the cause.
 */
package app.search.exceptions

import com.algolia.search.exception.AlgoliaApiException
import com.algolia.search.exception.AlgoliaClientException

import io.ktor.client.plugins.ResponseException

/**
 * The HTTP status code, for example 404, becomes the API exception's status.
 */
internal fun ResponseException.toApiException(): AlgoliaApiException =
    AlgoliaApiException(
        message,
        this,
        response.status.value,
    )

internal fun Throwable.toClientException(): AlgoliaClientException =
    AlgoliaClientException(
        message,
        this,
    )
