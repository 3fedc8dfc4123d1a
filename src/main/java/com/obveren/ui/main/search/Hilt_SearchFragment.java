/*
 * Hooks Hilt injection into the lifecycle of SearchFragment. Either onAttach overload builds a
 * wrapper around the host context once, then calls inject, which gets the component from a lazily
 * created FragmentComponentManager and injects the fragment a single time. getContext, the layout
 * inflater and the default view-model factory all go through Hilt, so code in the fragment sees
 * the wrapped context. componentContext, injected and componentManager are filled in on first use
 * and reused after that.
 */
package com.obveren.ui.main.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.obveren.ui.BaseFragment;

import app.search2.SearchFragmentInjector;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class that sets up the component context and injects {@link SearchFragment}.
 *
 * @param <T> view binding type of the fragment
 */
public abstract class Hilt_SearchFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Built once from the host context on first attach; from then on getContext returns it.
     */
    public ContextWrapper componentContext;

    /**
     * Read from the host context at the same moment the wrapper is built. When true, getContext
     * keeps returning the wrapper after the host context is gone.
     */
    public boolean disableGetContextFix;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_SearchFragment() {
        super();
    }

    /**
     * The null test means repeated calls from getContext and both onAttach overloads keep the
     * first wrapper.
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
        // Before attach, super.getContext() is null and this flag still holds its default false,
        // so the method returns null. After detach with the flag true, it returns the stored
        // wrapper instead.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }

        initializeComponentContext();

        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        initializeComponentContext();

        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);

        // The inflater is cloned, so the host's inflater is left alone while views inflated here
        // get the Hilt wrapper as their context.
        return layoutInflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Double-checked locking. The unlocked test skips the lock once a manager exists, and the
     * locked test stops two threads from each creating one.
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

            // The flag is set before injecting, so the other onAttach path, which also calls
            // inject, does nothing.
            injected = true;

            // the Hilt component implements this fragment's injector
            SearchFragmentInjector injector = (SearchFragmentInjector) generatedComponent();

            // This instance must be a SearchFragment, or this assignment throws
            // ClassCastException.
            SearchFragment injectedSearchFragment = UnsafeCasts.unsafeCast(this);

            injector.inject(injectedSearchFragment);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = componentContext;

        // The wrapper is read before initializeComponentContext runs. On first attach it is null
        // and the check passes. On a later attach, its activity must be this activity, or an
        // IllegalStateException is thrown.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments" +
                " should not be retained.");

        initializeComponentContext();

        inject();
    }
}
