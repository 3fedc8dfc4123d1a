/*
 * Supplies three OkHttp interceptor sets, for account, content and settings. Each is
 * Collections.emptySet(), which is immutable, and only the content set carries the @Core
 * qualifier.
 */
package com.obveren.di;

import java.util.Collections;

import com.obveren.content.di.Core;

import java.util.Set;

import okhttp3.Interceptor;

public final class InterceptorModule {
    public static final InterceptorModule INSTANCE = new InterceptorModule();

    private InterceptorModule() {}

    public final Set<Interceptor> providesAccountInterceptors() {
        return Collections.emptySet();
    }

    @Core
    public final Set<Interceptor> providesContentInterceptors() {
        return Collections.emptySet();
    }

    public final Set<Interceptor> providesSettingsInterceptors() {
        return Collections.emptySet();
    }
}
