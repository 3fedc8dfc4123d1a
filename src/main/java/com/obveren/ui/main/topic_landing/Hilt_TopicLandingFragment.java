/*
 * Either onAttach overload calls super.onAttach, then initComponentContext, then inject, which
 * asks generatedComponent for the component; componentManager creates the FragmentComponentManager
 * the first time it is needed. getContext hands out the same wrapper, and onGetLayoutInflater and
 * the default view model factory also go through this fragment's component. The fields
 * componentContext, disableGetContextFix and injected are each set once and kept across
 * reattaches.
 */
package com.obveren.ui.main.topic_landing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.obveren.ui.BaseFragment;

import app.ui.topiclanding.TopicLandingFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of TopicLandingFragment: wraps the fragment's context with its component and injects
 * the fragment once, through TopicLandingFragmentInjector, when it is first attached.
 */
public abstract class Hilt_TopicLandingFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Built once, from the host context of the first attach; later attaches reuse it.
     */
    public ContextWrapper componentContext;

    /**
     * Captured together with the wrapper; when true, getContext keeps returning the wrapper after
     * the host context is gone.
     */
    public boolean disableGetContextFix;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Shared with Hilt_MainGraphTopicLandingFragment, whose inject override checks and sets this
     * same flag.
     */
    public boolean injected = false;

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // A detached fragment has no context unless the get-context fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked read skip the lock once the
     * manager is built, and the second check stops two threads from each creating one.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        if (!injected) {
            // Set first, so the second onAttach overload does not inject again.
            injected = true;
            ((TopicLandingFragmentInjector) generatedComponent()).injectInto(UnsafeCasts.<TopicLandingFragment>unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // Runs first so super.getContext() is set before initComponentContext builds the wrapper
        // from it.
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initComponentContext: on a first attach it is null and the check passes; on
        // a reattach the wrapper's activity must be this same activity.
        ContextWrapper wrapper = componentContext;
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get the context that carries its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
