/*
 * Supplies SubscribeRepository objects. get() pulls a SubscribeService from the stored provider,
 * casts it and builds a new repository through newInstance(); create() is the constructor behind a
 * static method.
 */
package com.obveren.content.repository;

import com.obveren.content.network.SubscribeService;

import dagger.internal.Factory;

public final class SubscribeRepository_Factory implements Factory {
  private final Factory subscribeServiceProvider;

  public SubscribeRepository_Factory(Factory subscribeServiceProvider) {
    this.subscribeServiceProvider = subscribeServiceProvider;
  }

  @Override
  public SubscribeRepository get() {
    // Fails with ClassCastException here if the provider yields another type.
    return newInstance((SubscribeService) subscribeServiceProvider.get());
  }

  public static SubscribeRepository_Factory create(Factory subscribeServiceProvider) {
    return new SubscribeRepository_Factory(subscribeServiceProvider);
  }

  public static SubscribeRepository newInstance(SubscribeService subscribeService) {
    return new SubscribeRepository(subscribeService);
  }
}
