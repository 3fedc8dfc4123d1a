/*
 * Turns network responses for story components and authors into local database entities.
 * fetchAuthor loads authors concurrently through storyService and skips failed requests. getType
 * maps a component's type and viewMode to an integer code, which toComponentEntity stores next to
 * the raw type string. parseComponentJson decodes a stored JSON list with gson, and socialAccounts
 * converts an author's linked accounts.
 */
package com.obveren.content.repository

import app.ui.AppUtils
import com.obveren.content.db.entity.ComponentEntity
import com.obveren.content.db.entity.ComponentWithDetailsEntity
import com.obveren.content.mapper.parseAdsEntity
import com.obveren.content.mapper.toSocialAccountEntity
import com.obveren.content.network.StoryService
import com.obveren.content.network.response.AuthorResponse
import com.obveren.content.network.response.ComponentResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import app.user.identity.MeIdProvider

abstract class DetailsRepository(
    val storyService: StoryService,
    val gson: Gson,
    val meIdProvider: MeIdProvider,
) {

    // Authors are requested in parallel; a failed request is skipped
    suspend fun fetchAuthor(authorIds: List<String>?): List<AuthorResponse> =
        supervisorScope {
            // A null id list yields null here, and the outer elvis turns that into an empty list;
            // supervisorScope keeps one failed async from cancelling its siblings.
            authorIds?.map { id ->
                async {
                    // Only the first element of each response is kept; an empty response throws
                    // here, and the await below absorbs that.
                    storyService.getAuthor(id)[0]
                }
            }?.mapNotNull {
                // runCatching turns each failed request into null so mapNotNull drops it, and the
                // surviving results keep the order of authorIds.
                runCatching { it.await() }.getOrNull()
            }
        } ?: emptyList()

    fun ComponentResponse.getType(): Int {
        // The first matching branch wins, so a dynamic_listing whose viewMode passes
        // isResolutionImage gets 21 rather than 53, and a program_playlist viewMode gives 38
        // unless an earlier branch matched.
        val type = when {
            type == "cia_widget"
                    && AppUtils.isResolutionImage(viewMode)
            -> 24
            type == "dynamic_listing"
                    && AppUtils.isResolutionImage(viewMode)
            -> 21
            type == "cia_widget"
                    && viewMode == "numbered_carousel"
            -> 22
            type == "dynamic_listing"
                    && viewMode == "carousel_listing"
            -> 25
            type == "dynamic_listing"
                    && viewMode == "numbered_carousel"
            -> 65
            viewMode == "program_playlist"
            -> 38
            type == "ad_display"
            -> 35
            type == "dynamic_listing"
            -> 53
            else -> 0
        }
        return type
    }

    fun parseComponentJson(json: String?): List<ComponentWithDetailsEntity> {
        // Malformed JSON makes fromJson throw, caught here, while a null json makes Gson return
        // null; both end as an empty list.
        val components = runCatching {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // ComponentWithDetailsEntity items instead of maps.
            val listType = object : TypeToken<List<ComponentWithDetailsEntity>>() {}.type
            gson.fromJson<List<ComponentWithDetailsEntity>>(json, listType)
        }.getOrNull()
        return components ?: emptyList()
    }

    /**
     * Accounts without a link are dropped, and each kept one is tagged with the author's nid; a
     * null or empty list gives an empty list.
     */
    fun AuthorResponse.socialAccounts() =
        socialAccounts
            .takeIf { !it.isNullOrEmpty() }
            ?.filter { it.link != null }
            ?.map { it.toSocialAccountEntity(nid) }
            ?: listOf()


    /**
     * Returns null when uuid is missing; otherwise uuid fills both id and originalId, label falls
     * back to title, labelDisplay is true only for exactly "visible", and a null type or viewMode
     * becomes an empty string.
     */
    fun ComponentResponse.toComponentEntity(
        fallbackTitle: String? = null
    ): ComponentEntity? =
        uuid?.let { id ->
            ComponentEntity(
                id = id,
                originalId = uuid,
                label = label ?: title,
                labelDisplay = "visible" == labelDisplay,
                type = getType(),
                actualType = type ?: "",
                emptyList(),
                null,
                null,
                viewMoreTitle = viewMoreTitle,
                viewMoreUrl = viewMoreUrl,
                viewMoreUrlFieldId = viewMoreUrlFieldId,
                viewMoreUrlFieldType = viewMoreUrlFieldType,
                null,
                viewMode = viewMode ?: "",
                program = program,
                programFile = programFile,
                null,
                null,
                null,
                ads = parseAdsEntity(ads),
                programId = programId,
                null,
                radioStation = radioStation,
                fieldHideTimestamp = null
            )
        }
}
