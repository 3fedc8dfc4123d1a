/*
 * Adds Hilt field injection to a BaseFragment bound to a ViewBinding type T. Either attach
 * overload calls super, wraps the host context once, and then injects once by casting the lazily
 * built component to SortFilterFragment_GeneratedInjector and passing this object as a
 * SortFilterFragment. The component manager is created at most once behind a lock. The wrapper and
 * the FragmentGetContextFix flag are set together on first attach, and getContext, the inflater
 * and the default ViewModel factory use them or Hilt.
 */
package com.obveren.ui.main.sort_filter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.obveren.ui.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import sortfilters.SortFilterFragment_GeneratedInjector;

public abstract class Hilt_SortFilterFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager<Object> {

    /**
     * Null until getComponentManager first runs. Volatile so the unlocked read there only sees a
     * finished manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set before injecting, so whichever attach overload runs second finds it true and does
     * nothing.
     */
    public boolean injected = false;

    public Hilt_SortFilterFragment() {
    }

    public ContextWrapper contextWrapper;

    public boolean disableGetContextFix;

    /**
     * A no-op once the wrapper exists. Because it reads super.getContext(), it has to run after
     * super.onAttach has set a host.
     */
    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Before attach, returns null unless the get-context fix is disabled.
    @Override
    public Context getContext() {
        // Example: before the first attach the flag is false, so the result is null. After a
        // detach with the flag true, the wrapper from the first attach is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Routes the default factory through DefaultViewModelFactories, with the superclass
        // factory as the one it wraps.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // The second null test under the lock keeps two concurrent callers from each creating
            // a manager.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager. The default implementation creates the
     * {@link dagger.hilt.android.internal.managers.FragmentComponentManager} with {@code this}.
     *
     * <p>Subclasses may override this method to provide a custom
     * {@link dagger.hilt.android.internal.managers.FragmentComponentManager}.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            SortFilterFragment_GeneratedInjector injector = ((SortFilterFragment_GeneratedInjector) generatedComponent());
            SortFilterFragment fragment = UnsafeCasts.unsafeCast(this);
            injector.injectSortFilterFragment(fragment);
        }
    }

    @Override
    public void onAttach(Context __injectionContext) {
        super.onAttach(__injectionContext);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle __savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(__savedInstanceState);
        // Inflated views receive a wrapper bound to this fragment rather than the plain host
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // Passes on first attach, when the wrapper is still null. It fails if an earlier attach
        // built the wrapper for another activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContextWrapper();
        inject();
    }
}
