/*
 * Five suspend calls that take no arguments, one per menu endpoint, each returning a list of
 * MenuResponse. getMainMenuItems reads main-mobile while getMainMenuBrandItems reads main, so the
 * two differ only in the last path segment.
 */
package com.obveren.content.network;

import com.obveren.content.network.response.MenuResponse;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.http.GET;

public interface MenuService {

        @GET("api/v1/menu_items/mobile-footer-menu")
        Object getFooterMenu(Continuation<? super List<MenuResponse>> continuation);

        @GET("api/v1/menu_items/edition-menu")
        Object getEditionMenu(Continuation<? super List<MenuResponse>> continuation);

        @GET("api/v1/menu_items/secondary-menu")
        Object getSecondaryMenuItems( Continuation<? super List<MenuResponse>> continuation);

        @GET("api/v1/menu_items/main-mobile")
        Object getMainMenuItems( Continuation<? super List<MenuResponse>> continuation);

        @GET("api/v1/menu_items/main")
        Object getMainMenuBrandItems( Continuation<? super List<MenuResponse>> continuation);
}
