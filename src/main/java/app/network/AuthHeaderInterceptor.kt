/*
 * OkHttp interceptor that lets a request opt into authentication through an authorization_required
 * marker header. Marked requests lose the marker and gain a User-Agent and the repository's
 * Authorization value; all others pass on unchanged.
 */
package app.network

import com.obveren.account.repository.AuthenticationRepository
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor(private val authRepository: AuthenticationRepository) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().run {
            // Only the exact string "true" triggers this; "TRUE" or a missing header leaves the
            // request as is.
            if (header("authorization_required") == "true") {
                newBuilder()
                    .removeHeader("authorization_required")
                    .header("User-Agent", "Newsapp-mobileapp-Android/2.3.9-105")
                    .addHeader("Authorization", authRepository.getAuthorizationHeader()).build()
            } else {
                this
            }
        }
        return chain.proceed(newRequest)
    }
}
