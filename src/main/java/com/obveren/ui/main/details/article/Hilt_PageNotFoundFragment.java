package com.obveren.ui.main.details.article;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.obveren.ui.BaseFragment;

import app.article.PageNotFoundFragmentVisitor;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PageNotFoundFragment<T extends androidx.viewbinding.ViewBinding> extends BaseFragment<T> implements GeneratedComponentManagerHolder {
  // Lazily initialized
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ContextWrapper componentContext;

  public boolean disableGetContextFix;

  public boolean injectionRequested = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Creates the component manager; called at most once per fragment instance.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * The volatile read outside the lock plus the recheck inside componentLock mean
   * createComponentManager runs only once, even with concurrent callers.
   */
  public final FragmentComponentManager componentManager() {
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
   * The body runs only on the first call, so componentContext and disableGetContextFix reflect the context at
   * the first attach.
   */
  private void ensureContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before any attach with disableGetContextFix false, this returns null. Once disableGetContextFix is set, the same
    // wrapper is returned after detach too.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass's default factory is passed through dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory rather than returned directly.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Both onAttach overloads reach here. The flag makes visitPageNotFoundFragment run once per
   * instance.
   */
  public void inject() {
    if (!injectionRequested) {
      injectionRequested = true;
      ((PageNotFoundFragmentVisitor) generatedComponent()).visitPageNotFoundFragment(((PageNotFoundFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // componentContext is null on the first attach, so the condition holds. Later attaches are
    // compared with the new activity through FragmentComponentManager.findActivity.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }
}
