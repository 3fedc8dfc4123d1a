/*
 * Sets up Hilt dependency injection for the video player activity. The constructor registers a
 * context-available listener that calls injectActivity, which casts the generated component to
 * PlayVideoActivityInjector and injects this activity at most once, guarded by the injected flag.
 * componentManager() builds the ActivityComponentManager lazily with double-checked locking on
 * componentLock, and generatedComponent reads through it. onCreate fetches the saved-state handle
 * holder and, when it is invalid, gives it the default view model creation extras; onDestroy
 * clears it. The default view model factory is wrapped by Hilt's activity factory.
 */
package app.navigation;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.obveren.ui.PlayVideoActivity;
import com.brightcove.player.appcompat.BrightcovePlayerActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Base activity for {@link PlayVideoActivity}: creates the component lazily and
 * injects the activity once a context is available.
 */
public abstract class BaseVideoActivity extends BrightcovePlayerActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile so the unlocked null test in componentManager() sees a fully built manager
     * published by another thread.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager component;
    public final Object componentLock = new Object();
    public SavedStateHandleHolder componentManager;

    public BaseVideoActivity() {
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

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // The first check skips locking once built; the second, under the lock, stops two threads
        // from each creating a manager.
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

    public void injectActivity() {
        if (!injected) {
            // Set before injecting so a repeated context callback cannot inject twice.
            injected = true;
            ((PlayVideoActivityInjector) generatedComponent()).inject(((PlayVideoActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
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
        // Guard needed because injectComponent may leave the holder unassigned.
        if (componentManager != null) {
            componentManager.clear();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
