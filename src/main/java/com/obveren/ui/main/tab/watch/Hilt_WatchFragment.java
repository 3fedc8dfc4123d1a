/*
 * Sets up Hilt for the watch fragment and passes its view-binding type to BaseTabFragment. On
 * attach it builds a component context around the host, then calls injectWatchFragment once on the
 * WatchFragmentInjector taken from a lazily built FragmentComponentManager. getContext and the
 * layout inflater return component-aware wrappers, and view models use Hilt's factory. Wrapper and
 * flags are set on first attach only.
 */
package com.obveren.ui.main.tab.watch;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.obveren.ui.main.tab.BaseTabFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.watch.WatchFragmentInjector;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * T is passed through to BaseTabFragment; whatever generatedComponent() returns must be an AdHandler2, or
 * injectOnce throws ClassCastException.
 */
public abstract class Hilt_WatchFragment<T extends androidx.viewbinding.ViewBinding> extends BaseTabFragment<T>
    implements GeneratedComponentManagerHolder {
  /**
   * Built from the base context at first attach and kept. getContext returns it in place of the
   * host context.
   */
  public ContextWrapper componentContext;

  public boolean disableGetContextFix;

  /**
   * Null until componentManager() first runs, then reused by every generatedComponent() call.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before the inject call, so the second onAttach overload in one attach skips it.
   */
  public boolean injected = false;

  // Double-checked locking; the field is volatile.
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // createComponentManager is overridable. The lock keeps it to one call per instance.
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
      // generatedComponent() is cast to WatchFragmentInjector; a component of another type throws
      // ClassCastException here.
      injected = true;
      ((WatchFragmentInjector) generatedComponent()).injectWatchFragment((WatchFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // disableGetContextFix is only set when the wrapper is built, so before that a detached
    // fragment gets null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentContext();
    // Reached while attached, or when the flag is on. The wrapper from first attach is returned
    // even after detach.
    return componentContext;
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // Uses super.getContext() because this class's getContext() calls into this method and would
      // recurse.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt wraps the superclass factory as its fallback.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // super first, so the base context is set before the wrapper is built from it.
    super.onAttach(context);
    ensureComponentContext();
    injectOnce();
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper per call lets inflated views resolve through the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    // The base onAttach(Context) may call this overload, so both run for one attach; the guards
    // skip repeated work.
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // If a wrapper exists, the activity must be the one it wraps; otherwise this throws
    // IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    ensureComponentContext();
    injectOnce();
  }
}
