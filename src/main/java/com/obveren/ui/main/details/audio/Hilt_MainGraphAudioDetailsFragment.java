/*
 * Adds a second injection step for the main-graph audio details fragment, on top of
 * AudioDetailsFragment, through MainGraphAudioDetailsComponent. It keeps its own context wrapper,
 * get-context flag and injected flag, separate from any fields of the same role in its
 * superclasses. Each attach builds the wrapper if it is missing and then injects. getContext and
 * the layout inflater hand out fragment-bound wrappers.
 */
package com.obveren.ui.main.details.audio;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import di.MainGraphAudioDetailsComponent;

abstract public class Hilt_MainGraphAudioDetailsFragment extends AudioDetailsFragment {
    /**
     * Stays null until ensureContext first runs, and after that is kept for the life of the
     * instance.
     */
    public ContextWrapper componentContext4;

    public boolean disableGetContextFix2;

    public boolean injected5 = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Returns null while the base context is null, unless the flag read when the wrapper was
        // built turns this check off.
        if (super.getContext() == null && !disableGetContextFix2) {
            return null;
        }
        ensureContext();
        return componentContext4;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this clone see a context tied to this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext4;
        // Fails when the instance is attached again to an activity other than the one its existing
        // wrapper points at.
        boolean hasAttached = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
        Preconditions.checkState(hasAttached,"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    private void ensureContext() {
        if (componentContext4 == null) {
            componentContext4 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Field injection runs only once per instance
    @Override
    public void inject() {
        // This overrides inject(), so a superclass call to inject() also lands here. The cast to
        // GeneratedComponentManager relies on a superclass implementing that interface; otherwise
        // it throws ClassCastException.
        if (!injected5) {
            // Set before the component call, so a repeat attach, or a throw during injection,
            // never runs it twice.
            injected5 = true;
            ((MainGraphAudioDetailsComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMainGraphAudioDetailsFragment(UnsafeCasts.unsafeCast(this));
        }
    }
}
