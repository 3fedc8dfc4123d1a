/*
 * Wires MainActivity into its dependency graph. The constructor registers a context listener, so
 * injection runs once the activity has a context, before onCreate. onCreate then takes the
 * saved-state holder from the component and gives it the view-model creation extras when it is
 * invalid, and onDestroy clears that holder. The activity component is built on first use and
 * shared by every later call.
 */
package com.obveren.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.MainActivityInjector;
import core.BaseActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Hilt's part of {@link MainActivity} (what the Hilt Gradle plugin would put between it and
 * BaseActivity): creates the activity component lazily, injects the activity once a context is
 * available, and gives its view models the app's view-model factory.
 */
public abstract class Hilt_MainActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile so that a thread reading it outside the lock sees the component another thread
     * fully assigned.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager component;
    public final Object componentLock = new Object();
    public SavedStateHandleHolder componentManager;

    /**
     * Registered here so the listener is in place before any context can arrive.
     */
    public Hilt_MainActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new androidx.activity.contextaware.OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectActivity();
                    }
                });
    }

    private void injectComponent() {
        // componentManager is only assigned when the application is a dagger.hilt.internal.GeneratedComponentManager; otherwise it stays
        // null.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager && (componentManager = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            componentManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Double-checked locking: once set, the lock is skipped; the second check under the lock keeps
     * two racing threads from each creating a component.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponent() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    public boolean injected = false;

    /**
     * The flag stops any later context callback from injecting the activity a second time.
     */
    public void injectActivity() {
        if (!injected) {
            injected = true;
            ((MainActivityInjector) generatedComponent()).inject(((MainActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      injectComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when injectComponent never assigned the holder, so there is nothing to clear.
        if (componentManager != null) {
            componentManager.clear();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the factory BaseActivity would return, which serves as the fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
