/*
 * Creates a StoryService by passing a Retrofit to ContentModule.INSTANCE.providesArticleService.
 * The Retrofit comes from whichever provider was given to create(), and this factory only casts
 * it.
 */
package com.obveren.content.di;

import com.obveren.content.network.StoryService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class ContentModule_ProvidesArticleServiceFactory implements Factory {
  private final Factory retrofitProvider;

  public ContentModule_ProvidesArticleServiceFactory(Factory retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StoryService get() {
    // The provider is read on every call, so each get() runs the module method again with the
    // provider's current result.
    return providesArticleService((Retrofit) retrofitProvider.get());
  }

  public static ContentModule_ProvidesArticleServiceFactory create(
      Factory retrofitProvider) {
    return new ContentModule_ProvidesArticleServiceFactory(retrofitProvider);
  }

  public static StoryService providesArticleService(Retrofit retrofit) {
    // A null service from the module throws here.
    return (StoryService) Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.providesArticleService(retrofit));
  }
}
