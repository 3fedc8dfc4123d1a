/*
 * Fetches the age config and fake age signal data through ConfigApi and turns any failure into a
 * fallback value instead of throwing.
 */
package com.valnedor.reusablecodes.agesignal.network.service

import app.config.ApiHosts
import com.valnedor.reusablecodes.agesignal.model.AgeSignalData
import com.valnedor.reusablecodes.agesignal.network.api.ConfigApi
import com.valnedor.reusablecodes.agesignal.network.model.toAgeSignalData
import com.valnedor.reusablecodes.agesignal.network.provider.RetrofitProvider
import com.valnedor.reusablecodes.agesignal.repository.AgeConfig
import java.net.UnknownHostException
import retrofit2.HttpException
import retrofit2.Retrofit

internal class SdkService(
    isBeta: Boolean = false,
    retrofit: Retrofit? = null,
    api: ConfigApi? = null
) : AgeConfigService {
    /**
     * isBeta picks the staging or the production config file.
     */
    private val path = ApiHosts.url(
        if (isBeta) "https://www16.agecheck.example/app-age-api/stg/app-age-api.json"
        else "https://www16.agecheck.example/app-age-api/prod/app-age-api.json")
    /**
     * An injected api takes precedence, then an injected Retrofit, then the one from
     * RetrofitProvider.
     */
    private val config = api ?: (retrofit ?: RetrofitProvider.provideRetrofit()).create(ConfigApi::class.java)

    override suspend fun fetchAgeConfig(): AgeConfig {
        return try {
            config.fetchAgeConfig(path).toAgeConfig()
        } catch (_: Exception) {
            // Any failure, including one raised inside toAgeConfig, yields a fixed fallback with
            // age 18 and an empty map.
            AgeConfig(18, false, false, emptyMap())
        }
    }

    override suspend fun fetchFakeAgeSignalData(): Pair<AgeSignalData, Int?> {
        return try {
            config.fetchFakeAgeSignal().toAgeSignalData()
        } catch (e: Exception) {
            // Unknown host and HTTP errors get code -3, which FailureHandler in AgeSignalProvider
            // treats as Error. Other failures carry null.
            return Pair(
                AgeSignalData(0),
                if (e is UnknownHostException || e is HttpException) { -3 } else { null }, // network failure code
            )
        }
    }
}
