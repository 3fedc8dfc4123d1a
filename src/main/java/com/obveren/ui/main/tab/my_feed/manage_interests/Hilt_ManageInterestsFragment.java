/*
 * Sets up Hilt for the manage-interests fragment, passing its view-binding type on to
 * BaseTabFragment. On attach it builds a component-backed context wrapper, then calls
 * injectManageInterestsFragment once on the ManageInterestsFragmentInjector from a lazily created
 * FragmentComponentManager. getContext and the layout inflater expose component-aware wrappers,
 * and view models get Hilt's factory. The wrapper and flags are set once and not reset here.
 */
package com.obveren.ui.main.tab.my_feed.manage_interests;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.obveren.ui.main.tab.BaseTabFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import interests.ManageInterestsFragmentInjector;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * T is passed through to BaseTabFragment; whatever generatedComponent() returns must be a ManageInterestsFragmentInjector, or
 * injectOnce throws ClassCastException.
 */
public abstract class Hilt_ManageInterestsFragment<T extends androidx.viewbinding.ViewBinding>
    extends BaseTabFragment<T> implements GeneratedComponentManagerHolder {
  /**
   * Built from the base context on first attach and kept. getContext hands it out in place of the
   * host context.
   */
  public ContextWrapper componentContext;

  public boolean disableGetContextFix;

  /**
   * Null until componentManager() first runs. Then reused for every generatedComponent() call.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Flipped before the inject call, so the second onAttach overload in one attach does no
   * injection.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before the wrapper exists, disableGetContextFix is false, so a detached fragment gets null
    // here.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Reached while attached, or after detach when the flag is on. The wrapper made on first
    // attach is returned either way.
    ensureComponentContext();
    return componentContext;
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // super.getContext() is read here because the overridden getContext() calls this method and
      // would recurse.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory becomes the fallback inside Hilt's factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // super runs first so the base context exists before the wrapper is built around it.
    super.onAttach(context);
    ensureComponentContext();
    injectOnce();
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's context anew on each call, so views inflated for this fragment resolve
    // through its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // Double-checked locking; the field is volatile.
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // createComponentManager is overridable. Inside the lock it is called at most once per
          // instance.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Injects members only on the first attach.
  public void injectOnce() {
    if (!injected) {
      injected = true;
      ((ManageInterestsFragmentInjector) generatedComponent()).injectManageInterestsFragment((ManageInterestsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    // The base onAttach(Context) may call this overload, so both run in one attach.
    // ensureComponentContext and injectOnce then do nothing on the second pass.
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // If a wrapper exists, the new activity must be the one it wraps; otherwise this throws
    // IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    ensureComponentContext();
    injectOnce();
  }
}
