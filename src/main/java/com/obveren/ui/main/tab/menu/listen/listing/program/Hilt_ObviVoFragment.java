/*
 * Gives ObviVoFragment a Dagger Hilt fragment component and field injection on top of
 * BaseListenListingFragment. On the first attach, the host context is wrapped once into
 * componentContext. The injected flag is checked, and the fragment is injected through the
 * component cast to ObviVoInjector. componentManager creates that component lazily under a lock.
 * getContext, onGetLayoutInflater and the view model factory all hand out the component-aware
 * versions, so views and view models reach the same component. Nothing here resets
 * componentContext or injected, so they last as long as the fragment instance.
 */
package com.obveren.ui.main.tab.menu.listen.listing.program;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.obveren.ui.main.tab.menu.listen.listing.BaseListenListingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import obvivo.ObviVoInjector;

/**
 * Injecting base for ObviVoFragment (and MainGraphObviVoFragment, which extends it) over
 * BaseListenListingFragment. injectIfNeeded is public and overridable, so subclasses may replace
 * the injection step.
 */
public abstract class Hilt_ObviVoFragment<T extends androidx.viewbinding.ViewBinding> extends BaseListenListingFragment<T> implements GeneratedComponentManagerHolder {
  public ContextWrapper componentContext;

  /**
   * Read from the host context when componentContext is built. When true, getContext keeps
   * returning the cached wrapper after super.getContext() has gone null.
   */
  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before the inject call, so the two onAttach paths inject at most once. An inject that
   * throws is not retried.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // When detached (super context null) and the fix is enabled, getContext returns null instead
    // of the stale wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    injectIfNeeded();
  }

  public void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((ObviVoInjector) generatedComponent()).inject((ObviVoFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone see a wrapper tied to this fragment's component rather than
    // the bare host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check under the lock stops two racing threads from each creating a manager.
        // The volatile read above skips the lock once one exists.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // For example, on the first attach the wrapper is null, so the check passes, a wrapper is
    // built and injection runs. A later attach to the same activity also passes, and both steps
    // are skipped.
    ContextWrapper wrapper = componentContext;
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    injectIfNeeded();
  }
}
