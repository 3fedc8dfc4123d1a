package com.obveren.content.di;

import com.obveren.content.network.StoryService;

import kj.c_2;
import kj.d_2;

import retrofit2.Retrofit;

/**
 * Builds StoryService, even though the method on ContentModule is named for articles.
 */
public final class ContentModule_ProvidesArticleServiceFactory implements d_2 {
  private final d_2 retrofitProvider;

  public ContentModule_ProvidesArticleServiceFactory(d_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StoryService get() {
    // The Retrofit provider is read on every get(). The service is built from whatever Retrofit it
    // yields.
    return providesArticleService((Retrofit) retrofitProvider.get());
  }

  public static ContentModule_ProvidesArticleServiceFactory create(
      d_2 retrofitProvider) {
    return new ContentModule_ProvidesArticleServiceFactory(retrofitProvider);
  }

  /**
   * Callers that already hold a Retrofit can skip the provider.
   */
  public static StoryService providesArticleService(Retrofit retrofit) {
    return (StoryService) c_2.c(ContentModule.INSTANCE.providesArticleService(retrofit));
  }
}
