package com.obveren.ui.main.tab.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.e1_2;

import com.obveren.ui.main.tab.BaseLandingFragment;

import feed.HomeFragmentInjector;

import hj.f_2;

import jj.c_2;
import jj.d_2;
import jj.e_2;

public abstract class Hilt_HomeFragment<T extends g3.a_2> extends BaseLandingFragment<T> implements c_2 {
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
      disableGetContextFix = dj.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Detached fragments report null like the platform does. Only once disableGetContextFix is set
    // does the earlier wrapper keep coming back.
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
    // super.onAttach comes first because initComponentContext reads super.getContext().
    super.onAttach(context);
    initComponentContext();
    injectIfNeeded();
  }

  public void injectIfNeeded() {
    if (!injected) {
      // Set before injecting and never cleared, so the second onAttach overload skips injection
      // and a throwing injection is not retried.
      injected = true;
      ((HomeFragmentInjector) R()).injectHomeFragment((HomeFragment) e_2.a(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  public final f_2 getComponentManager() {
    if (componentManager == null) {
      // Volatile check plus lock, so concurrent callers still create only one manager.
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
    // Null means this is the first attach. Otherwise f_2.d of the earlier wrapper must be this
    // same activity instance.
    ContextWrapper wrapper = componentContext;
    d_2.c(wrapper == null || f_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    injectIfNeeded();
  }
}
