/*
 * Builds the networking stack in dependency order: Gson feeds the Retrofit converter, the
 * interceptor set configures the OkHttpClient, and that client plus Gson produce the Retrofit from
 * which EditionService is created. It also supplies the settings SharedPreferences.
 */
package app.di

import app.config.ApiHosts
import android.content.Context
import android.content.SharedPreferences
import app.network.BasicAuthInterceptor
import app.ui.addInterceptors
import com.obveren.settings.network.EditionService
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object NetworkModule {

    fun provideAuthInterceptor(): Interceptor = BasicAuthInterceptor("YOUR_ACCOUNT_ID", "YOUR_LICENSE_KEY")

    fun provideOkHttpClient(interceptors: Set<Interceptor>): OkHttpClient = OkHttpClient.Builder().apply {
        connectTimeout(15L, TimeUnit.SECONDS)
        readTimeout(15L, TimeUnit.SECONDS)
        // With zero idle connections allowed, the pool keeps nothing for reuse, so the five-minute
        // keep-alive never applies and requests open fresh connections.
        connectionPool(ConnectionPool(0, 5L, TimeUnit.MINUTES))
        // Listing only HTTP/1.1 stops OkHttp from negotiating HTTP/2.
        protocols(listOf(Protocol.HTTP_1_1))
        addInterceptors(interceptors)
    }
        .build()

    fun provideRetrofit(gson: Gson, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(ApiHosts.url("https://geoip.maxmind.com/"))
            .build()
    }

    fun provideEditionService(retrofit: Retrofit) = retrofit.create(EditionService::class.java)

    fun provideGson(): Gson = GsonBuilder().create()

    /**
     * MODE_PRIVATE limits the preferences file to this app.
     */
    fun provideSharedPreferences(context: Context): SharedPreferences = context.getSharedPreferences("settings-pref", Context.MODE_PRIVATE)
}
