/*
 * Hooks Hilt injection into the lifecycle of SettingsEditionFragment. On the first attach, a
 * context wrapper is built around the host context, and the fragment is injected through the
 * component held by a lazily created FragmentComponentManager. After that, a boolean flag blocks
 * any repeat injection. getContext returns the wrapper, and the default view-model factory is
 * routed through Hilt.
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

import app.galritra.SettingsEditionFragmentInjector;

/**
 * Hilt base class that sets up the component context and injects {@link SettingsEditionFragment}.
 */
public abstract class Hilt_SettingsEditionFragment<T extends androidx.viewbinding.ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Set once, when the fragment first attaches. Its value comes from super.getContext(), and it
     * is the value getContext returns from then on.
     */
    public ContextWrapper componentContext;

    /**
     * Read from the host context when the wrapper is built. If true, getContext returns the kept
     * wrapper rather than null once the host context is gone.
     */
    public boolean disableGetContextFix;

    /**
     * Volatile, so a thread reading a non-null manager also sees all of its construction.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_SettingsEditionFragment() {
        super();
    }

    /**
     * Calls after the first one find componentContext set and change nothing, so the wrapper and
     * the flag keep their first values.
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
        // Example: an unattached fragment has a null host context and a false flag, so the method
        // returns null. A detached fragment whose flag is true gets the stored wrapper instead.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }

        initializeComponentContext();

        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        // The factory returned by the superclass is passed to Hilt's fragment factory as its
        // delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // The superclass call has to come first, because initializeComponentContext builds the
        // wrapper from super.getContext().
        super.onAttach(context);

        initializeComponentContext();

        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);

        // Views inflated for this fragment get the context from FragmentComponentManager.createContextWrapper, not
        // the host's plain context.
        return layoutInflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * The manager is created lazily, at most once. The outer test avoids taking the lock after
     * creation, and the inner test stops two threads from each creating a manager.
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

            // The flag is marked before injecting, so the second onAttach overload's call to
            // inject returns without doing anything.
            injected = true;

            // the Hilt component implements this fragment's injector
            SettingsEditionFragmentInjector injector = (SettingsEditionFragmentInjector) generatedComponent();

            // Requires this object to be a SettingsEditionFragment. Otherwise the assignment
            // throws ClassCastException.
            SettingsEditionFragment injectedSettingsEditionFragment = UnsafeCasts.unsafeCast(this);

            injector.inject(injectedSettingsEditionFragment);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = componentContext;

        // The check reads the wrapper from before initialization. A null wrapper means first
        // attach and passes. Otherwise the wrapper's activity must match, or IllegalStateException
        // is thrown.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments" +
                " should not be retained.");

        initializeComponentContext();

        inject();
    }
}
