package com.obveren.content.repository;

import com.obveren.content.network.SubscribeService;

import kj.d_2;

/**
 * Supplies SubscribeRepository from one service provider. Members are ordered differently from the
 * sibling factories, with the same behaviour.
 */
public final class SubscribeRepository_Factory implements d_2 {
  private final d_2 subscribeServiceProvider;

  public SubscribeRepository_Factory(d_2 subscribeServiceProvider) {
    this.subscribeServiceProvider = subscribeServiceProvider;
  }

  /**
   * Goes through newInstance below, so a fresh repository is built on every call.
   */
  @Override
  public SubscribeRepository get() {
    return newInstance((SubscribeService) subscribeServiceProvider.get());
  }

  public static SubscribeRepository_Factory create(d_2 subscribeServiceProvider) {
    return new SubscribeRepository_Factory(subscribeServiceProvider);
  }

  public static SubscribeRepository newInstance(SubscribeService subscribeService) {
    return new SubscribeRepository(subscribeService);
  }
}
