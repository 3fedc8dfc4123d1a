/*
 * Builds the sections of a short-form story screen from a landing page, and keeps a few
 * short-article flags and a counter in SharedPreferences. fetchLandingPage reads the landing
 * layout and turns each component into a placeholder section. It then runs fetchStories for every
 * placeholder at once on the IO dispatcher and collects the results in their original order. The
 * emitted list starts with a first section holding the requested article and/or the passed story,
 * followed by the mapped components, with both top-stories view modes folded into one section.
 * trackArticleScreen turns a story into an analytics event.
 */
package com.obveren.short_forms.repository

import android.content.SharedPreferences
import com.obveren.analytics.AnalyticsManager
import com.obveren.analytics.domain.toShortFormEvent
import com.obveren.content.db.entity.ComponentType
import com.obveren.content.exception.PageNotFoundException
import com.obveren.content.mapper.getComponentType
import com.obveren.content.mapper.getSortedComponentList
import com.obveren.content.mapper.toShortForm
import com.obveren.content.mapper.toVideo
import com.obveren.content.network.LandingService
import com.obveren.content.network.StoryService
import com.obveren.model.Resource
import com.obveren.short_forms.models.ShortForm
import com.obveren.short_forms.models.ShortFormMenuComponent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import timber.log.Timber
import com.obveren.content.mapper.ComponentMapper

