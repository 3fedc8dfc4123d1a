/*
 * Hooks Hilt injection into the lifecycle of SettingsNotificationsFragment, which
 * NotificationSettingsFragmentInjector injects. Attaching wraps the host context once and injects
 * the fragment through the component from a lazily created FragmentComponentManager. A flag stops
 * the second onAttach overload from injecting again. getContext returns the wrapper, and view
 * models come through Hilt's fragment factory.
 */
package com.obveren.ui.main.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.obveren.ui.BaseFragment;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.settings.NotificationSettingsFragmentInjector;

/**
 * Hilt base class that sets up the component context and injects {@link SettingsNotificationsFragment}.
 * @param <T> view binding type of the fragment
*/
public abstract class Hilt_SettingsNotificationsFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager<Object> {
  /**
   * Made from the host context on first attach, then kept. getContext returns this value.
   */
  public ContextWrapper componentContext;

  /**
   * Read from the host context when the wrapper is made. A true value makes getContext return the
   * stored wrapper after the host context is gone.
   */
  public boolean disableGetContextFix;

  /**
   * Volatile, so a manager published by one thread is seen fully built by the others.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_SettingsNotificationsFragment() {
    super();
  }

  /**
   * Only the first call builds anything. Repeat calls from getContext and the two onAttach
   * overloads reuse the first wrapper and flag.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);

      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Example: before attach, the host context is null and the flag is false, so the method
    // returns null. A detached fragment whose flag is true instead gets the wrapper built at
    // attach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }

    initializeComponentContext();

    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){

    // Hilt's fragment factory takes the superclass factory as its delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // The superclass is attached first, because the wrapper is built from super.getContext().
    super.onAttach(context);

    initializeComponentContext();

    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);

    // Views inflated through this clone get the context from FragmentComponentManager.createContextWrapper rather
    // than the host's plain context.
    return layoutInflater
      .cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  /**
   * Lazy, single creation: the unlocked check avoids the lock once the manager exists, and the
   * locked check keeps two threads from both creating one.
   */
  public final FragmentComponentManager componentManager() {

    if (componentManager == null) {

      synchronized (componentManagerLock) {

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

  public void inject() {
    if (!injected) {

      // The flag is set before injection, so the other onAttach overload's call to inject does
      // nothing.
      injected = true;

      // the Hilt component implements this fragment's injector
      NotificationSettingsFragmentInjector injector = (NotificationSettingsFragmentInjector) generatedComponent();

      // This must be a SettingsNotificationsFragment. Otherwise the assignment throws
      // ClassCastException.
      SettingsNotificationsFragment injectedSettingsNotificationsFragment = UnsafeCasts.unsafeCast(this);

      injector.inject(injectedSettingsNotificationsFragment);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapper = componentContext;

    // The wrapper is read before initialization. A null wrapper passes on first attach. A
    // re-attach to a different activity throws IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments" +
      " should not be retained.");

    initializeComponentContext();

    inject();
  }
}
