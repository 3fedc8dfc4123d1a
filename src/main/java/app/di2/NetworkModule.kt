/*
 * Assembles the networking stack by hand: a Gson instance and an OkHttp client feed into one
 * Retrofit instance, which then creates the subscribe and user info service interfaces. The client
 * gets a set of interceptors, which may include the auth header interceptor made here, plus a
 * token authenticator that OkHttp consults when a server rejects a request as unauthorized.
 * Callers must build Gson and the client before Retrofit, and Retrofit before either service.
 */
package app.di2

import app.config.ApiHosts
import app.network.AuthHeaderInterceptor
import app.network.TokenAuthenticator
import app.ui.addInterceptors
import com.obveren.account.network.UserInfoService
import com.obveren.account.repository.AuthenticationRepository
import com.obveren.content.network.SubscribeService
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.valnedor.mobilesso.SsoManager
import okhttp3.Authenticator
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object NetworkModule {

    fun provideAuthenticator(mcMobileSSO: SsoManager): Authenticator {
        return TokenAuthenticator(mcMobileSSO)
    }

    fun provideGson(): Gson {
        return GsonBuilder().create()
    }

    fun provideOkHttpClient(
        interceptors: Set<@JvmSuppressWildcards Interceptor>,
        authenticator: Authenticator
    ): OkHttpClient {
        // An idle pool size of zero means finished connections are not kept for reuse. Listing
        // only HTTP_1_1 stops HTTP/2 from being negotiated.
        return OkHttpClient.Builder()
            .authenticator(authenticator)
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .connectionPool(ConnectionPool(0, 5, TimeUnit.MINUTES))
            .protocols(listOf(Protocol.HTTP_1_1))
            .addInterceptors(interceptors)
            .build()
    }

    fun provideAuthInterceptor(authenticationRepository: AuthenticationRepository): Interceptor {
        return AuthHeaderInterceptor(authenticationRepository)
    }

    fun provideRetrofit(
        gson: Gson,
        okHttpClient: OkHttpClient
    ): Retrofit {
        // Both services share this one Retrofit instance, so they share its base URL, JSON
        // converter and client.
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .baseUrl(ApiHosts.url("https://login.example/"))
            .build()
    }

    fun provideSubscribeService(retrofit: Retrofit): SubscribeService {
        return retrofit.create(SubscribeService::class.java)
    }

    fun provideUserInfoService(retrofit: Retrofit): UserInfoService {
        return retrofit.create(UserInfoService::class.java)
    }
}
