/*
 * Sets up Hilt for the bookmarked fragment. On attach it wraps the host context in a component
 * context and injects members once, through the BookmarkedFragmentInjector returned by a lazily
 * built FragmentComponentManager. getContext and the layout inflater hand out component-aware
 * wrappers, and view models get their factory from Hilt. The wrapper, fix flag and injected flag
 * are set on first attach and never reset here.
 */
package com.obveren.ui.main.tab.my_feed.bookmarked;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import bookmarks.BookmarkedFragmentInjector;

import app.ui.binding.BookmarksBinding;
import com.obveren.ui.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Whatever generatedComponent() returns must be a BookmarkedFragmentInjector, or injectOnce throws
 * ClassCastException.
 */
public abstract class Hilt_BookmarkedFragment extends BaseFragment<BookmarksBinding>
    implements GeneratedComponentManagerHolder {
  /**
   * Built on first attach from the base context and kept for the instance's lifetime. getContext
   * returns it instead of the host context.
   */
  public ContextWrapper componentContext;

  public boolean disableGetContextFix;

  /**
   * Stays null until componentManager() first runs. Every later call returns the same manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before inject runs, so a repeat onAttach within the same attach does nothing.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Until the wrapper is built, disableGetContextFix stays false, so a detached fragment gets
    // null here.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Reached while attached, or after detach when the flag is on. In that case the wrapper built
    // earlier is returned.
    ensureComponentContext();
    return componentContext;
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // Reads super.getContext() because this class's getContext() calls back into this method and
      // would recurse.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed to Hilt as the fallback it wraps.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // super runs first, so super.getContext() already holds the new host when the wrapper is built
    // from it.
    super.onAttach(context);
    ensureComponentContext();
    injectOnce();
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the inflater's context afresh, so inflated views resolve against the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // Double-checked locking; the field is volatile.
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // createComponentManager is public and overridable. It runs at most once per instance.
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
      ((BookmarkedFragmentInjector) generatedComponent())
          .inject((BookmarkedFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    // The base Fragment's onAttach(Context) can call this overload, so both may run for one
    // attach. The guards make the second pass a no-op.
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Once a wrapper exists, attaching to another activity throws IllegalStateException, because
    // the wrapper is never rebuilt for the new host.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    ensureComponentContext();
    injectOnce();
  }
}
