package com.obveren.ui.main.tab.my_feed.following;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.obveren.ui.BaseFragment;

import app.feed2.FollowingFragmentInjector;

import hj.f_2;

import jj.c_2;
import jj.d_2;
import jj.e_2;

/**
 * Whatever R() returns must be a FollowingFragmentInjector, or injectOnce throws
 * ClassCastException.
 */
public abstract class Hilt_FollowingFragment extends BaseFragment implements c_2 {
  public ContextWrapper componentContext;

  public boolean contextNeedsInjection;

  public volatile f_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected;

  public Hilt_FollowingFragment() {
    injected = false;
  }

  @Override
  public final Object R() {
    return getComponentManager().R();
  }

  @Override
  public Context getContext() {
    // contextNeedsInjection is only set when the wrapper is built, so before that a detached
    // fragment gets null.
    if (super.getContext() == null && !contextNeedsInjection) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  private void ensureComponentContext() {
    // Runs once per instance; componentContext is never cleared, so a later attach reuses the
    // first wrapper.
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      contextNeedsInjection = dj.a_2.a(super.getContext());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return gj.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.ensureComponentContext();
    injectOnce();
  }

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
      // Set before the call, so an inject that throws is not retried.
      injected = true;
      ((FollowingFragmentInjector) R()).inject((FollowingFragment) e_2.a(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Captured before ensureComponentContext: null on the first attach, making the condition true,
    // and afterwards the wrapper built earlier.
    ContextWrapper wrapper = componentContext;
    d_2.c(wrapper == null || f_2.d(wrapper) == activity,  "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectOnce();
  }
}
