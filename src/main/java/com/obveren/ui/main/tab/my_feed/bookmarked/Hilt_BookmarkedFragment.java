package com.obveren.ui.main.tab.my_feed.bookmarked;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import bookmarks.BookmarkedFragmentInjector;

import com.obveren.ui.BaseFragment;

import hj.f_2;

import jj.c_2;
import jj.d_2;
import jj.e_2;

/**
 * Whatever R() returns must be a BookmarkedFragmentInjector, or injectOnce throws
 * ClassCastException.
 */
public abstract class Hilt_BookmarkedFragment extends BaseFragment
    implements c_2 {
  public ContextWrapper componentContext;

  public boolean contextNeedsInjection;

  public volatile f_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object R() {
    return getComponentManager().R();
  }

  @Override
  public Context getContext() {
    // Until the wrapper is built, contextNeedsInjection stays false, so a detached fragment gets
    // null here.
    if (super.getContext() == null && !contextNeedsInjection) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  private void ensureComponentContext() {
    // Built once and never cleared, so both fields keep the context seen at the first attach.
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      contextNeedsInjection = dj.a_2.a(super.getContext());
    }
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return gj.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectOnce();
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  // Double-checked locking; the field is volatile.
  public final f_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public f_2 createComponentManager() {
    return new f_2(this);
  }

  // Injects members only on the first attach.
  public void injectOnce() {
    if (!injected) {
      // Set before the call, so an inject that throws is not retried on a later attach.
      injected = true;
      ((BookmarkedFragmentInjector) R())
          .inject((BookmarkedFragment) e_2.a(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before ensureComponentContext, so this is the wrapper from an earlier attach; on the
    // first attach it is null and the condition is true.
    ContextWrapper wrapper = componentContext;
    d_2.c(wrapper == null || f_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    ensureComponentContext();
    injectOnce();
  }
}
