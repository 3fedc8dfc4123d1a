/*
 * Hooks Hilt injection into the lifecycle of SettingsFragment. Attaching wraps the host context
 * once and then injects the fragment through the component that a lazily created
 * FragmentComponentManager provides, with a flag preventing a second injection. getContext returns
 * the wrapped context, and view models are created through Hilt's fragment factory.
 */
package com.obveren.ui.main.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.obveren.ui.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.settings.SettingsFragmentInjector;

/**
 * Hilt base class that sets up the component context and injects {@link SettingsFragment}.
*/
public abstract class Hilt_SettingsFragment<T extends androidx.viewbinding.ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager<Object> {
  /**
   * Built from the host context on first attach. It is never replaced after that and is what
   * getContext returns.
   */
  public ContextWrapper componentContext;

  /**
   * Read from the host context alongside the wrapper. When true, getContext keeps returning the
   * wrapper after detach instead of null.
   */
  public boolean disableGetContextFix;

  /**
   * Volatile, so the double-checked lock in componentManager hands other threads a fully
   * constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_SettingsFragment() {
    super();
  }

  /**
   * The null guard means only the first call builds the wrapper and reads the flag.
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
    // Example: before attach, super.getContext() is null and the flag is false, so the method
    // returns null. After detach, with the flag true, it returns the wrapper kept from attach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }

    initializeComponentContext();

    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){

    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // The superclass goes first, so super.getContext() is available to build the wrapper.
    super.onAttach(context);

    initializeComponentContext();

    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);

    // Cloned so that views inflated here get the context from FragmentComponentManager.createContextWrapper.
    return layoutInflater
      .cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  /**
   * Creates the manager once. The first test avoids the lock when a manager already exists, and
   * the second, made under the lock, stops a duplicate when two threads race.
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

      // The flag is set first, so the extra call to inject from the other onAttach overload is a
      // no-op.
      injected = true;

      // the Hilt component implements this fragment's injector
      SettingsFragmentInjector injector = (SettingsFragmentInjector) generatedComponent();

      // The object has to be a SettingsFragment. Otherwise the assignment throws
      // ClassCastException.
      SettingsFragment injectedSettingsFragment = UnsafeCasts.unsafeCast(this);

      injector.inject(injectedSettingsFragment);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapper = componentContext;

    // The wrapper is read before it would be built. It is null on first attach, which passes. On a
    // re-attach to another activity, checkState throws IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments" +
      " should not be retained.");

    initializeComponentContext();

    inject();
  }
}
