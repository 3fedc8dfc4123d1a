package com.valnedor.sg.obveren.PodcastRepo;

import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Cache rules for an OkHttp client: keep responses for a set time whatever the server says
 * (overrideServerCachePolicy), and answer from the cache only while the device is offline
 * (forceCacheWhenOffline). on(builder)...apply() adds them to the builder.
 */
public class OKCacheControl {

    /** Tells whether the device is online now. */
    public interface NetworkMonitor {
        boolean isOnline();
    }

    private final OkHttpClient.Builder builder;
    private long maxAgeSeconds = -1;
    private NetworkMonitor monitor;

    private OKCacheControl(OkHttpClient.Builder builder) {
        this.builder = builder;
    }

    public static OKCacheControl on(OkHttpClient.Builder builder) {
        return new OKCacheControl(builder);
    }

    public OKCacheControl overrideServerCachePolicy(int time, TimeUnit unit) {
        this.maxAgeSeconds = unit.toSeconds(time);
        return this;
    }

    public OKCacheControl forceCacheWhenOffline(NetworkMonitor monitor) {
        this.monitor = monitor;
        return this;
    }

    public OkHttpClient.Builder apply() {
        if (maxAgeSeconds >= 0) {
            final long maxAge = maxAgeSeconds;
            builder.addNetworkInterceptor(chain -> {
                Response response = chain.proceed(chain.request());
                return response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .build();
            });
        }
        if (monitor != null) {
            final NetworkMonitor networkMonitor = monitor;
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                if (!networkMonitor.isOnline())
                    request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                return chain.proceed(request);
            });
        }
        return builder;
    }
}
