package com.obveren.content.di;

import com.google.gson.Gson;

import kj.c_2;
import kj.d_2;

/**
 * Supplies Gson with no inputs. The holder gives every caller one shared factory.
 */
public final class ContentModule_ProvidesGsonFactory implements d_2 {
  @Override
  public Gson get() {
    return providesGson();
  }

  public static ContentModule_ProvidesGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call asks ContentModule again. Nothing is cached in this factory.
   */
  public static Gson providesGson() {
    return (Gson) c_2.c(ContentModule.INSTANCE.providesGson());
  }

  public static final class InstanceHolder {
    static final ContentModule_ProvidesGsonFactory INSTANCE = new ContentModule_ProvidesGsonFactory();

    private InstanceHolder() {}
  }
}
