/*
 * ArticleRepository loads one article for display as a cold Flow of Resource states. When offline,
 * it serves the Room copy. When online, it fetches the story and either emits a MicroSite or
 * parses the response on the IO dispatcher into shared mutable lists. Outbrain and related-article
 * widget results are then appended to those lists. The lists are mapped to ArticleDetails,
 * emitted, and then persisted. The loader fills the lists, the fetches append to them, the mapper
 * reads them and the saver writes them, in that order. It also exposes a one-item paging preview
 * and records article analytics.
 */
package com.obveren.content.repository

import android.content.SharedPreferences
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.obveren.analytics.AnalyticsManager
import com.obveren.analytics.domain.toArticleEvent
import com.obveren.app_config.AppConfig
import com.obveren.content.db.RoomTransactionExecutor
import com.obveren.content.db.dao.StoryDao
import com.obveren.content.db.entity.AuthorEntity
import com.obveren.content.db.entity.CategoryEntity
import com.obveren.content.db.entity.CiaWidgetEntity
import com.obveren.content.db.entity.OutBrainEntity
import com.obveren.content.db.entity.RelatedArticleEntity
import com.obveren.content.db.entity.SocialAccountEntity
import com.obveren.content.db.entity.StoryEntity
import com.obveren.content.db.entity.TopicEntity
import com.obveren.content.db.partial_entity.StoryAdditionalDetailsEntity
import com.obveren.content.di.Core
import com.obveren.content.exception.BeritaNetworkException
import com.obveren.content.exception.PageNotFoundException
import com.obveren.content.mapper.ArticleMapper
import com.obveren.content.mapper.getStoryWithDetailEntity
import com.obveren.content.mapper.toCiaWidgetEntity
import com.obveren.content.mapper.toOutBrainEntity
import com.obveren.content.mapper.toRelatedArticleEntity
import com.obveren.content.mapper.toStoryEntity
import com.obveren.content.model.Article
import com.obveren.content.model.ArticleDetails
import com.obveren.content.model.MicroSite
import com.obveren.content.network.RecommendationService
import com.obveren.content.network.StoryService
import com.obveren.content.network.request.CiaWidgetRequest
import com.obveren.content.network.response.ArticleResponse
import com.obveren.content.network.response.SDKConfigType
import com.obveren.content.paging.ArticlePagingSource
import com.obveren.di.App
import com.obveren.model.Resource
import com.obveren.util.isSdkEnabledInPrefs
import com.google.gson.Gson
import com.outbrain.OBSDK.Entities.OBRecommendationsResponse
import com.outbrain.OBSDK.Outbrain
import com.outbrain.OBSDK.FetchRecommendations.OBRequest
import com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import app.ui.NetworkMonitor2
import timber.log.Timber

/**
 * storyService, gson and meIdProvider go to DetailsRepository and are used from there. The mapper,
 * DAO and executor are internal rather than private, so module code handed this instance can reach
 * them.
 */
