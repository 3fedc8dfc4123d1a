/*
 * Builds a CiaWidgetRepository from a TrackService provider. The service is requested only when
 * get() runs, and each get() returns a new repository.
 */
package com.obveren.content.repository;

import com.obveren.content.network.TrackService;

import javax.inject.Provider;

public final class CiaWidgetRepository_Factory implements Provider<CiaWidgetRepository> {
  private final Provider<TrackService> trackServiceProvider;

  public CiaWidgetRepository_Factory(Provider<TrackService> trackServiceProvider) {
    this.trackServiceProvider = trackServiceProvider;
  }

  @Override
  public CiaWidgetRepository get() {
    return newInstance(trackServiceProvider.get());
  }

  public static CiaWidgetRepository_Factory create(Provider<TrackService> trackServiceProvider) {
    return new CiaWidgetRepository_Factory(trackServiceProvider);
  }

  public static CiaWidgetRepository newInstance(TrackService trackService) {
    // Skips the provider entirely, for callers that already hold a TrackService.
    return new CiaWidgetRepository(trackService);
  }
}
