package app.config

import io.ktor.client.HttpClientConfig
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.http.URLProtocol
import io.ktor.http.Url

/**
 * Where the app's servers are. Each base URL the network modules use passes through [url]: when
 * the system property `api.hosts` is set (for example `http://127.0.0.1:8080`, the stand-in server
 * of stubs/), its scheme, host and port replace the URL's and the path is kept. Unset, every URL
 * stays as written. `api.hosts.tls` does the same for clients that only speak HTTPS ([tlsUrl]).
 */
object ApiHosts {
    const val PROPERTY = "api.hosts"
    const val TLS_PROPERTY = "api.hosts.tls"

    @JvmStatic
    fun url(url: String): String = replace(url, System.getProperty(PROPERTY))

    @JvmStatic
    fun tlsUrl(url: String): String = replace(url, System.getProperty(TLS_PROPERTY) ?: System.getProperty(PROPERTY))

    private fun replace(url: String, base: String?): String {
        if (base.isNullOrBlank()) return url
        val rest = url.substringAfter("://")
        val slash = rest.indexOf('/')
        return base.trimEnd('/') + if (slash < 0) "/" else rest.substring(slash)
    }

    /**
     * For the Algolia client, which always asks https on port 443 of its own hosts: with
     * `api.hosts` set, its requests go to that server instead (path and body unchanged).
     */
    @JvmStatic
    fun redirect(config: HttpClientConfig<*>) {
        val base = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() }?.let { Url(it) } ?: return
        config.install("ApiHosts") {
            requestPipeline.intercept(HttpRequestPipeline.Before) {
                context.url.protocol = if (base.protocol.name == "https") URLProtocol.HTTPS else URLProtocol.HTTP
                context.url.host = base.host
                context.url.port = base.port
            }
        }
    }
}