class ShortFormRepository(
    private val landingService: LandingService,
    private val storyService: StoryService,
    private val sharePref: SharedPreferences,
    private val componentMapper: ComponentMapper,
    private val analyticsManagerImpl: AnalyticsManager
) {
    private val defaultComponents = listOf(
        ComponentType.GENERAL_INFO,
        5,
        ComponentType.CIA_WIDGET_TYPES,
        8,
        23,
        32,
        36,
        35,
        38,
        0
    )

    /**
     * This is a cold flow, so each collection repeats every network call. It emits loading first,
     * then exactly one success or one error, because every failure below ends in the catch block.
     */
    fun fetchLandingPage(
        landingId: String,
        nid: String?,
        story: ShortForm?,
        isRefresh: Boolean
    ): Flow<Resource<List<ShortFormMenuComponent>>> = flow {
        try {
            emit(Resource.loading(null))

            // A blank id fails before any request is made, and the catch turns it into an error
            // resource.
            if (landingId.isBlank()) {
                throw PageNotFoundException()
            }

            val landingResponse = landingService.getLanding(landingId)

            // A landing page with no layouts is treated the same way as a missing page.
            if (landingResponse.result.layout.isEmpty()) {
                throw PageNotFoundException()
            }

            val adaptedComponentList: MutableList<ShortFormMenuComponent> = ArrayList()

            // withContext returns only after every async child has finished. If one fetchStories
            // call throws, the other children are cancelled and the exception reaches the catch,
            // so one bad component fails the whole page instead of producing a partial list.
            withContext(Dispatchers.IO) {
                // Each layout section's components are sorted first, and the landing URL falls
                // back to a fixed host when it is null.
                val jobList = landingResponse.result.layout.map { layout ->
                    layout.layoutSection.getSortedComponentList().map { component ->
                        val componentType = component.getComponentType(
                            landingId,
                            landingResponse.result.url ?: "news-portal.example",
                            null,
                            landingId,
                            null,
                            null
                        )
                        // The placeholder carries only type, view mode, uuid, label and weight;
                        // fetchStories fills in the story and paging fields later.
                        ShortFormMenuComponent(
                            componentType,
                            component.viewMode,
                            component.uuid,
                            component.label,
                            component.weight,
                            null,
                            null,
                            null,
                            null,
                            shortForms = null
                        )
                    }
                }

                // Flattening keeps layout order first and then the sorted order inside each
                // section; layouts [A, B] and [C] give A, B, C.
                val componentsMapped = jobList.flatten()
                val asyncJobs = mutableListOf<Deferred<ShortFormMenuComponent>>()
                for (component in componentsMapped) {
                    asyncJobs.add(
                        async {
                            fetchStories(component)
                        }
                    )
                }
                // Awaiting in launch order keeps adaptedComponentList aligned with
                // componentsMapped, whichever request finishes first.
                for (job in asyncJobs) {
                    adaptedComponentList.add(job.await())
                }
            }

            val storyList = mutableListOf<ShortForm>()
            // The section holds a reference to storyList, so the article and story added below
            // appear in it even though it is built first.
            val firstSection = ShortFormMenuComponent(
                66,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                shortForms = storyList
            )

            if (nid != null) {
                // When an nid is given, only the first returned article is used; an empty result
                // fails the whole page.
                val articlePage = storyService.getArticle(nid)
                val article = articlePage.firstOrNull()
                if (article != null) {
                    val shortForm = article.toShortForm()
                    // A story that is not selritia is only logged here and is still shown, unlike
                    // the component stories filtered below.
                    if (!shortForm.getIsSelritia()) {
                        Timber.tag("ShortForm").e("Selritia")
                    }
                    storyList.add(shortForm)
                } else {
                    throw PageNotFoundException()
                }
            }

            // When both are present, the fetched article comes before the passed story.
            if (story != null) {
                storyList.add(story)
            }

            val shortFormMenuItemList = mutableListOf<ShortFormMenuComponent>()
            shortFormMenuItemList.add(firstSection)

            // Top stories components are merged into one section; stories already in the first section are excluded
            val mappedComponents = componentMapper.mapComponents(adaptedComponentList).filter {
                // Components with no stories are dropped before deduplication, but a component can
                // still end up with an empty list after the filter below.
                !it.shortForms.isNullOrEmpty()
            }

            var topStories: ShortFormMenuComponent? = null
            val topStoriesList = mutableListOf<ShortForm>()
            // These ids are read once, from the first section only, so duplicates between two
            // later components are not removed.
            val articleGuids = storyList.map { it.nid }

            mappedComponents.forEach { item: ShortFormMenuComponent ->
                val newShortForms = item.shortForms?.mapNotNull {
                    // Only selritia stories are kept, and any story whose nid is already in the
                    // first section is dropped, so no story appears twice.
                    if (articleGuids.contains(it.nid) || !it.getIsSelritia()) {
                        null
                    } else {
                        it
                    }
                }
                // The first top-stories component becomes the merged section at its own position,
                // and the stories of later ones are appended to it. For example, [primary X, other
                // Y, secondary Z] gives first section, Top Stories (X then Z), Y.
                if (item.viewMode == "top_stories_primary" || item.viewMode == "top_stories_secondary") {
                    if (topStories == null) {
                        // The merged section shares topStoriesList, so stories added after this
                        // copy still show up in it.
                        topStories = item.copy(
                            title = "Top Stories",
                            fieldCount = 0,
                            shortForms = topStoriesList
                        )
                        topStories?.let { shortFormMenuItemList.add(it) }
                    }
                    topStoriesList.addAll(
                        newShortForms ?: emptyList()
                    )
                } else {
                    shortFormMenuItemList.add(item.copy(shortForms = newShortForms))
                }
            }

            emit(Resource.success(shortFormMenuItemList))
        } catch (ex: Throwable) {
            // Cancellation is rethrown so that a cancelled collector is not sent an error
            // resource.
            if (ex is CancellationException) throw ex
            emit(Resource.error(ex, null))
        }
    }

    /**
     * Throws when the uuid or view mode is missing, which fails the whole landing fetch. Otherwise
     * it makes one details request and returns a copy of the component with its stories and paging
     * fields.
     */
    private suspend fun fetchStories(component: ShortFormMenuComponent): ShortFormMenuComponent {
        val uuid = component.uuid
        val viewMode = component.viewMode

        if (uuid.isNullOrBlank() || viewMode.isNullOrBlank()) {
            throw Exception("Component uuid or view mode is empty => ${component.uuid} : ${component.viewMode}")
        }

        val componentDetails = landingService.getComponentDetails(uuid, viewMode)
        val storyList: MutableList<ShortForm> = mutableListOf()
        for (item in componentDetails.result.data) {
            // releaseDate prefers changedDate whenever it is non-blank, and parentUuid links each
            // story back to its component.
            val story = ShortForm(
                type = item.fast?.cardType,
                nid = item.nid,
                image = item.imageUrl,
                category = item.category,
                title = item.title,
                shortsHeadline = item.fast?.shortsHeadline,
                shortsTldr = item.fast?.shortsTldr,
                shortsImageUrl = item.fast?.shortsImageUrl,
                shortsImageUrl11 = item.fast?.shortsImageUrl11,
                video = item.video?.toVideo(),
                releaseDate = if (!item.changedDate.isNullOrBlank()) item.changedDate else item.releaseDate,
                isSpecialImage = item.fast?.isSpecialImage,
                isShortEnabled = item.fast?.isShortEnabled,

                uuid = item.uuid,
                flag = item.flag,
                description = item.description,
                contentOrigin = item.contentOrigin,
                contentOriginId = item.contentOriginId,
                url = item.absoluteUrl,
                shortFormUrl = item.fast?.fastUrl,
                parentUuid = component.uuid,
                tickarooBody = item.fast?.tickarooBody,
                tickarooPublishDate = item.fast?.tickarooPublishDate,
                liveFlag = item.fast?.liveFlag
            )
            storyList.add(story)
        }
        // Only an excludeDedupe value of exactly 1 becomes true.
        return component.copy(
            fieldCount = componentDetails.result.fieldCount,
            fieldExcludeDedupe = componentDetails.result.excludeDedupe == 1,
            fieldOffset = componentDetails.result.fieldOffset,
            shortForms = storyList
        )
    }

    /**
     * Reads 0 until incrementShortArticleCount first stores a value.
     */
    val shortArticleCount: Int
        get() = sharePref.getInt("pref_on_short_article_count", 0)

    val isShortArticleEnabled: Boolean
        get() = sharePref.getBoolean("pref_on_short_article", false)

    val isShortArticleExpandCollapse: Boolean
        get() = sharePref.getBoolean("pref_on_short_article_expand_collapse", false)

    val isShortWelcomeScreen: Boolean
        get() = sharePref.getBoolean("pref_on_short_welcome_screen", false)

    /**
     * apply() saves to disk asynchronously, but the getters above see the new value at once.
     */
    fun enableShortArticle() {
        with(sharePref.edit()) {
            putBoolean("pref_on_short_article", true)
            apply()
        }
    }

    fun enableShortArticleExpandCollapse() {
        with(sharePref.edit()) {
            putBoolean("pref_on_short_article_expand_collapse", true)
            apply()
        }
    }

    fun enableShortWelcomeScreen() {
        with(sharePref.edit()) {
            putBoolean("pref_on_short_welcome_screen", true)
            apply()
        }
    }

    /**
     * The stored count stops at 6: from 5 it becomes 6, and from 6 or more nothing is written.
     */
    fun incrementShortArticleCount() {
        val count = shortArticleCount
        if (count < 6) {
            with(sharePref.edit()) {
                putInt("pref_on_short_article_count", count + 1)
                apply()
            }
        }
    }

    /**
     * Builds the event from the story and lid, then hands it to the analytics manager.
     */
    suspend fun trackArticleScreen(story: ShortForm, screenViewId: String, lid: String) {
        story.toShortFormEvent(lid).also {
            analyticsManagerImpl.trackArticleScreen(it)
        }
    }
}
