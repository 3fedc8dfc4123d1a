/*
 * Prepares SectionLandingFragment for injection over BaseLandingFragment. On attach the host
 * context is wrapped once and cached. The component from the lazily created
 * FragmentComponentManager is then cast to SectionLandingFragmentInjector, which injects this
 * object through an unchecked cast to SectionLandingFragment. getContext and the layout inflater
 * expose the wrapped context, and view models are created through Hilt's fragment factory.
 */
package com.obveren.ui.main.tab.home.section_landing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.obveren.ui.main.tab.BaseLandingFragment;

import sectionlanding.SectionLandingFragmentInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SectionLandingFragment<T extends androidx.viewbinding.ViewBinding> extends BaseLandingFragment<T> implements GeneratedComponentManagerHolder {
  public ContextWrapper componentContext;

  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;

  /**
   * Final and created with the instance, so every thread locks the same monitor when
   * componentManager is first built.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Never reset in this class, so injection happens at most once for this instance, even across
   * reattaches.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read from the host context of the first attach, and not refreshed on later ones.
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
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
      ((SectionLandingFragmentInjector) generatedComponent()).injectSectionLandingFragment((SectionLandingFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The wrapper is built around the inflater and cloned in, so only this fragment's inflations
    // use it and the base inflater is left unchanged.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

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

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A later attach must resolve to the same activity as the cached wrapper, since that wrapper
    // is never rebuilt for a new host.
    ContextWrapper wrapper = componentContext;
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    injectIfNeeded();
  }
}
