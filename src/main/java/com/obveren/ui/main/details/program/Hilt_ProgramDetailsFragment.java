/*
 * Gives the program details fragment Hilt injection on top of BaseProgramDetailsFragment, through
 * ProgramDetailsComponent. Attach wraps the host context once, then injects fields once, using a
 * component taken from a FragmentComponentManager that is created lazily under a lock. getContext,
 * the layout inflater and the default view model factory are all routed through Hilt wrappers.
 * State lives in per-instance fields: the wrapper, the get-context flag, the manager and the
 * injected flag.
 */
package com.obveren.ui.main.details.program;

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

import app.programdetails.item.ProgramDetailsComponent;

public abstract class Hilt_ProgramDetailsFragment<T extends androidx.viewbinding.ViewBinding, VM extends BaseProgramDetailsViewModel> extends BaseProgramDetailsFragment<T, VM> implements GeneratedComponentManager {

    /**
     * Built lazily from the base context, and used as the value of getContext once attached.
     */
    public ContextWrapper componentContext;

    public boolean disableGetContextFix;

    /**
     * Marked volatile for the unlocked first read in componentManager(), so that read sees a
     * complete object.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Dedicated lock, so that creating the manager does not contend with other synchronisation on
     * this fragment.
     */
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // A null base context with the check active yields null, never the stored wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt builds the view models it provides, and others go to the wrapped default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Wraps the base context once so the fragment component can be resolved from it
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Both values come from the same base context, read when the wrapper is first built.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        // Order matters: the wrapper is built before injection, and inject() itself skips every
        // call after the first.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a fragment-bound wrapper, so views inflated with it can reach this
        // fragment's bindings.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Only a first attach, or a repeat attach to the same activity, passes this check.
        boolean hasAttached = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
        Preconditions.checkState(hasAttached,"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked: the second null test under the lock stops two racing threads from each
        // building a manager.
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
     * Hook that componentManager() calls at most once per instance.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Field injection runs only once per instance
    public void inject() {
        if (!injected) {
            // Flipped first, so any later attach skips injection, including after an injection
            // that threw.
            injected = true;
            ((ProgramDetailsComponent) generatedComponent()).injectProgramDetailsFragment(UnsafeCasts.unsafeCast(this));
        }
    }
}
