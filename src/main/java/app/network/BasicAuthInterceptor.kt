/*
 * OkHttp interceptor that adds a fixed User-Agent and HTTP Basic credentials to every outgoing
 * request.
 */
package app.network

import java.io.IOException
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

class BasicAuthInterceptor(user: String, password: String) : Interceptor {

    /**
     * Encoded once at construction and reused; header() replaces any Authorization header the
     * request already had instead of adding a second.
     */
    private val credentials: String = Credentials.basic(user, password)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val authenticatedRequest = request.newBuilder()
            .header("User-Agent", "Newsapp-mobileapp-Android/2.3.9-105")
            .header("Authorization", credentials).build()
        return chain.proceed(authenticatedRequest)
    }

}
