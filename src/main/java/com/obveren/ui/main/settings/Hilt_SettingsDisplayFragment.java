/*
 * Hooks Hilt injection into the lifecycle of SettingsDisplayFragment. On attach, the fragment
 * wraps the host context once and is then injected through the component that a lazily built
 * FragmentComponentManager supplies. A boolean guard stops the two onAttach overloads from
 * injecting twice. getContext hands out the wrapped context, and the view-model factory is routed
 * through Hilt.
 */
package com.obveren.ui.main.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.obveren.ui.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.galritra.SettingsDisplayFragmentInjector;

/**
 * Hilt base class that sets up the component context and injects {@link SettingsDisplayFragment}.
 */
public abstract class Hilt_SettingsDisplayFragment<T extends androidx.viewbinding.ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Made from the host context on first attach and reused for the fragment's lifetime.
     * getContext returns it.
     */
    public ContextWrapper componentContext;

    /**
     * Taken from the host context when the wrapper is made. When true, getContext returns the
     * stored wrapper instead of null after the host context has gone.
     */
    public boolean disableGetContextFix;

    /**
     * Volatile, so the double-checked lock in componentManager publishes a fully built manager to
     * every thread.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_SettingsDisplayFragment() {
        super();
    }

    /**
     * Only the first call does any work. Later calls from getContext or either onAttach overload
     * find the wrapper already set.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);

            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Example: before attach, the host context is null and this flag is false, so the method
        // returns null. After detach, with the flag read as true, the method falls through and
        // returns the earlier wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }

        initializeComponentContext();

        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        // Hilt's fragment factory receives the superclass factory as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // The superclass is attached first, so the host context exists when the wrapper is built
        // from super.getContext().
        super.onAttach(context);

        initializeComponentContext();

        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);

        // Cloning keeps the host's inflater unchanged while views inflated here get the context
        // from FragmentComponentManager.createContextWrapper.
        return layoutInflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * The manager is created lazily and only once. The first null check skips the lock on the
     * common path, and the second check, made under the lock, stops two racing threads from each
     * creating a manager.
     */
    public final FragmentComponentManager componentManager() {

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

            // The flag is set before the injector runs, so the other onAttach overload, which also
            // calls inject, does not inject again.
            injected = true;

            // the Hilt component implements this fragment's injector
            SettingsDisplayFragmentInjector injector = (SettingsDisplayFragmentInjector) generatedComponent();

            // Precondition: the object must be a SettingsDisplayFragment. If not, the assignment
            // throws ClassCastException.
            SettingsDisplayFragment injectedSettingsDisplayFragment = UnsafeCasts.unsafeCast(this);

            injector.inject(injectedSettingsDisplayFragment);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = componentContext;

        // The wrapper was read before initializing. When it is null this is the first attach and
        // passes. A later attach to a different activity throws IllegalStateException.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments" +
                " should not be retained.");

        initializeComponentContext();

        inject();
    }
}
