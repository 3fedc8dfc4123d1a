package com.obveren.ui.main.tab.my_feed.manage_interests;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.obveren.ui.main.tab.BaseTabFragment;

import hj.f_2;

import interests.TopContentVH;

import jj.c_2;
import jj.d_2;
import jj.e_2;

/**
 * T is passed through to BaseTabFragment; whatever R() returns must be a TopContentVH, or
 * injectOnce throws ClassCastException.
 */
public abstract class Hilt_ManageInterestsFragment<T extends g3.a_2>
    extends BaseTabFragment<T> implements c_2 {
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
    // Before the wrapper exists, contextNeedsInjection is false, so a detached fragment gets null
    // here.
    if (super.getContext() == null && !contextNeedsInjection) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  private void ensureComponentContext() {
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
    // The base attach runs first so super.getContext() is available when the wrapper is built.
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
      // Set before the call, so a throwing injection is not retried on a later attach.
      injected = true;
      ((TopContentVH) R()).injectManageInterestsFragment((ManageInterestsFragment) e_2.a(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before ensureComponentContext, so the condition sees the wrapper from an earlier
    // attach, or null the first time.
    ContextWrapper wrapper = componentContext;
    d_2.c(wrapper == null || f_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    ensureComponentContext();
    injectOnce();
  }
}
