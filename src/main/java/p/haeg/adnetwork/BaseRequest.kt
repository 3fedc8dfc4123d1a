/*
 * Base for HTTP requests that assembles a ResponseContext from subclass hooks for method, URL,
 * JSON body and headers. Subclasses must supply the URL and body; by default the method is POST,
 * no headers are added and the response is not cacheable.
 */
package p.haeg.adnetwork

import org.json.JSONObject

abstract class BaseRequest<T>(
    customBody: Any? = null
) : ResultCallbackHolder<T>(null) {
    override fun createRequest(): ResponseContext<T> = ResponseContext<T>(
        getMethod(), getUrl(), getBody(), createResponseHandler()
    ).apply {
        // Headers are added only when a subclass returns a non-null map.
        getHeaders()?.let {
            addHeaders(it, false)
        }
    }

    protected abstract fun getUrl(): String
    protected open fun getMethod(): HttpMethod2 = HttpMethod2.POST
    protected abstract fun getBody(): JSONObject
    protected open fun getHeaders(): Map<String, String>? = null

    override fun isCacheable(): Boolean {
        return false
    }
}
