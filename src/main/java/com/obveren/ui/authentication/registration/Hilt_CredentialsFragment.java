/*
 * Base class that lets CredentialsFragment receive Hilt injection while keeping its binding type
 * T. onAttach wraps the host context once, then inject() casts the component from a lazily built
 * FragmentComponentManager to CredentialsFragmentInjector and injects this instance. The same
 * wrapper backs getContext(), inflation uses an inflater cloned onto a Hilt wrapper, and
 * ViewModels come from Hilt's fragment factory. A flag keeps injection to one run per instance.
 */
package com.obveren.ui.authentication.registration;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.obveren.ui.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.registration.CredentialsFragmentInjector;

public abstract class Hilt_CredentialsFragment<T extends androidx.viewbinding.ViewBinding> extends BaseFragment<T> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;

    /**
     * Captured together with the wrapper and not updated afterwards.
     */
    public boolean disableGetContextFix;

    /**
     * volatile so the double-checked read in componentManager() sees a fully published reference.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    // Wraps the host context once so dependencies can be resolved through it.
    private void injectIfNecessary() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Reads the flag from the same host context that was just wrapped.
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Any caller, including inject(), triggers creation of the manager on first use.
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only before any wrapper exists. Once disableGetContextFix is true, the earlier
        // wrapper is returned even if the host context is gone.
        if (super.getContext() == null && !disableGetContextFix) {
            // Taken only when the host context is null and the flag is false; otherwise a wrapper
            // is built if missing and returned.
            return null;
        }
        injectIfNecessary();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to Hilt's fragment factory as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // Runs before wrapping, because the wrapper is built from super.getContext(), which the
        // attach sets up.
        super.onAttach(context);
        injectIfNecessary();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment use the cloned inflater with the context from FragmentComponentManager.createContextWrapper, not
        // the host's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Lazily creates the component manager with double-checked locking.
    public final FragmentComponentManager componentManager() {
        // The unlocked check is the fast path once a manager exists; the locked recheck prevents a
        // second manager under a race.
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
            // The cast to CredentialsFragment succeeds only when this instance is a
            // CredentialsFragment.
            injected = true;
            ((CredentialsFragmentInjector) generatedComponent()).inject((CredentialsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // The wrapper is never rebuilt, so a second attach to another activity fails here instead
        // of reusing a stale wrapper.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNecessary();
        inject();
    }
}
