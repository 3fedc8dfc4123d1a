/*
 * Fragment base that connects a BaseFragment subclass to Hilt and injects it once it is attached.
 * It keeps one lazily created FragmentComponentManager guarded by componentLock. It also keeps a
 * context wrapper made the first time attach or getContext finds it null. Both attach paths build
 * that wrapper before calling injectIfNeeded, which casts the component to
 * ScheduleProgramFragmentInjector and injects this object as a ScheduleProgramFragment. The
 * default ViewModel factory is routed through Hilt.
 */
package com.obveren.ui.main.tab.watch.schedule_program;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.schedule.items.ScheduleProgramFragmentInjector;

import com.obveren.ui.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ScheduleProgramFragment<T extends androidx.viewbinding.ViewBinding> extends BaseFragment<T>
        implements GeneratedComponentManager {
    public ContextWrapper componentContext;

    public boolean disableGetContextFix;

    /**
     * Volatile so the double-checked creation in getComponentManager publishes a fully built
     * manager to readers that do not take the lock.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_ScheduleProgramFragment() {
    }

    /**
     * Invoked only from getComponentManager, at most once per instance; subclasses can override it
     * to supply a different manager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // The lock plus the second null check mean that two threads racing here still create
            // only one manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public Context getContext() {
        // The wrapper is returned even when the host context is gone, but only if the flag, read
        // when the wrapper was created, disables returning null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass default factory instead of discarding it, so non-Hilt ViewModels
        // still have a fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is made on every call, with the fragment as its owner, so views from this
        // inflater see the fragment's component.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A reused fragment attached to another activity trips this check. The first attach passes
        // because the wrapper is still null.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectIfNeeded();
    }

    public void injectIfNeeded() {
        if (!injected) {
            // Raised before injecting, so the overlapping attach callbacks and any later attach
            // leave injection at one call.
            injected = true;
            ((ScheduleProgramFragmentInjector) generatedComponent()).inject((ScheduleProgramFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
