/*
 * Adds Hilt dependency injection to the audio details fragment on top of
 * BaseProgramDetailsFragment. On the first attach it wraps the host context once and injects
 * fields through AudioDetailsComponent, which it gets from a FragmentComponentManager created
 * lazily. getContext and the layout inflater hand out fragment-bound wrappers, and the default
 * view model factory is wrapped so Hilt view models resolve. The wrapper, the get-context flag and
 * the injected flag are per-instance state set during attach, while the component manager is
 * created under a lock.
 */
package com.obveren.ui.main.details.audio;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.obveren.ui.main.details.BaseProgramDetailsFragment;
import com.obveren.ui.main.details.BaseProgramDetailsViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import di.AudioDetailsComponent;

public abstract class Hilt_AudioDetailsFragment<T extends androidx.viewbinding.ViewBinding, VM extends BaseProgramDetailsViewModel> extends BaseProgramDetailsFragment<T, VM> implements GeneratedComponentManager {

    /**
     * Null until ensureContext first runs. onAttach(Activity) checks the activity behind it
     * against each later attach.
     */
    public ContextWrapper componentContext;

    /**
     * Read from the base context together with the wrapper. While it is false, getContext returns
     * null whenever the base fragment has no context.
     */
    public boolean disableGetContextFix;

    /**
     * Marked volatile so that a thread skipping the lock in componentManager() sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Wraps the base context once so the fragment component can be resolved from it
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        // Runs on every attach, but the injected flag lets only the first call reach the
        // component.
        inject();
    }

    @Override
    public Context getContext() {
        // Before attach, or after detach, the base context is null and this returns null instead
        // of the stored wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a fragment-bound wrapper lets views inflated here resolve
        // bindings from this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so view models known to Hilt are built by it and
        // the rest go to the default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A null wrapper means this is the first attach. Otherwise the new activity must be the
        // one the wrapper was built for, or checkState fails.
        boolean hasAttached = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
        Preconditions.checkState(hasAttached,"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the unlocked read keeps the common path cheap, and the second
        // check inside the lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable creation hook; componentManager() calls it at most once per instance.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Field injection runs only once per instance
    public void inject() {
        if (!injected) {
            // The flag is set before the component call, so a later attach does not inject again,
            // even if this injection throws.
            injected = true;
            ((AudioDetailsComponent) generatedComponent()).injectAudioDetailsFragment(UnsafeCasts.unsafeCast(this));
        }
    }
}
