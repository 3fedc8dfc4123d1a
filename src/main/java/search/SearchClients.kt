/*
 * Builds the search API client. It makes a client configuration from the application id, API key
 * and log level, and a transport configuration from the id and key. Both go into one Transport,
 * which is wrapped in a SearchClient.
 */
package search

import app.config.ApplicationId
import app.logging.createTransportConfiguration
import app.logging.defaultLogLevel
import com.algolia.search.logging.LogLevel
import com.algolia.search.model.APIKey
import com.algolia.search.transport.internal.Transport
import search2.SearchClient
import searchconfig.ClientConfiguration
import searchconfig.createClientConfiguration

fun createClient(
  applicationID: ApplicationId,
  apiKey: APIKey,
  logLevel: LogLevel = defaultLogLevel
): SearchApi {
  val configuration: ClientConfiguration = createClientConfiguration(
      applicationID = applicationID,
      apiKey = apiKey,
      logLevel = logLevel
  );
  // The transport takes both configurations, and only the client configuration carries the log
  // level.
  val transport = Transport(
      configuration,
      createTransportConfiguration(
          applicationID = applicationID,
          apiKey = apiKey
      )
  );
  return SearchClient(transport = transport);
}