class ArticleRepository(
    internal val articleMapper: ArticleMapper,
    storyService: StoryService,
    private val recommendationService: RecommendationService,
    internal val storyDao: StoryDao,
    @Core internal val executor: RoomTransactionExecutor,
    @Core gson: Gson,
    private val appConfig: AppConfig,
    meIdProvider: javax.inject.Provider<String>,
    private val analyticsManagerImpl: AnalyticsManager,
    @App private val sharedPreferences: SharedPreferences
) : DetailsRepository(
    storyService,
    gson,
    meIdProvider
) {

    /**
     * Matches a paragraph holding only an img tag whose src, in single or double quotes, starts
     * with the literal text image/jpeg;base64. Group 1 captures the rest of the src up to the
     * closing quote.
     */
    private val imgRegex: String = "<p><img[^>]+src\\s*=\\s*['\"]image/jpeg;base64([^'\"]+)['\"][^>]*/></p>"

    /**
     * Compiled once per repository instance from imgRegex.
     */
    val pattern = Pattern.compile(imgRegex)

    /**
     * Turns Outbrain's callback into a suspend call: the coroutine resumes once, with the response
     * on success or null on failure. suspendCoroutine is not cancellable, so the caller stays
     * suspended until one of the callbacks fires.
     */
    private suspend fun fetchOutBrainContent(
        id: String,
        isTablet: Boolean
    ): OBRecommendationsResponse? {
        return suspendCoroutine { continuation ->
            val callback = object : RecommendationsListener {
                override fun onOutbrainRecommendationsSuccess(recommendations: OBRecommendationsResponse?) {
                    continuation.resume(recommendations)
                }

                override fun onOutbrainRecommendationsFailure(ex: Exception?) {
                    continuation.resume(null)
                }
            }
            Outbrain.fetchRecommendations(
                OBRequest(id, "SDK_5"),
                callback,
            )
        }
    }

    /**
     * Returns an empty list without calling Outbrain when the URL is null or empty, or when the
     * Outbrain SDK is disabled in preferences. A thrown exception also yields an empty list. A
     * null response makes the chain return null, which getArticle turns into empty. Example: three
     * recommendations, one mapping to null, give two entities.
     */
    private suspend fun fetchOutBrains(url: String?, isTablet: Boolean): List<OutBrainEntity>? {
        if (url.isNullOrEmpty() || !sharedPreferences.isSdkEnabledInPrefs(
                SDKConfigType.OUTBRAIN,
                gson
            )
        ) return emptyList()
        return runCatching { fetchOutBrainContent(url, isTablet)?.all?.mapNotNull { it.toOutBrainEntity(gson) } }
            .getOrElse { emptyList() }
    }

    /**
     * Sends one request per widget id, in order, and tags each item with its widget id. The result
     * is all or nothing: with ids [a, b], if b's request throws, a's items are dropped too and an
     * empty list is returned.
     */
    private suspend fun fetchRelatedArticles(
        widgetIds: List<String>?,
        url: String?,
        storyId: String?
    ): List<RelatedArticleEntity> {
        if (widgetIds.isNullOrEmpty()) return emptyList()
        val result = mutableListOf<RelatedArticleEntity>()
        runCatching {
            for (widgetId in widgetIds) {
                val context = CiaWidgetRequest.WidgetContext(
                    meid = meIdProvider.get(),
                    site = "berita",
                    url = url.orEmpty(),
                    contentId = storyId,
                )
                val reqBody = CiaWidgetRequest(
                    id = widgetId,
                    context = context
                )
                val response = recommendationService.loadWidget(
                    "CIA_WIDGET_API_KEY",
                    reqBody
                )
                result.addAll(response.data.items.map { it.toRelatedArticleEntity(widgetId) })
            }
        }
            .getOrElse { return emptyList() }
        return result
    }

    /**
     * Fetches all ids in a single batch call. Any failure yields an empty list, and responses that
     * map to null are left out.
     */
    internal suspend fun fetchRelatedStories(ids: List<String>?): List<StoryEntity> {
        if (ids.isNullOrEmpty()) return emptyList()
        return runCatching { storyService.getStories(ids).mapNotNull { it.toStoryEntity() } }
            .getOrDefault(emptyList())
    }

    /**
     * Only a non-null token is saved, so a response without one leaves the stored token untouched.
     */
    private suspend fun saveLiveEventToken(response: ArticleResponse) {
        response.selriTiaToken?.let { appConfig.saveSelriTiaToken(it) }
    }

    /**
     * Each page holds one article. The factory builds a fresh ArticlePagingSource whenever the
     * Pager needs one, for example after invalidation.
     */
    fun fetchPreviewArticle(storyId: String): Flow<PagingData<Article>> {
        return Pager(
            config = PagingConfig(
                pageSize = 1,
                enablePlaceholders = true
            ),
            pagingSourceFactory = {
                ArticlePagingSource(storyId, gson, articleMapper, storyService, storyDao)
            }
        ).flow
    }

    /**
     * Cold flow: every collection repeats the whole network, parse and save sequence.
     */
    fun getArticle(
        id: String,
        contentOrigin: String?,
        brandString: String,
        isTablet: Boolean
    ): Flow<Resource<ArticleDetails>> {
        return flow {
            // May be replaced with the server-side id below. The catch block still reads the cache
            // with the original id.
            var storyId = id
            try {
                emit(Resource.loading(null))
                // Offline: the cached story, or null if none, is emitted once with an error and
                // the flow ends without observing the database.
                if (NetworkMonitor2.instance.isDisconnected()) {
                    emit(
                        Resource.error(
                            BeritaNetworkException("Internet is not available!"),
                            storyDao.getFullStory(storyId)
                                ?.let { articleMapper.map(it, emptyList()) }
                        )
                    )
                    return@flow
                }
                // A non-null contentOrigin selects the data-source endpoint. Only the first
                // element of the returned list is used.
                var response = if (contentOrigin == null) {
                    storyService.getArticle(storyId)
                } else {
                    storyService.getArticleDataSource(storyId)
                }.firstOrNull()
                // An empty or missing result throws, and the catch block turns that into an error
                // backed by cached data.
                response ?: throw PageNotFoundException()
                // Runs before the microsite check, so microsite responses also store the token.
                saveLiveEventToken(response)
                val categories = mutableListOf<CategoryEntity>()
                val authors = mutableListOf<AuthorEntity>()
                val topics = mutableListOf<TopicEntity>()
                val socialAccounts = mutableListOf<SocialAccountEntity>()
                val relatedArticles = mutableListOf<RelatedArticleEntity>()
                val outBrains = mutableListOf<OutBrainEntity>()
                val ciaWidgets = mutableListOf<CiaWidgetEntity>()
                val stories = mutableListOf<StoryEntity>()
                // A mutable holder the loader can fill. The !! later assumes it did; a null there
                // throws into the catch block.
                val additionalDetails = Ref.ObjectRef<StoryAdditionalDetailsEntity?>()
                if (contentOrigin != null) {
                    // Precedence is nid, then tid, then uuid. Example: nid null and tid "42" give
                    // storyId "42". All three null throws.
                    storyId = (response.nid
                        ?: response.tid
                        ?: response.uuid)!!
                }
                // Microsites use only the body of the first content with bundle "text". They are
                // neither persisted nor given recommendations.
                if (response.microSite == true) {
                    val bodyText =
                        response.contents?.find { it?.bundle == "text" }?.body
                    emit(
                        Resource.success(
                            MicroSite(
                                storyId,
                                response.uuid,
                                bodyText.orEmpty(),
                                response.url
                            )
                        )
                    )
                    return@flow
                }
                // parse the story details on the IO dispatcher
                withContext(Dispatchers.IO) {
                    // Receives the withContext scope, so any work it launches there finishes
                    // before the recommendation steps start.
                    ArticleDetailsLoader(
                        this@ArticleRepository,
                        response,
                        stories,
                        authors,
                        socialAccounts,
                        categories,
                        topics,
                        additionalDetails,
                    ).load(this)
                }
                // Connect and fetch recommendations
                val ciaWidgetComponents = response.componentResponses
                    ?.filter { it.type == "cia_widget" }
                // Only cia_widget components with a non-null mobileWidgetId produce
                // related-article requests. Every cia_widget component is still offered to
                // toCiaWidgetEntity.
                val ciaWidgetIds = ciaWidgetComponents
                    ?.mapNotNull { it.mobileWidgetId }

                val url = response.url
                // Outbrain, then related widgets, run one after the other. Each one's failure
                // collapses to an empty list without stopping the article.
                outBrains.addAll(fetchOutBrains(url, isTablet).orEmpty())
                relatedArticles.addAll(fetchRelatedArticles(ciaWidgetIds, url, storyId))
                ciaWidgets.addAll(ciaWidgetComponents?.mapNotNull { it.toCiaWidgetEntity() }.orEmpty())
                // Post the mapped story
                val storyWithDetailEntity = additionalDetails.element!!.getStoryWithDetailEntity(
                    categories, topics, authors, socialAccounts, relatedArticles, ciaWidgets, outBrains
                )
                // Emitted before saving, so the screen gets fresh data even if persistence is
                // slow. If saving then throws, the catch block follows this success with error
                // results.
                emit(
                    Resource.success(
                        articleMapper.map(
                            storyWithDetailEntity,
                            stories,
                            response
                        )
                    )
                )
                // Save the new data
                withContext(Dispatchers.IO) {
                    ArticleDetailsSaver(
                        this@ArticleRepository,
                        additionalDetails,
                        categories,
                        topics,
                        authors,
                        socialAccounts,
                        relatedArticles,
                        ciaWidgets,
                        outBrains,
                        stories,
                    ).save()
                }
            } catch (e: Throwable) {
                // Cancellation is neither logged nor turned into an error result.
                if (e !is CancellationException) {
                    Timber.e(e)
                    // Keeps observing the stored story by the original id, so the flow does not
                    // complete. Each database change emits another error carrying the latest
                    // cached copy, or null.
                    emitAll(storyDao.getFullStoryFlow(id).map { storyEntity ->
                        Resource.error(
                            e,
                            storyEntity?.let { articleMapper.map(it, emptyList()) }
                        )
                    })
                }
            }
        }
    }

    /**
     * Last keywords returned by a successful trackArticleScreen call. Shared by every call on this
     * instance.
     */
    private var cmKeywords: String? = null

    /**
     * trackArticle - Tracks the article screen and keeps the returned keywords.
     * @param article: Article
     * @param contentOrigin: String
     * @return String?: the last known keywords
     */
    suspend fun trackArticle(article: Article?, contentOrigin: String?): String? {
        // A null article fails at !! like any tracking error, and the previous keywords, possibly
        // null, are returned unchanged.
        try {
            cmKeywords = analyticsManagerImpl.trackArticleScreen(article!!.toArticleEvent())
        } catch (ex: Exception) {
            return cmKeywords
        }
        return cmKeywords
    }
}
