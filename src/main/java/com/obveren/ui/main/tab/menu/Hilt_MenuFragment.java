package com.obveren.ui.main.tab.menu;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.e1_2;

import com.obveren.ui.main.tab.BaseTabFragment;

import app.menu.MenuFragmentInjector;

import hj.f_2;

import jj.c_2;
import jj.d_2;
import jj.e_2;

/**
 * Injecting base for MenuFragment over BaseTabFragment. Context wrapping and injection each run
 * once.
 */
public abstract class Hilt_MenuFragment<T extends g3.a_2> extends BaseTabFragment<T> implements c_2 {
  public ContextWrapper componentContext;

  public boolean disableGetContextFix;

  public volatile f_2 componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Object R() {
    return getComponentManager().R();
  }

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      // Read only here, alongside the wrapper, so the flag never holds true while componentContext
      // is null.
      disableGetContextFix = dj.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public e1_2.c_2 getDefaultViewModelProviderFactory() {
    return gj.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // Keep super.onAttach first, because initComponentContext reads super.getContext().
    super.onAttach(context);
    initComponentContext();
    injectIfNeeded();
  }

  public void injectIfNeeded() {
    if (!injected) {
      // Marked before the call, so re-entry or the second onAttach overload cannot inject twice. A
      // thrown exception is not retried.
      injected = true;
      ((MenuFragmentInjector) R()).injectMenuFragment((MenuFragment) e_2.a(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  public final f_2 getComponentManager() {
    if (componentManager == null) {
      // The lock is taken only while the volatile field is still null, so at most one manager is
      // ever created.
      synchronized (componentManagerLock) {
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

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    d_2.c(wrapper == null || f_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    injectIfNeeded();
  }
}
