package com.obveren.content.mapper;

import kj.d_2;

public final class ComponentMapper_Factory implements d_2 {
  @Override
  public ComponentMapper get() {
    return newInstance();
  }

  /**
   * Always returns one shared factory, created lazily by the holder class, but get() still builds
   * a new mapper each time.
   */
  public static ComponentMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ComponentMapper newInstance() {
    return new ComponentMapper();
  }

  public static final class InstanceHolder {
    static final ComponentMapper_Factory INSTANCE = new ComponentMapper_Factory();

    private InstanceHolder() {
    }
  }
}
