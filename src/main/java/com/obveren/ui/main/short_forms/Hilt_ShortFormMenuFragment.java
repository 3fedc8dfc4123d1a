/*
 * Adds Hilt field injection to a BottomSheetDialogFragment whose content layout id is passed to
 * the superclass. Attaching calls super, wraps the host context once, and then injects once: the
 * lazily built component is cast to ShortFormMenuFragment_GeneratedInjector and receives this
 * object as a ShortFormMenuFragment. The injected flag and the single wrapper are shared by both
 * attach overloads, so whichever runs first does the work. getContext, the inflater and the
 * default ViewModel factory are then served through Hilt-managed objects.
 */
package com.obveren.ui.main.short_forms;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import shortforms.ShortFormMenuFragment_GeneratedInjector;

public abstract class Hilt_ShortFormMenuFragment extends BottomSheetDialogFragment
        implements GeneratedComponentManager<Object> {

    /**
     * Null until getComponentManager first runs. Volatile so the unlocked check there sees a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set before the injector runs, so repeat attach callbacks skip injection.
     */
    public boolean injected = false;

    public Hilt_ShortFormMenuFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    public ContextWrapper contextWrapper;

    public boolean disableGetContextFix;

    /**
     * Only the first call builds anything, and the flag and wrapper then stay as set. It depends
     * on super.getContext() being non-null, so callers run it after super.onAttach.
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
        // the flag true, the old wrapper comes back instead.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to DefaultViewModelFactories, so ViewModels from the
        // default factory go through Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // Double-checked: the inner null test keeps racing callers from building two managers.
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
            // A ClassCastException follows if the component lacks this injector interface.
            ShortFormMenuFragment_GeneratedInjector injector = ((ShortFormMenuFragment_GeneratedInjector) generatedComponent());
            ShortFormMenuFragment fragment = UnsafeCasts.unsafeCast(this);
            injector.injectShortFormMenuFragment(fragment);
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
        // Rebinds the inflater to a wrapper bound to this fragment, so the bottom sheet's views
        // get that context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // Passes when no wrapper exists yet. It fails when an earlier attach built the wrapper for
        // a different activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContextWrapper();
        inject();
    }
}
