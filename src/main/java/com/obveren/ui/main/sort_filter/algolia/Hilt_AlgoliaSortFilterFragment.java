/*
 * Adds Hilt field injection to a BaseFragment bound to a ViewBinding type T. On either attach
 * overload it calls super, wraps the host context once, and injects once by casting the lazily
 * built component to AlgoliaSortFilterFragment_GeneratedInjector and passing this object as an
 * AlgoliaSortFilterFragment. The manager is created once behind a lock. The wrapper and the
 * FragmentGetContextFix flag are set together on first attach, and getContext, the inflater and
 * the default ViewModel factory are served from these Hilt objects.
 */
package com.obveren.ui.main.sort_filter.algolia;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import algoliafilters.AlgoliaSortFilterFragment_GeneratedInjector;

import com.obveren.ui.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AlgoliaSortFilterFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager<Object> {

    /**
     * Null until first requested. Volatile so getComponentManager can skip the lock once a manager
     * exists.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Flipped before the injector runs, so a second attach callback leaves fields as injected the
     * first time.
     */
    public boolean injected = false;

    public Hilt_AlgoliaSortFilterFragment() {
    }

    public ContextWrapper contextWrapper;

    public boolean disableGetContextFix;

    /**
     * Builds the wrapper and reads the flag only while the wrapper is null. Both use
     * super.getContext(), so this is called after super.onAttach.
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
        // Example: with no attach yet the flag is false and null is returned. After a detach with
        // the flag true, the wrapper from the first attach is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory becomes the delegate of Hilt's fragment ViewModel factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // The inner null test stops two threads that both saw null from each creating a
            // manager.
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
            // Throws ClassCastException if the component does not implement this injector
            // interface.
            AlgoliaSortFilterFragment_GeneratedInjector injector = ((AlgoliaSortFilterFragment_GeneratedInjector) generatedComponent());
            AlgoliaSortFilterFragment sortFilterFragment = UnsafeCasts.unsafeCast(this);
            injector.injectAlgoliaSortFilterFragment(sortFilterFragment);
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
        // Views inflated by the clone see a wrapper tied to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // Passes on first attach, when no wrapper exists. It fails if a wrapper built earlier
        // belongs to a different activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContextWrapper();
        inject();
    }
}
