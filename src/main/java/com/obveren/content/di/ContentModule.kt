/*
 * Wires the app's HTTP stack for dependency injection: Gson instances, OkHttp clients with shared
 * interceptors, one Retrofit per host, and the Retrofit-generated service interfaces built from
 * them. Qualifier annotations pick the variant each consumer gets. Most services come from the
 * @Core Retrofit, which uses the @Core Gson and @Core OkHttpClient. StoryService and one
 * LandingService go through the @CoreCache client, which adds a disk cache plus offline and online
 * cache-control interceptors. Analytics uses the unqualified builders and Gson, and only the cache
 * client is scoped as a singleton, so every other provider runs again on each injection.
 */
package com.obveren.content.di

import app.config.ApiHosts
import android.content.Context
import android.text.TextUtils
import app.ui.NetworkMonitor2
import app.ui.isTablet
import app.ui.addInterceptors
import com.obveren.analytics.api360.Api360UidService
import com.obveren.content.model.analytics.AnalyticsSelriTia
import com.obveren.content.model.analytics.AnalyticsPhotoGallery
import com.obveren.content.model.analytics.AnalyticsPodcast
import com.obveren.content.model.analytics.AnalyticsThumbnailPhoto
import com.obveren.content.model.analytics.AnalyticsVideo
import com.obveren.content.network.AnalyticsService
import com.obveren.content.network.BeritaEntityService
import com.obveren.content.network.BreakingNewsService
import com.obveren.content.network.FilterService
import com.obveren.content.network.LandingService
import com.obveren.content.network.LiveEventService
import com.obveren.content.network.MenuService
import com.obveren.content.network.PreBidService
import com.obveren.content.network.RecommendationService
import com.obveren.content.network.StoryService
import com.obveren.content.network.TopicLandingService
import com.obveren.content.network.TrackService
import com.obveren.content.network.TrendingTopicsService
import com.obveren.content.network.VideoService
import com.obveren.content.network.deserializer.AnalyticsSelriTiaDeserializer
import com.obveren.content.network.deserializer.AnalyticsPhotoGalleryDeserializer
import com.obveren.content.network.deserializer.AnalyticsPodcastDeserializer
import com.obveren.content.network.deserializer.AnalyticsThumbnailDeserializer
import com.obveren.content.network.deserializer.AnalyticsVideoDeserializer
import com.obveren.content.network.deserializer.InvalidParserTypeAdapterFactory
import com.obveren.di.DynamicTimeOutInterceptor
import com.obveren.search.response.StringListDeserializer
import com.obveren.settings.network.DeepLinkService
import com.obveren.settings.network.NotificationCategoryService
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import com.obveren.search.response.StringList
import app.logging.Logger2
import okhttp3.Cache
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object ContentModule {

    /**
     * Header names and value shared by the common, offline and online interceptors, so all three
     * send the same Accept and Content-Type.
     */
    private const val Accept = "Accept"
    private const val ContentType = "Content-Type"
    private const val ContentTypeValue = "application/json"

    @Provides
    @Core
    fun providesCoreRetrofit(@Core gson: Gson, @Core okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(ApiHosts.url("https://content.example"))
            .build()
    }

    @Provides
    @SDKConfig
    fun providesSDKConfig(@Core gson: Gson, @Core okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(ApiHosts.url("https://config.example"))
            .build()
    }

    @Provides
    @CoreCache
    fun providesCoreCacheRetrofit(@Core gson: Gson, @CoreCache cacheOkHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .client(cacheOkHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(ApiHosts.url("https://content.example"))
            .build()
    }

    @Provides
    @Ads
    fun providesAdsRetrofit(@Core gson: Gson, @Core okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(ApiHosts.url("https://contextual.example"))
            .build()
    }

    /**
     * StoryService is built on the cached Retrofit, so article loads can be answered from cached
     * copies when the network monitor reports no connection.
     */
    @Provides
    fun providesArticleService(@CoreCache retrofit: Retrofit): StoryService {
        return retrofit.create(StoryService::class.java)
    }

    @Provides
    fun providesLiveEventService(@LiveEvent retrofit: Retrofit): LiveEventService {
        return retrofit.create(LiveEventService::class.java)
    }

    @Provides
    fun providesTrendingTopicsService(@Core retrofit: Retrofit): TrendingTopicsService {
        return retrofit.create(TrendingTopicsService::class.java)
    }

    @Provides
    fun providesFiltersService(@Core retrofit: Retrofit): FilterService{
        return retrofit.create(FilterService::class.java)
    }

    @Provides
    fun providesPreBidService(@PrebidRetrofit retrofit: Retrofit): PreBidService{
        return retrofit.create(PreBidService::class.java)
    }

    @Provides
    fun providesUidService(@Uid retrofit: Retrofit): Api360UidService {
        return retrofit.create(Api360UidService::class.java)
    }

    /**
     * This service's Retrofit is built from the unqualified builders. Its responses are therefore
     * parsed with the Gson that registers the analytics deserializers, and its calls use
     * 120-second timeouts.
     */
    @Provides
    fun provideAnalyticsService(@AnalyticsRetrofit retrofit: Retrofit): AnalyticsService {
        return retrofit.create(AnalyticsService::class.java)
    }

    @Provides
    fun providesBeritaEntityService(@Core retrofit: Retrofit): BeritaEntityService {
        return retrofit.create(BeritaEntityService::class.java)
    }

    @Provides
    fun providesTrackService(@Core retrofit: Retrofit): TrackService {
        return retrofit.create(TrackService::class.java)
    }

    @Provides
    fun providesBreakingNewsService(@Core retrofit: Retrofit): BreakingNewsService {
        return retrofit.create(BreakingNewsService::class.java)
    }

    @Provides
    fun providesRecommendationServices(@Recommendation retrofit: Retrofit): RecommendationService {
        return retrofit.create(RecommendationService::class.java)
    }

    @Provides
    fun providesMenuService(@Core retrofit: Retrofit): MenuService {
        return retrofit.create(MenuService::class.java)
    }

    @Provides
    fun providesTopicLandingService(@Core retrofit: Retrofit): TopicLandingService {
        return retrofit.create(TopicLandingService::class.java)
    }

    @Provides
    fun providesVideoService(@Core retrofit: Retrofit): VideoService {
        return retrofit.create(VideoService::class.java)
    }

    /**
     * Unqualified Retrofit.Builder preloaded with the unqualified Gson; the analytics Retrofit
     * consumes it and adds its own client and base URL. The provider is unscoped, so each
     * injection gets a new builder and setting a client on it affects only that consumer.
     */
    @Provides
    fun provideRetrofitBuilder(gson: Gson): Retrofit.Builder {
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
    }

    /**
     * Sets shared headers on every request of the clients that install it. User-Agent goes through
     * header(), which replaces any existing value. Accept and Content-Type go through addHeader(),
     * which appends a second value if a service already set one.
     */
    @Provides
    @CommonInterceptor
    fun provideCommonInterceptor(): Interceptor {
        return Interceptor { chain ->
            val request: Request.Builder = chain.request()
                .newBuilder()
                .header("User-Agent", "Berita-mobileapp-Android/2.3.9-105")
                .addHeader(Accept, "*/*")
                .addHeader(ContentType, ContentTypeValue)
            try {
                return@Interceptor chain.proceed(request.build())
            } catch (e: Exception) {
                // Any failure from the rest of the chain, runtime exceptions included, is rethrown
                // as IOException with only the message, so Retrofit callers see it as an I/O error
                // and the original exception is not attached as its cause.
                throw IOException(e.message)
            }
        }
    }
    /**
     * Application interceptor for the cached client. While NetworkMonitor2 reports a disconnect,
     * it forces the request to be answered from the cache. When connected, the request passes
     * through unchanged.
     */
    @Provides
    @OfflineInterceptor
    fun provideOfflineInterceptor(): Interceptor {
        return Interceptor { chain ->
            var request: Request = chain.request()
            if (NetworkMonitor2.instance.isDisconnected()) {
                // 60 * 60 * 24 = 86,400 seconds, so cached entries up to one day past expiry are
                // accepted. With only-if-cached, OkHttp returns a 504 response instead of going to
                // the network when nothing usable is cached.
                val maxStale = 60 * 60 * 24
                // The rebuilt request replaces the original and proceeds down the chain.
                request = request.newBuilder()
                    .header("User-Agent", "Berita-mobileapp-Android/2.3.9-105")
                    .addHeader(Accept, "*/*")
                    .addHeader(ContentType, ContentTypeValue)
                    .header(
                        "Cache-Control",
                        "public, only-if-cached, max-stale=$maxStale"
                    )
                    .removeHeader("Pragma")
                    .build()
            }
            // Proceeds with either the original or the rebuilt request. The disconnect flag is
            // read once per call, at the moment the call reaches this interceptor.
            chain.proceed(request)
        }
    }

    /**
     * Lets a service set per-request timeouts in milliseconds through CONNECT_TIMEOUT,
     * READ_TIMEOUT and WRITE_TIMEOUT headers. Each header is read, applied to the rest of the
     * chain and stripped before the request leaves the client.
     */
    @Provides
    @DynamicTimeOutInterceptor
    fun provideDynamicTimeOutInterceptor(): Interceptor {
        return Interceptor { chain ->
            val request: Request = chain.request()
            // Starts from the client's own timeouts, so a missing header keeps them; for the @Core
            // client that means 15,000 ms connect and read.
            var connectTimeoutMillis = chain.connectTimeoutMillis()
            var readTimeoutMillis = chain.readTimeoutMillis()
            var writeTimeoutMillis = chain.writeTimeoutMillis()
            val connectTimeoutHeader = request.header("CONNECT_TIMEOUT")
            val readTimeoutHeader = request.header("READ_TIMEOUT")
            val writeTimeoutHeader = request.header("WRITE_TIMEOUT")
            // A present header replaces the timeout. For example, READ_TIMEOUT: 5000 gives 5000
            // ms, while a non-numeric value such as 5s fails toIntOrNull and falls back to 3000
            // ms, not to the client default.
            if (!TextUtils.isEmpty(connectTimeoutHeader)) {
                val integer = connectTimeoutHeader?.toIntOrNull()
                connectTimeoutMillis = integer ?: 3000 // Set a default value
            }
            if (!TextUtils.isEmpty(readTimeoutHeader)) {
                val integer = readTimeoutHeader?.toIntOrNull()
                readTimeoutMillis = integer ?: 3000 // Set a default value
            }
            if (!TextUtils.isEmpty(writeTimeoutHeader)) {
                val integer = writeTimeoutHeader?.toIntOrNull()
                writeTimeoutMillis = integer ?: 3000 // Set a default value
            }
            // The timeout headers are removed from the forwarded request so they are not sent to
            // the server; the emptiness test is repeated on the original request.
            val builder = request.newBuilder()
            if (!TextUtils.isEmpty(request.header("CONNECT_TIMEOUT"))) {
                builder.removeHeader("CONNECT_TIMEOUT")
            }
            if (!TextUtils.isEmpty(request.header("READ_TIMEOUT"))) {
                builder.removeHeader("READ_TIMEOUT")
            }
            if (!TextUtils.isEmpty(request.header("WRITE_TIMEOUT"))) {
                builder.removeHeader("WRITE_TIMEOUT")
            }
            // withConnectTimeout and its siblings return a new chain, so the overrides apply only
            // to the rest of this call and not to the client or other calls.
            try {
                return@Interceptor chain.withConnectTimeout(
                    connectTimeoutMillis,
                    TimeUnit.MILLISECONDS
                )
                    .withReadTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS)
                    .withWriteTimeout(writeTimeoutMillis, TimeUnit.MILLISECONDS)
                    .proceed(builder.build())
            } catch (e: Exception) {
                // As in the common interceptor, failures surface as IOException carrying only the
                // message.
                throw IOException(e.message)
            }
        }
    }

    /**
     * Installed as a network interceptor on the cached client. It therefore runs only when a
     * request actually reaches the network, and its rewritten response is what the cache stores.
     */
    @Provides
    @OnlineInterceptor
    fun provideOnlineInterceptor(): Interceptor {
        return Interceptor { chain ->
            var request: Request = chain.request()
            request = request.newBuilder()
                .header("User-Agent", "Berita-mobileapp-Android/2.3.9-105")
                .addHeader(Accept, "*/*")
                .addHeader(ContentType, ContentTypeValue)
                .build()
            val response: Response = chain.proceed(request)
            with(response.newBuilder()) {
                header(
                    "Cache-Control",
                    "public, max-age=${60}"
                )
                removeHeader("Pragma")
                build()
            }
        }
    }

    @Provides
    @Core
    fun providesOkHttpClient(
        @Core interceptors: Set<@JvmSuppressWildcards Interceptor>,
        @CommonInterceptor commonInterceptor: Interceptor,
        @DynamicTimeOutInterceptor dynamicTimeOutInterceptor: Interceptor,
        loggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .connectionPool(ConnectionPool(0, 5, TimeUnit.MINUTES))
            .protocols(listOf(Protocol.HTTP_1_1))
            .addInterceptors(interceptors)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(commonInterceptor)
            .addInterceptor(dynamicTimeOutInterceptor)
            .pingInterval(3, TimeUnit.SECONDS)
            .build()

    @Provides
    @Recommendation
    fun providesRecommendationRetrofit(
        @Core gson: Gson,
        @Core okHttpClient: OkHttpClient
    ): Retrofit {
        return Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(ApiHosts.url("https://recommend.example/"))
            .build()
    }

    /**
     * Retrofit for the uid host, consumed by Api360UidService.
     */
    @Provides
    @Uid
    fun providesUidRetrofit(@Core gson: Gson, @Core okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(ApiHosts.url("https://uid.example/"))
            .build()
    }

    @Provides
    @PrebidRetrofit
    fun providePreBidRetrofit(@Core gson: Gson, @Core okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(ApiHosts.url("https://config.example/"))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    /**
     * The base URL is passed through ApiHosts.url like every other host here.
     */
    @Provides
    @LiveEvent
    fun providesLiveEventRetrofit(@Core gson: Gson, @Core okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(ApiHosts.url("https://update.24liveplus.com/"))
            .build()
    }

    @Provides
    @AnalyticsRetrofit
    fun provideArticleAnalyticsRetrofit(
        httpClientBuilder: OkHttpClient.Builder,
        retrofitBuilder: Retrofit.Builder
    ): Retrofit {
        httpClientBuilder.addInterceptor(HttpLoggingInterceptor())
        return retrofitBuilder.client(httpClientBuilder.build())
            .baseUrl(ApiHosts.url("https://datahub.example/app/analytics/"))
            .build()
    }

    @Provides
    @SDKConfig
    fun providesSDKConfigLandingService(@SDKConfig retrofit: Retrofit): LandingService {
        return retrofit.create(LandingService::class.java)
    }

    @Provides
    fun providesLandingService(@Core retrofit: Retrofit): LandingService {
        return retrofit.create(LandingService::class.java)
    }

    /**
     * Unqualified Gson, reaching the analytics Retrofit through provideRetrofitBuilder. Lenient
     * strictness tolerates malformed JSON such as unquoted names. The analytics model types each
     * get a dedicated deserializer alongside the invalid-parser factory.
     */
    @Provides
    fun provideGson(): Gson {
        return GsonBuilder()
            .setStrictness(Strictness.LENIENT)
            .registerTypeAdapterFactory(InvalidParserTypeAdapterFactory())
            .registerTypeAdapter(AnalyticsThumbnailPhoto::class.java, AnalyticsThumbnailDeserializer())
            .registerTypeAdapter(AnalyticsPhotoGallery::class.java, AnalyticsPhotoGalleryDeserializer())
            .registerTypeAdapter(AnalyticsVideo::class.java, AnalyticsVideoDeserializer())
            .registerTypeAdapter(AnalyticsPodcast::class.java, AnalyticsPodcastDeserializer())
            .registerTypeAdapter(AnalyticsSelriTia::class.java, AnalyticsSelriTiaDeserializer())
            .create()
    }

    @Provides
    @Core
    fun providesGson(): Gson {
        return GsonBuilder()
            .setStrictness(Strictness.LENIENT)
            .registerTypeAdapterFactory(InvalidParserTypeAdapterFactory())
            .registerTypeAdapter(StringList::class.java, StringListDeserializer())
            .create()
    }

    @Provides
    @CoreCache
    fun providesCacheLandingService(@CoreCache retrofit: Retrofit): LandingService {
        return retrofit.create(LandingService::class.java)
    }

    @Provides
    fun providesNotificationCategoryService(@Core retrofit: Retrofit): NotificationCategoryService {
        return retrofit.create(NotificationCategoryService::class.java)
    }

    @Provides
    fun providesDeepLinkService(@Core retrofit: Retrofit): DeepLinkService {
        return retrofit.create(DeepLinkService::class.java)
    }

    /**
     * Logs headers and full bodies for every call that passes through it, prefixing each line with
     * a fixed tag before handing it to Logger2.
     */
    @Provides
    fun provideLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor { Logger2.log("berita$it") }
            .apply { level = HttpLoggingInterceptor.Level.BODY }

    /**
     * Unscoped, so each injection gets a new builder with 120-second connect and read timeouts,
     * logging before common headers, and OkHttp's default connection pool and protocols.
     */
    @Provides
    fun provideOkHttpClientBuilder(
        loggingInterceptor: HttpLoggingInterceptor,
        @CommonInterceptor commonInterceptor: Interceptor,
    ): OkHttpClient.Builder =
        OkHttpClient.Builder()
            .connectTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(commonInterceptor)
            .pingInterval(3, TimeUnit.SECONDS)

    @Provides
    @Singleton
    @CoreCache
    fun providesCacheOkHttpClient(
        @Core interceptors: Set<@JvmSuppressWildcards Interceptor>,
        @CommonInterceptor commonInterceptor: Interceptor,
        @DynamicTimeOutInterceptor dynamicTimeOutInterceptor: Interceptor,
        loggingInterceptor: HttpLoggingInterceptor,
        context: Context
    ): OkHttpClient {
        // Tablets get 1L and other devices 20L, in megabytes once multiplied below.
        val cacheSize = if (isTablet(context)) 1L else 20L
        // 1 * 1024 * 1024 = 1,048,576 bytes on tablets; 20 * 1024 * 1024 = 20,971,520 bytes
        // otherwise.
        val cache = Cache(context.cacheDir, cacheSize * 1024 * 1024)
        // Same base setup as the @Core client, but logging now follows the common and timeout
        // interceptors, so logged requests show the common headers without the timeout ones. The
        // offline interceptor runs after logging, so its Cache-Control is not logged. The online
        // interceptor sits after the cache as a network interceptor.
        return OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .connectionPool(ConnectionPool(0, 5, TimeUnit.MINUTES))
            .protocols(listOf(Protocol.HTTP_1_1))
            .addInterceptors(interceptors)
            .addInterceptor(commonInterceptor)
            .addInterceptor(dynamicTimeOutInterceptor)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(provideOfflineInterceptor())
            .addNetworkInterceptor(provideOnlineInterceptor())
            .cache(cache)
            .build()
    }
}
