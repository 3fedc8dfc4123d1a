/*
 * Dagger factory that builds an ArticleMapper from three injected providers. get() pulls a Gson, a
 * StoryDao and a ComponentMapper from their providers and hands them to newInstance, so each call
 * yields a fresh mapper. create only wraps the providers, and newInstance lets callers construct
 * directly without providers.
 */
package com.obveren.content.mapper;

import com.obveren.content.db.dao.StoryDao;
import com.google.gson.Gson;

import dagger.internal.Factory;

public final class ArticleMapper_Factory implements Factory {
  private final Factory gsonProvider;

  private final Factory storyDaoProvider;

  private final Factory componentMapperProvider;

  public ArticleMapper_Factory(Factory gsonProvider, Factory storyDaoProvider,
      Factory componentMapperProvider) {
    this.gsonProvider = gsonProvider;
    this.storyDaoProvider = storyDaoProvider;
    this.componentMapperProvider = componentMapperProvider;
  }

  @Override
  public ArticleMapper get() {
    // The providers are raw types, so each result is cast here, and a provider of the wrong type
    // fails with ClassCastException.
    return newInstance((Gson) gsonProvider.get(), (StoryDao) storyDaoProvider.get(),
        (ComponentMapper) componentMapperProvider.get());
  }

  public static ArticleMapper_Factory create(Factory gsonProvider, Factory storyDaoProvider,
      Factory componentMapperProvider) {
    return new ArticleMapper_Factory(gsonProvider, storyDaoProvider, componentMapperProvider);
  }

  public static ArticleMapper newInstance(Gson gson, StoryDao storyDao,
      ComponentMapper componentMapper) {
    return new ArticleMapper(gson, storyDao, componentMapper);
  }
}
