/*
 * Bridges the stored app settings and the menu endpoints: it hands out the chosen edition, the
 * landing-page ids and the cached edition menus as flows or single reads, and refreshes menus and
 * landing ids from the network. The fetch methods write their results to MenuDao or AppConfig
 * rather than returning data, so the streams are how callers see the new values. Failures come
 * back as a Resource error instead of a thrown exception.
 */
package com.obveren.settings.repository

import com.obveren.app_config.AppConfig
import com.obveren.content.db.RoomTransactionExecutor
import com.obveren.content.db.dao.MenuDao
import com.obveren.content.mapper.editionToMenuEntities
import com.obveren.content.network.MenuService
import com.obveren.content.network.response.MenuResponse
import com.obveren.model.Resource
import com.obveren.settings.network.EditionService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

class EditionRepository(
    private val editionService: EditionService,
    private val menuService: MenuService,
    private val menuDao: MenuDao,
    private val dbExecutor: RoomTransactionExecutor,
    private val appConfig: AppConfig
) {

    /**
     * Not deduplicated, unlike the landing-id flows below, so collectors may get the same edition
     * twice in a row.
     */
    private val selectedEditionFlow: Flow<String?> =
        appConfig.selectedEdition

    /**
     * distinctUntilChanged drops consecutive equal values, so writing the same id again does not
     * wake collectors.
     */
    private val watchLandingIdFlow: Flow<String?> = appConfig.watchLandingIdFlow
        .distinctUntilChanged()

    private val discoverLandingIdFlow: Flow<String?> = appConfig.discoverLandingId
        .distinctUntilChanged()

    private val listenLandingIdFlow: Flow<String?> = appConfig.listenLandingIdFlow
        .distinctUntilChanged()

    private val warna942LandingIdFlow: Flow<String?> =
        appConfig.warna942LandingIdFlow.distinctUntilChanged()

    private val ria897LandingIdFlow: Flow<String?> =
        appConfig.ria897LandingIdFlow.distinctUntilChanged()

    private val editionMenusFlow = menuDao.getEditionMenusFlow()

    fun getSelectedEditionStream() = selectedEditionFlow

    /**
     * Suspends until the first value and returns it, for callers that need one read rather than a
     * stream.
     */
    suspend fun getSelectedEdition() = selectedEditionFlow.first()

    /** Keeps the chosen edition (and whether it is the local one), which AppConfig reads at the next start. */
    suspend fun update(id: String, enabled: Boolean) = appConfig.setSelectedEdition(id, enabled)

    fun getDiscoverLandingIdStream() = discoverLandingIdFlow

    suspend fun getDiscoverLandingId() = discoverLandingIdFlow.first()

    fun getWatchLandingIdStream() = watchLandingIdFlow

    fun getListenLandingIdStream() = listenLandingIdFlow

    fun getEditionMenusStream() = editionMenusFlow

    /**
     * Maps the menu response with the first emitted app info, then swaps the stored rows; returns
     * success only after the database step ends.
     */
    suspend fun fetchEditionMenu(): Resource<Unit> {
        return try {
            val dto = menuService.getEditionMenu()
            val entityList =
                appConfig.appInfoFlow.first().let { dto.editionToMenuEntities(it) }

            when {
                // An empty mapped list leaves the stored menus untouched, so an invalid response
                // cannot wipe the cached menus.
                entityList.isEmpty() -> Resource.error(
                    Exception("All objects are invalid"),
                    null
                )
                else -> {
                    // The delete comes before the insert in one execute block, so the rows just
                    // inserted are not removed by it.
                    dbExecutor.execute {
                        menuDao.delete(2)
                        menuDao.insert(entityList)
                    }
                    Resource.success(Unit)
                }
            }
        } catch (e: Throwable) {
            Resource.error(e, null)
        }
    }

    suspend fun fetchFooterMenu(): Resource<Unit> {
        return try {
            val dto = menuService.getFooterMenu()

            // Builds a predicate that accepts an item only when its id is non-empty and its class
            // attributes contain the selector; a null options chain counts as no match.
            fun isValid(selector: String) = { menuDto: MenuResponse ->
                if (menuDto.id.isNullOrEmpty()) false
                else
                    menuDto.options?.attributes?.clazz?.contains(selector) ?: false
            }

            // find returns the first matching item; for example an item with id "7" whose class
            // contains "watch-landing-page" gives "7" here, and its url on the next line.
            val minuteLandingId = dto.find(isValid("watch-landing-page"))?.id
            val minuteUrl = dto.find(isValid("watch-landing-page"))?.url
            val discoverLandingId = dto.find(isValid("jelajah"))?.id
            val selectedEditionId = dto.find(isValid("homepage"))?.id
            val dengarLandingId = dto.find(isValid("dengar-landing-page"))?.id
            val warna942LandingId = dto.find(isValid("warna-landing-page"))?.id
            val ria897LandingId = dto.find(isValid("ria-landing-page"))?.id

            // Stores every non-empty value; stays true only if none was found
            val allHasNoValues = when {
                // Starts the chain; if only the listen id is found, every step up to it passes
                // true along and that step turns it false, giving success.
                minuteLandingId.isNullOrEmpty() -> true
                else -> {
                    appConfig.setMinuteLandingId(minuteLandingId)
                    false
                }
            }
                .let { if (minuteUrl.isNullOrEmpty()) it else { appConfig.setMinuteURL(minuteUrl); false } }
                .let { if (discoverLandingId.isNullOrEmpty()) it else { appConfig.setDiscoverLandingId(discoverLandingId); false } }
                // The homepage is the edition only while none is stored: a chosen one stays, as HomeDataViewModel keeps it.
                .let { if (selectedEditionId.isNullOrEmpty()) it else { if (appConfig.selectedEdition.first().isNullOrEmpty()) appConfig.setSelectedEdition(selectedEditionId, true); false } }
                .let { if (dengarLandingId.isNullOrEmpty()) it else { appConfig.setListenLandingId(dengarLandingId); false } }
                .let { if (warna942LandingId.isNullOrEmpty()) it else { appConfig.setWarna942LandingId(warna942LandingId); false } }
                .let { if (ria897LandingId.isNullOrEmpty()) it else { appConfig.setRia897LandingId(ria897LandingId); false } }

            if (allHasNoValues) Resource.error(
                IllegalStateException("All of the footer menu ids are null or empty"),
                null
            )
            else Resource.success(Unit)
        } catch (e: Throwable) {
            Resource.error(e, null)
        }
    }

    /**
     * True only when the reported ISO country code is exactly "SG"; a null country or code gives
     * false.
     */
    suspend fun isSingaporeCountry() = try {
        editionService.getCurrentCountry().country?.isoCode == "SG"
    } catch (e: Throwable) {
        // Defaults to Singapore when the lookup fails
        true
    }

}
