package com.obveren.content.mapper;

import com.obveren.content.db.dao.StoryDao;
import com.google.gson.Gson;

import kj.d_2;

/**
 * Builds a new ArticleMapper on every get() call, pulling each dependency from its own provider at
 * that moment.
 */
public final class ArticleMapper_Factory implements d_2 {
  private final d_2 gsonProvider;

  private final d_2 storyDaoProvider;

  private final d_2 componentMapperProvider;

  public ArticleMapper_Factory(d_2 gsonProvider, d_2 storyDaoProvider,
      d_2 componentMapperProvider) {
    this.gsonProvider = gsonProvider;
    this.storyDaoProvider = storyDaoProvider;
    this.componentMapperProvider = componentMapperProvider;
  }

  @Override
  public ArticleMapper get() {
    // Casts assume each provider yields the matching type; a wrong binding fails here with
    // ClassCastException.
    return newInstance((Gson) gsonProvider.get(), (StoryDao) storyDaoProvider.get(),
        (ComponentMapper) componentMapperProvider.get());
  }

  public static ArticleMapper_Factory create(d_2 gsonProvider, d_2 storyDaoProvider,
      d_2 componentMapperProvider) {
    return new ArticleMapper_Factory(gsonProvider, storyDaoProvider, componentMapperProvider);
  }

  public static ArticleMapper newInstance(Gson gson, StoryDao storyDao,
      ComponentMapper componentMapper) {
    return new ArticleMapper(gson, storyDao, componentMapper);
  }
}
