package com.obveren.ui.main.tab.my_feed.personalize_interests;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.obveren.ui.main.tab.BaseTabFragment;

import hj.f_2;

import jj.c_2;
import jj.d_2;
import jj.e_2;

import topicselection.AdFormatRegistry;

/**
 * T is passed through to BaseTabFragment; whatever R() returns must be an AdFormatRegistry, or
 * injectOnce throws ClassCastException.
 */
public abstract class Hilt_PersonalizeInterestsFragment<T extends g3.a_2>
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
    if (super.getContext() == null && !contextNeedsInjection) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // Built once and never cleared, so both fields keep the context seen at the first attach.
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
    // Returns a clone, so the inflater from the base class is left as it was.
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
      // Set before the call, so injection runs at most once even if it throws.
      injected = true;
      ((AdFormatRegistry) R())
          .injectPersonalizeInterestsFragment((PersonalizeInterestsFragment) e_2.a(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Null on the first attach, so the condition is true; later it holds the wrapper built
    // earlier.
    ContextWrapper wrapper = componentContext;
    d_2.c(wrapper == null || f_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    ensureComponentContext();
    injectOnce();
  }
}
