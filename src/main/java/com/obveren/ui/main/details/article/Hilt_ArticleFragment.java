package com.obveren.ui.main.details.article;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.obveren.ui.main.details.BaseDetailsFragment;

import app.article.ArticleFragmentVisitor;

import hj.f_2;

import jj.c_2;
import jj.d_2;
import jj.e_2;

public abstract class Hilt_ArticleFragment<T extends g3.a_2> extends BaseDetailsFragment<T>
    implements c_2 {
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
   * Double-checked locking. The volatile field makes the unlocked read see a fully built manager.
   * The second check under componentLock stops two threads from both creating one.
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
   * The body runs only while componentContext is null, so later attaches keep the wrapper and
   * injected flag set by the first.
   */
  private void ensureContext() {
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      injected = dj.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null only while the superclass has no context and injected is false. Once injected
    // is true, the wrapper keeps being returned even after super.getContext() becomes null.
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
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  /**
   * Both onAttach overloads call this, and both may run for one attach. The flag keeps
   * visitArticleFragment to one call per instance.
   */
  public void inject() {
    if (!injectionRequested) {
      injectionRequested = true;
      ((ArticleFragmentVisitor) R()).visitArticleFragment(((ArticleFragment) e_2.a(this)));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // On the first attach componentContext is still null, so the condition holds. A later attach
    // must satisfy f_2.d(componentContext) == activity.
    d_2.c(componentContext == null || f_2.d(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }
}
