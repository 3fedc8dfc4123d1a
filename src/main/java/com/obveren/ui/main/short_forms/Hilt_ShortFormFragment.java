/*
 * Adds Hilt field injection to a BaseFragment bound to a ViewBinding type T. On either attach
 * overload it wraps the host context once and then injects once, by casting the lazily built
 * component to ShortFormFragment_GeneratedInjector and passing this object as a ShortFormFragment.
 * After that, getContext hands out the wrapper, inflated views get a fragment-bound context, and
 * the default ViewModel factory goes through Hilt.
 */
package com.obveren.ui.main.short_forms;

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

import shortforms.ShortFormFragment_GeneratedInjector;

public abstract class Hilt_ShortFormFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager<Object> {

    /**
     * Stays null until first requested. Volatile publication lets getComponentManager skip the
     * lock once the manager exists.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Flipped before injection, so a second attach callback does not inject twice.
     */
    public boolean injected = false;

    public Hilt_ShortFormFragment() {
    }

    public ContextWrapper contextWrapper;

    public boolean disableGetContextFix;

    /**
     * A no-op once the wrapper exists. It reads super.getContext(), so it is only meaningful after
     * super.onAttach has set the host.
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
        // Example: before the first attach the flag is still false, so this returns null. After a
        // detach with the flag true, it returns the wrapper built at attach.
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
        // Views inflated through this clone receive a wrapper tied to this fragment instead of the
        // plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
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
            // Throws ClassCastException if the component does not implement this injector
            // interface.
            ShortFormFragment_GeneratedInjector injector = ((ShortFormFragment_GeneratedInjector) generatedComponent());
            ShortFormFragment fragment = UnsafeCasts.unsafeCast(this);
            injector.injectShortFormFragment(fragment);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // On first attach the wrapper is null and the check passes. A later attach must resolve to
        // the same activity, or the state check fails.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContextWrapper();
        inject();
    }

}
