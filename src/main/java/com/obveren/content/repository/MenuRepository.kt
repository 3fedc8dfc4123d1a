/*
 * Keeps menus in the local database in step with the menu service and exposes them as flows of
 * menu models. getMainMenuItems emits loading first. When online it refreshes main menus from the
 * network, then streams database rows as success; when offline it streams the cached rows wrapped
 * as errors. The fetch methods run their delete and insert together through dbExecutor, and the
 * other readers map DAO rows straight to models.
 */
package com.obveren.content.repository

import com.obveren.app_config.AppConfig
import com.obveren.content.db.RoomTransactionExecutor
import com.obveren.content.db.dao.MenuDao
import com.obveren.content.db.dao.insertOrUpdate
import com.obveren.content.db.entity.MenuEntity
import com.obveren.content.di.Core
import com.obveren.content.exception.BeritaNetworkException
import com.obveren.content.mapper.mainToMenuEntities
import com.obveren.content.mapper.secondaryToMenuEntities
import com.obveren.content.mapper.toMainMenu
import com.obveren.content.mapper.toMenu
import com.obveren.content.network.MenuService
import com.obveren.model.Resource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.*
import app.ui.NetworkMonitor2

class MenuRepository(
    private val menuApiService: MenuService,
    private val menuDao: MenuDao,
    private val appConfig: AppConfig,
    @Core private val dbExecutor: RoomTransactionExecutor,
) {
    @Suppress("TooGenericExceptionCaught")
    fun getMainMenuItems() = flow {
        try {
            emit(Resource.loading(data = null))
            // Connectivity is checked once when collection starts, so a later reconnect does not
            // switch this flow to the online branch.
            if (NetworkMonitor2.instance.isDisconnected) {
                // Offline: serve the cached menus together with a network error
                emitAll(getMainMenuWithSubMenus()
                    .distinctUntilChanged()
                    .map { menu ->
                        Resource.error(
                            BeritaNetworkException("Internet connection is not available!"),
                            data = menu,
                        )
                    })
            } else {
                // The fetch finishes before the database is read, so the first success already
                // reflects the refreshed rows; if the fetch throws, the catch emits an error with
                // null data instead of the cached menus.
                fetchMainMenuItems()
                emitAll(
                    getMainMenuWithSubMenus()
                        .distinctUntilChanged()
                        .map { menu ->
                            Resource.success(data = menu)
                        })
            }
        } catch (ex: Throwable) {
            // Rethrowing cancellation lets the collector stop normally instead of receiving it as
            // an error.
            if (ex is CancellationException) throw ex
            emit(Resource.error(ex, data = null))
        }
    }

    /**
     * Defaults to landing page type 0, the same default that fetchMainMenuItems writes under.
     */
    private fun getMainMenuWithSubMenus(landingPageType: Int = 0) = menuDao.getMainMenuWithSubMenus(landingPageType)
        .map { menuEntities ->
            menuEntities.map { menuEntity ->
                menuEntity.toMenu()
            }
        }

    fun getMainMenus(landingPageType: Int) = menuDao.getMainMenus(landingPageType)
        .map { menuEntities ->
            menuEntities.map { menuEntity ->
                menuEntity.toMainMenu()
            }
        }

    fun getSecondaryMenuItems() = menuDao.getSecondaryMenus()
        .map { menuEntities ->
            menuEntities.map { menuEntity ->
                menuEntity.toMenu()
            }
        }

    suspend fun fetchMainMenuItems(landingPageType: Int = 0) {
        val response = menuApiService.getMainMenuItems()
        dbExecutor.execute {
            // Old rows are cleared before inserting, so menus the server no longer returns do not
            // remain; the first argument is 0 here and 1 in fetchSecondaryMenuItems.
            menuDao.delete(0, landingPageType)
            menuDao.insertOrUpdate(
                response.mainToMenuEntities(landingPageType, appConfig.appInfoFlow.first())
            )
        }
    }

    suspend fun fetchSecondaryMenuItems(landingPageType: Int) {
        val response = menuApiService.getSecondaryMenuItems()
        dbExecutor.execute {
            // Unlike the main menu delete, this call passes no landingPageType.
            menuDao.delete(1)
            menuDao.insertOrUpdate(
                response.secondaryToMenuEntities(landingPageType, appConfig.appInfoFlow.first())
            )
        }
    }

    /**
     * Returns a single snapshot rather than a flow, so later database changes are not observed.
     */
    suspend fun getEditionMenuEntities(): List<MenuEntity> {
        return menuDao.getEditionMenus()
    }
}
