/*
 * Supplies MyFeedFragment, over BaseTabFragment, with a Dagger Hilt fragment component and
 * one-time field injection. Whichever onAttach overload runs first builds componentContext from
 * the host context and reads the get-context flag. It then calls injectIfNeeded, which injects
 * through the component cast to MyFeedFragmentInjector. componentManager() creates the manager
 * behind generatedComponent lazily and thread-safely. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory expose contexts and a view model factory tied to the same
 * component.
 */
package com.obveren.ui.main.tab.my_feed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.obveren.ui.main.tab.BaseTabFragment;

import app.myfeed.MyFeedFragmentInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injecting base for MyFeedFragment. componentContext and injected persist across detach
 * and reattach.
 */
public abstract class Hilt_MyFeedFragment<T extends androidx.viewbinding.ViewBinding> extends BaseTabFragment<T> implements GeneratedComponentManagerHolder {
  public ContextWrapper componentContext;

  /**
   * Taken from the host context alongside the wrapper. When true, getContext keeps returning the
   * cached wrapper after detach.
   */
  public boolean disableGetContextFix;

  /**
   * Volatile, so a manager created under the lock is visible to the unlocked first check.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * True once injection has started. Both onAttach overloads rely on it to inject only once per
   * instance.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private void initComponentContext() {
    if (componentContext == null) {
      // The wrapper is built only while componentContext is null, so a reattach reuses the first
      // one.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // When detached, with the fix enabled, getContext returns null instead of the old wrapper.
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
      // Flagged before injecting, so an inject that throws is not attempted again on a later
      // attach.
      injected = true;
      ((MyFeedFragmentInjector) generatedComponent()).injectMyFeedFragment((MyFeedFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each inflated view receives a context wrapper tied to this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // The second null check inside the lock ensures only one of two racing threads creates
          // the manager.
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
    // Read before initComponentContext. If it is non-null, FragmentComponentManager.findActivity of it has to be this exact
    // activity, or Preconditions.checkState gets false with the retention message.
    ContextWrapper wrapper = componentContext;
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    injectIfNeeded();
  }
}
