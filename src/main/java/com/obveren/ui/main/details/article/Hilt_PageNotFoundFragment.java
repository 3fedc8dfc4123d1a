package com.obveren.ui.main.details.article;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.obveren.ui.BaseFragment;

import app.article.PageNotFoundFragmentVisitor;

import hj.f_2;

import jj.c_2;
import jj.d_2;
import jj.e_2;

public abstract class Hilt_PageNotFoundFragment<T extends g3.a_2> extends BaseFragment implements c_2 {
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
   * The volatile read outside the lock plus the recheck inside componentLock mean
   * createComponentManager runs only once, even with concurrent callers.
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
   * The body runs only on the first call, so componentContext and injected reflect the context at
   * the first attach.
   */
  private void ensureContext() {
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      injected = dj.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before any attach with injected false, this returns null. Once injected is set, the same
    // wrapper is returned after detach too.
    if (super.getContext() == null && !injected) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass's default factory is passed through gj.a_2.b rather than returned directly.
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
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  /**
   * Both onAttach overloads reach here. The flag makes visitPageNotFoundFragment run once per
   * instance.
   */
  public void inject() {
    if (!injectionRequested) {
      injectionRequested = true;
      ((PageNotFoundFragmentVisitor) R()).visitPageNotFoundFragment(((PageNotFoundFragment) e_2.a(this)));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // componentContext is null on the first attach, so the condition holds. Later attaches are
    // compared with the new activity through f_2.d.
    d_2.c(componentContext == null || f_2.d(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }
}
