package com.obveren.ui.main.details.article.author;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.obveren.ui.BaseFragment;

import hj.f_2;

import jj.c_2;
import jj.d_2;
import jj.e_2;

import webview.WebViewFragmentInjector;

public abstract class Hilt_WebViewFragment extends BaseFragment implements c_2 {
  // Lazily initialized
  public volatile f_2 componentManager;

  public final Object componentLock = new Object();

  public ContextWrapper componentContext;

  public boolean injected;

  public boolean injectionRequested = false;

  @Override
  public final Object R() {
    return getComponentManager().R();
  }

  /**
   * Creates the component manager; called at most once per fragment instance.
   */
  public f_2 createComponentManager() {
    return new f_2(this);
  }

  /**
   * Double-checked locking. The volatile field plus the recheck under componentLock give one
   * manager per fragment, even with concurrent first calls.
   */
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

  /**
   * Idempotent. The wrapper and injected flag come from the context present at the first call.
   */
  private void ensureContext() {
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      injected = dj.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null only while super.getContext() is null and injected is false. Once injected is
    // true, the stored wrapper is returned regardless.
    if (super.getContext() == null && !injected) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return gj.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // The inflater is cloned into the f_2.c context, so views inflated for this fragment see that
    // context instead of the original one.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  /**
   * Called from both onAttach overloads. The flag limits the inject call to one per instance.
   */
  public void inject() {
    if (!injectionRequested) {
      injectionRequested = true;
      ((WebViewFragmentInjector) R()).inject(((WebViewFragment) e_2.a(this)));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Holds on the first attach because componentContext is null. A reattach must pass
    // f_2.d(componentContext) == activity.
    d_2.c(componentContext == null || f_2.d(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }
}
