/*
 * Adds Hilt field injection to a BaseFragment bound to a ViewBinding type T. Each attach overload
 * calls super first, builds a context wrapper from the host context once, and then injects once:
 * the lazily created component is cast to MeRewardsFragment_GeneratedInjector and given this
 * object as a MeRewardsFragment. getContext returns that wrapper, the layout inflater is rebound
 * to a fragment-bound wrapper, and the default ViewModel factory is routed through Hilt.
 */
package com.obveren.ui.main.settings.mereward;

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

import merewards.MeRewardsFragment_GeneratedInjector;

public abstract class Hilt_MeRewardsFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager<Object> {

    /**
     * Null until getComponentManager first runs. It is volatile so that the unlocked null check in
     * that method only ever sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set before the injector runs, so later calls from either attach overload skip injection.
     */
    public boolean injected = false;

    public Hilt_MeRewardsFragment() {
    }

    public ContextWrapper contextWrapper;

    public boolean disableGetContextFix;

    /**
     * Only the first call does any work, and after it the wrapper and the FragmentGetContextFix
     * flag stay fixed. Both are read from super.getContext(), so this must run after
     * super.onAttach.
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
        // Example: after a detach, super.getContext() is null again. With the flag true this falls
        // through and returns the wrapper from the first attach; with it false, the caller gets
        // null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // The second null test under the lock stops two racing callers from each building a
            // manager.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            MeRewardsFragment_GeneratedInjector injector = ((MeRewardsFragment_GeneratedInjector) generatedComponent());
            MeRewardsFragment fragment = UnsafeCasts.unsafeCast(this);
            injector.injectMeRewardsFragment(fragment);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // Passes on first attach, when no wrapper exists yet. It fails if this instance already
        // holds a wrapper for another activity, as when it is attached to a second host.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContextWrapper();
        inject();
    }
}
