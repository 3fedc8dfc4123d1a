/*
 * Dagger factory for ComponentMapper, which needs no dependencies, so every get() builds a new
 * mapper with no arguments.
 */
package com.obveren.content.mapper;

import dagger.internal.Factory;

public final class ComponentMapper_Factory implements Factory {
  @Override
  public ComponentMapper get() {
    return newInstance();
  }

  public static ComponentMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ComponentMapper newInstance() {
    return new ComponentMapper();
  }

  /**
   * The holder class delays creating the shared factory until create() first reads INSTANCE.
   */
  public static final class InstanceHolder {
    static final ComponentMapper_Factory INSTANCE = new ComponentMapper_Factory();

    private InstanceHolder() {
    }
  }
}
