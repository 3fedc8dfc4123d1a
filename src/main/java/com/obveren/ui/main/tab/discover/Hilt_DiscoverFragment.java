/*
 * Adds Hilt field injection to a BaseLandingFragment bound to a ViewBinding type T. Either attach
 * overload calls super, wraps the host context once, and injects once: the lazily built component
 * is cast to DiscoverFragment_GeneratedInjector and given this object as a DiscoverFragment. The
 * component manager is created at most once behind a lock. The wrapper and the
 * FragmentGetContextFix flag are set together on first attach, after which getContext, the
 * inflater and the default ViewModel factory use the Hilt-managed objects.
 */
package com.obveren.ui.main.tab.discover;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.obveren.ui.main.tab.BaseLandingFragment;

import discovery.DiscoverFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DiscoverFragment<T extends ViewBinding> extends BaseLandingFragment<T> implements GeneratedComponentManager<Object> {

    /**
     * Null until getComponentManager first runs. Volatile so the unlocked check there sees a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set before injection, so whichever attach overload runs second skips it.
     */
    public boolean injected = false;

    public Hilt_DiscoverFragment() {
    }

    public ContextWrapper contextWrapper;

    public boolean disableGetContextFix;

    /**
     * Only the first call builds the wrapper and reads the flag. Both come from
     * super.getContext(), which is set only after super.onAttach.
     */
    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Before attach, returns null unless the get-context fix is disabled.
    @Override
    public Context getContext() {
        // Example: before any attach the flag is false, so this returns null. After a detach with
        // the flag true, it returns the wrapper made on first attach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so the default ViewModel lookup goes through Hilt's
        // fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // The repeated null test under the lock keeps racing callers from building two
            // managers.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager. The default implementation creates the
     * {@link dagger.hilt.android.internal.managers.FragmentComponentManager} with {@code this}.
     *
     * <p>Subclasses may override this method to provide a custom
     * {@link dagger.hilt.android.internal.managers.FragmentComponentManager}.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // A ClassCastException follows if the component does not implement this injector
            // interface.
            DiscoverFragment_GeneratedInjector injector = ((DiscoverFragment_GeneratedInjector) generatedComponent());
            DiscoverFragment discoverFragment = UnsafeCasts.unsafeCast(this);
            injector.injectDiscoverFragment(discoverFragment);
        }
    }

    @Override
    public void onAttach(Context __injectionContext) {
        super.onAttach(__injectionContext);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle __savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(__savedInstanceState);
        // The cloned inflater gives inflated views a wrapper bound to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // Passes when no wrapper exists yet. It fails if the wrapper from an earlier attach
        // resolves to another activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContextWrapper();
        inject();
    }
}
