/*
 * Fragment base that gives the VodListingFragment subclass a Hilt context wrapper and injects it
 * once on attach. The wrapper is created lazily from the host context, and the get-context flag is
 * captured alongside it. getContext and both onAttach overloads use that wrapper. injectIfNeeded
 * looks up the component through GeneratedComponentManager and injects via
 * MainGraphVodListingFragmentInjector into the MainGraphVodListingFragment subclass.
 */
package com.obveren.ui.main.tab.watch.vod;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import vod.MainGraphVodListingFragmentInjector;

public abstract class Hilt_MainGraphVodListingFragment extends VodListingFragment {
    /**
     * Made on the first attach or getContext call that finds it null, then reused for the
     * fragment's lifetime.
     */
    public ContextWrapper componentContext;

    /**
     * Only assigned alongside the wrapper, so before that getContext returns null for a null host
     * context.
     */
    public boolean disableGetContextFix;

    public boolean injected = false;

    public Hilt_MainGraphVodListingFragment() {
    }

    @Override
    public Context getContext() {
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
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the base inflater anew with this fragment as owner, so inflated views
        // see its component.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Fails if a wrapper from an earlier attach points to a different activity than the one
        // now attaching.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public void injectIfNeeded() {
        if (!injected) {
            // Set before the inject call, so the second of the two attach callbacks does nothing.
            injected = true;
            ((MainGraphVodListingFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((MainGraphVodListingFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
