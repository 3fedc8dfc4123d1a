/*
 * Declares menu access: four Flow queries for main menus by type, secondary menus, edition menus
 * and a main menu with sub-menus by id, a suspending edition-menu list, and deletes by type, by
 * type and content type, or of everything.
 */
package com.obveren.content.db.dao;

import com.obveren.content.db.entity.MenuEntity;
import com.obveren.content.db.entity.MenuWithSubMenusEntity;

import kotlin.coroutines.Continuation;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

public interface MenuDao extends BaseDao<MenuEntity> {
    Flow<List<MenuEntity>> getMainMenus(int type);

    Object delete(int type, int contentType, Continuation<? super Unit> continuation);

    Flow<List<MenuWithSubMenusEntity>> getSecondaryMenus();

    Flow<List<MenuEntity>> getEditionMenusFlow();

    Object getEditionMenus(Continuation<? super List<MenuEntity>> continuation);

    Object delete(int type, Continuation<? super Unit> continuation);

    /**
     * Unlike the other deletes, deleteAll takes no Continuation and returns void, so it is an
     * ordinary synchronous call rather than a suspending one.
     */
    void deleteAll();

    Flow<List<MenuWithSubMenusEntity>> getMainMenuWithSubMenus(int menuId);
}
