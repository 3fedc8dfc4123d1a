package app.ui

import com.facebook.stetho.okhttp3.StethoInterceptor

import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Adds the given interceptors to the OkHttpClient builder.
 *
 * @return The OkHttpClient.Builder instance.
 */
internal fun OkHttpClient.Builder.addInterceptors(interceptorSet: Set<Interceptor>) =
    apply {
        // Interceptors are added in the set's iteration order, so their call order follows the Set
        // implementation passed in.
        for (interceptor in interceptorSet) {
            when (interceptor) {
                // Stetho is registered as a network interceptor, all others as application interceptors
                is StethoInterceptor -> addNetworkInterceptor(interceptor)
                else -> addInterceptor(interceptor)
            }
        }
    }
