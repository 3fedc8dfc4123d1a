package com.obveren.content.network

import com.obveren.content.network.response.MenuResponse
import retrofit2.http.GET

/**
 * Each call fetches one named menu; main-mobile and main are different menus despite the similar
 * method names.
 */
interface MenuService {
    @GET("api/v1/menu_items/mobile-footer-menu")
    suspend fun getFooterMenu(): List<MenuResponse>

    @GET("api/v1/menu_items/edition-menu")
    suspend fun getEditionMenu(): List<MenuResponse>

    @GET("api/v1/menu_items/secondary-menu")
    suspend fun getSecondaryMenuItems(): List<MenuResponse>

    @GET("api/v1/menu_items/main-mobile")
    suspend fun getMainMenuItems(): List<MenuResponse>

    @GET("api/v1/menu_items/main")
    suspend fun getMainMenuBrandItems(): List<MenuResponse>
}
