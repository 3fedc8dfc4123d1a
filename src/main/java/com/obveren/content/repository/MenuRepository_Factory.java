/*
 * Builds MenuRepository objects for Dagger from four providers. The constructor or create() stores
 * them, and each get() asks every provider for its value, casts it to the expected type and hands
 * the four values to newInstance(), which calls the repository constructor. Every get() call
 * returns a new repository, while whether the service, DAO, config and executor are shared is up
 * to the providers.
 */
package com.obveren.content.repository;

import com.obveren.app_config.AppConfig;
import com.obveren.content.db.RoomTransactionExecutor;
import com.obveren.content.db.dao.MenuDao;
import com.obveren.content.network.MenuService;

import dagger.internal.Factory;

public final class MenuRepository_Factory implements Factory {
    /**
     * Typed as raw Factory, so get() must cast what it returns; a provider of the wrong type fails
     * with ClassCastException only when get() runs, not when the factory is built.
     */
    private final Factory menuApiServiceProvider;
    private final Factory menuDaoProvider;
    private final Factory appConfigProvider;
    private final Factory dbExecutorProvider;

    public MenuRepository_Factory(Factory menuApiServiceProvider, Factory menuDaoProvider,
                                  Factory appConfigProvider, Factory dbExecutorProvider) {
        this.menuApiServiceProvider = menuApiServiceProvider;
        this.menuDaoProvider = menuDaoProvider;
        this.appConfigProvider = appConfigProvider;
        this.dbExecutorProvider = dbExecutorProvider;
    }

    public static MenuRepository_Factory create(Factory menuApiServiceProvider, Factory menuDaoProvider,
                                                Factory appConfigProvider, Factory dbExecutorProvider) {
        return new MenuRepository_Factory(menuApiServiceProvider, menuDaoProvider, appConfigProvider, dbExecutorProvider);
    }

    public static MenuRepository newInstance(MenuService menuApiService, MenuDao menuDao,
                                             AppConfig appConfig, RoomTransactionExecutor executor) {
        return new MenuRepository(menuApiService, menuDao, appConfig, executor);
    }

    @Override
    public MenuRepository get() {
        return newInstance(
                (MenuService) menuApiServiceProvider.get(),
                (MenuDao) menuDaoProvider.get(),
                (AppConfig) appConfigProvider.get(),
                (RoomTransactionExecutor) dbExecutorProvider.get()
        );
    }
}
