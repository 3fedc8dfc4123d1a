/*
 * Builds media3 data sources that read through an on-disk SimpleCache named by cacheName under the
 * app's cache directory and fetch misses over HTTP. The cache is made on the first
 * createDataSource call. Every later source from the same factory shares it until releaseCache,
 * and the next call after that opens a new one. The companion builders form the folder name from
 * an id and the source URL, so each id and URL pair gets its own cache.
 */
package playback

import android.content.Context
import androidx.media3.common.util.Util
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import com.obveren.content.model.Media
import com.obveren.model.MediaPlaybackInfo
import java.io.File

class CacheDataSourceFactory(private val cacheName: String, private val context: Context) :
    DataSource.Factory {

    /**
     * Null until the first createDataSource and again after releaseCache.
     */
    private var cache: SimpleCache? = null
    private val upstreamFactory: DefaultHttpDataSource.Factory;

    init {
        val userAgent = Util.getUserAgent(context, "SUBUH")
        upstreamFactory = DefaultHttpDataSource.Factory().setUserAgent(userAgent)
    }

    companion object {

        fun createForMedia(media: Media, context: Context): CacheDataSourceFactory {
            // For media id 7 the folder is cacheDir/media/7_ followed by the source URL text.
            return CacheDataSourceFactory("media/" + media.id + "_" + media.sourceUrl, context)
        }

        fun createForPodcast(
            mediaPlaybackInfo: MediaPlaybackInfo,
            context: Context
        ): CacheDataSourceFactory {
            return CacheDataSourceFactory(
                "podcast/" + mediaPlaybackInfo.playbackId + "_" + mediaPlaybackInfo.sourceUrl,
                context
            )
        }
    }

    override fun createDataSource(): DataSource {
        // 100 * 1024 * 1024 = 104,857,600 bytes is the LRU size limit. A new evictor is built on
        // each call but is only used when the cache is created.
        val evictor = LeastRecentlyUsedCacheEvictor((100 * 1024 * 1024).toLong())
        if (cache == null) {
            cache = SimpleCache(
                File(context.cacheDir, cacheName),
                evictor,
                StandaloneDatabaseProvider(context)
            )
        }
        // Reads come from the cache first, with HTTP upstream on a miss. Fetched data is written
        // in fragments of at most 5 MiB. A read waits while another reader holds the same content,
        // and it switches to upstream if the cache fails.
        return CacheDataSource(
            cache!!,
            upstreamFactory.createDataSource(),
            FileDataSource(),
            CacheDataSink(cache!!, (5 * 1024 * 1024).toLong()),
            CacheDataSource.FLAG_BLOCK_ON_CACHE or CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
            null
        )
    }

    /**
     * Media3 allows one open SimpleCache per folder, so a cache must be released before another
     * instance opens the same folder.
     */
    fun releaseCache() {
        cache?.release()
        cache = null
    }
}
