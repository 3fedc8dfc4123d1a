/*
 * Builds the Retrofit client for podcast requests. It creates an OkHttp client with a 10 MB disk
 * cache in the app cache directory, configured through OKCacheControl with a seven-day setting and
 * an online check from NetworkUtil. The client converts replies with Gson and uses the podcast
 * base host.
 */
package com.valnedor.sg.obveren.PodcastRepo;

import app.config.ApiHosts;

import android.content.Context;

import com.valnedor.sg.obveren.BuildConfig;
import com.valnedor.sg.obveren.ui.utils.NetworkUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PodcastApi {

    /**
     * Shared across calls: the first getClient sets it, and every later call returns it unchanged,
     * so it keeps the first Context's cache directory.
     */
    private static Retrofit retrofitBAse = null;

    public static Retrofit getClient(Context context) {
        // cache
        int cacheSize = 10 * 1024 * 1024; // 10 MB
        Cache cache = new Cache(context.getCacheDir(), cacheSize);

        OKCacheControl.NetworkMonitor monitor = () -> {
            return NetworkUtil.isOnline(context);
        };

        OkHttpClient okHttpClient = OKCacheControl.on(new OkHttpClient.Builder())
                .overrideServerCachePolicy(7, TimeUnit.DAYS)
                .forceCacheWhenOffline(monitor)
                .apply()
                .cache(cache)
                .build();

        // Only the first call uses the client built above; later calls still build a client and
        // cache but return the stored instance.
        if (retrofitBAse == null) {
            retrofitBAse = new retrofit2.Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(ApiHosts.url(BuildConfig.PODCAST_BASE_URL))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return retrofitBAse;
    }

}
