/*
 * Hooks Hilt injection into the lifecycle of SearchResultFragment. On attach, a wrapper around the
 * host context is built once and the fragment is injected through the component held by a lazily
 * created FragmentComponentManager. The injected flag keeps the two onAttach overloads from
 * injecting twice. getContext and the view-model factory route through Hilt, and the existing
 * inflater override gives inflated views the wrapped context.
 */
package com.obveren.ui.main.search.search_result;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.obveren.ui.BaseFragment;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.searchresult.SearchResultFragmentInjector;

/**
 * Hilt base class that sets up the component context and injects {@link SearchResultFragment}.
 *
 * @param <T> view binding type of the fragment
 */
public abstract class Hilt_SearchResultFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Created on first attach from super.getContext(). It stays fixed afterward and is what
     * getContext hands out.
     */
    public ContextWrapper componentContext;

    /**
     * Filled in from the host context when the wrapper is made. It decides whether getContext
     * returns null or the old wrapper once the host context has gone.
     */
    public boolean disableGetContextFix;

    /**
     * Volatile, so a thread that reads a non-null manager also sees it fully constructed.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_SearchResultFragment() {
        super();
    }

    /**
     * This is guarded by the null test, so only the first caller builds the wrapper and reads the
     * flag. Later calls leave both unchanged.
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
        // Example: a fragment not yet attached has no host context and the flag is false, so the
        // method returns null. A detached fragment whose flag is true skips this branch and gets
        // its old wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }

        initializeComponentContext();

        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        // The superclass factory is wrapped in Hilt's fragment view-model factory, which receives
        // it as the delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // The superclass runs first so that super.getContext() is set when
        // initializeComponentContext builds the wrapper from it.
        super.onAttach(context);

        initializeComponentContext();

        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);

        // The inflater is cloned so views inflated for this fragment get the context from
        // FragmentComponentManager.createContextWrapper.
        return layoutInflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * The manager is created at most once. The outer check avoids locking after creation, and the
     * inner check, made under componentManagerLock, handles two threads racing.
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

            // The flag is flipped before injecting, so the second onAttach overload, or any later
            // call, returns at once.
            injected = true;

            // the Hilt component implements this fragment's injector
            SearchResultFragmentInjector injector = (SearchResultFragmentInjector) generatedComponent();

            // The cast succeeds only if this object really is a SearchResultFragment. Otherwise
            // the assignment throws ClassCastException.
            SearchResultFragment injectedSearchResultFragment = UnsafeCasts.unsafeCast(this);

            injector.inject(injectedSearchResultFragment);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = componentContext;

        // The wrapper is captured before initialization. A null wrapper means first attach and
        // passes. Otherwise its activity must equal the new one, or checkState throws
        // IllegalStateException.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments" +
                " should not be retained.");

        initializeComponentContext();

        inject();
    }
}
