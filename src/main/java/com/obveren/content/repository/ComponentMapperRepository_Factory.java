/*
 * Builds a ComponentMapperRepository, which needs no dependencies. create hands out one shared
 * factory, while get() still makes a new repository on each call.
 */
package com.obveren.content.repository;

import javax.inject.Provider;

public final class ComponentMapperRepository_Factory implements Provider<ComponentMapperRepository> {
  @Override
  public ComponentMapperRepository get() {
    return newInstance();
  }

  public static ComponentMapperRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ComponentMapperRepository newInstance() {
    return new ComponentMapperRepository();
  }

  public static final class InstanceHolder {
    /**
     * Created once by the JVM, on first use of InstanceHolder.
     */
    static final ComponentMapperRepository_Factory INSTANCE = new ComponentMapperRepository_Factory();

    private InstanceHolder() {}
  }
}
