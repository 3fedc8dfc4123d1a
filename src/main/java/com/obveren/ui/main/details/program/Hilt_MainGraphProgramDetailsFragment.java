/*
 * Adds a main-graph injection step to the program details fragment, on top of
 * ProgramDetailsFragment, using MainGraphProgramDetailsComponent. Its wrapper, get-context flag
 * and injected flag are its own fields, filled on the first attach by ensureContext. getContext
 * hands back that wrapper while a base context exists, and each layout inflater is cloned with a
 * fragment-bound wrapper.
 */
package com.obveren.ui.main.details.program;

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

import app.programdetails.item.MainGraphProgramDetailsComponent;

abstract public class Hilt_MainGraphProgramDetailsFragment extends ProgramDetailsFragment {
    /**
     * Null before the first ensureContext call. Once built it is reused, and nothing resets it.
     */
    public ContextWrapper componentContext5;

    /**
     * Captured from the base context when the wrapper is built, and false before that.
     */
    public boolean disableGetContextFix3;

    public boolean injected6 = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public Context getContext() {
        // With no base context and the check still on, this returns null, so callers must handle a
        // detached fragment.
        if (super.getContext() == null && !disableGetContextFix3) {
            return null;
        }
        ensureContext();
        return componentContext5;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext5;
        // Attaching to a different activity while an older wrapper exists fails here, because the
        // instance would carry a stale component.
        boolean hasAttached = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
        Preconditions.checkState(hasAttached,"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    private void ensureContext() {
        if (componentContext5 == null) {
            componentContext5 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix3 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Field injection runs only once per instance
    @Override
    public void inject() {
        // Because inject() is overridden, superclass calls to inject() dispatch here too. The
        // GeneratedComponentManager cast needs a superclass that implements that interface.
        if (!injected6) {
            // Marked before injecting, so neither a second onAttach nor a failed injection repeats
            // it.
            injected6 = true;
            ((MainGraphProgramDetailsComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMainGraphProgramDetailsFragment(UnsafeCasts.unsafeCast(this));
        }
    }
}
