/*
 * Ktor request-builder extensions that set the Algolia API key and application ID headers. When
 * the argument is null, they pass a null value to header.
 */
package app.search.headers

import com.algolia.search.model.APIKey
import io.ktor.client.request.HttpRequestBuilder
import app.config.ApplicationId
import app.network.header
import app.search.config.SearchConfig

fun HttpRequestBuilder.applyApiKey(key: APIKey?) {
    header("X-Algolia-API-Key", key?.c())
}

fun HttpRequestBuilder.applyApplicationId(applicationId: ApplicationId?) {
    header("X-Algolia-Application-Id", applicationId?.value)
}

fun HttpRequestBuilder.applySearchConfig(config: SearchConfig?) {
}
