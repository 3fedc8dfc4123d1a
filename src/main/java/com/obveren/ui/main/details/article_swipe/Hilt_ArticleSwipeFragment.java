package com.obveren.ui.main.details.article_swipe;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.obveren.ui.main.details.BaseDetailsFragment;

import app.article2.ArticleSwipeFragmentVisitor;

import hj.f_2;

import jj.c_2;
import jj.d_2;
import jj.e_2;

public abstract class Hilt_ArticleSwipeFragment<T extends g3.a_2> extends BaseDetailsFragment<T>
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
   * The volatile field lets the lock-free read see a complete manager. The recheck under
   * componentLock keeps createComponentManager to a single call.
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
   * Fills componentContext and injected only once. Later attaches reuse the first values.
   */
  private void ensureContext() {
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      injected = dj.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Null is returned only before the first attach while injected is false. After that the
    // wrapper is returned even when super.getContext() is null.
    if (super.getContext() == null && !injected) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass's default factory through gj.a_2.b. ViewModels obtained without an
    // explicit factory use the wrapped one.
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

  public void inject() {
    // onAttach(Context) and onAttach(Activity) both call this. The flag keeps
    // visitArticleSwipeFragment to a single call per instance.
    if (!injectionRequested) {
      injectionRequested = true;
      ((ArticleSwipeFragmentVisitor) R()).visitArticleSwipeFragment(((ArticleSwipeFragment) e_2.a(this)));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // On the first attach componentContext is null and the condition holds. A later attach must
    // match the activity under f_2.d.
    d_2.c(componentContext == null || f_2.d(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }
}
