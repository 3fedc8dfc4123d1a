/*
 * Sets up Hilt for the personalize-interests fragment and passes its view-binding type to
 * BaseTabFragment. Attaching wraps the host context in a component context, then calls
 * injectPersonalizeInterestsFragment once on the PersonalizeInterestsFragmentInjector from a
 * lazily built FragmentComponentManager. getContext and inflaters return component-aware wrappers,
 * and view models use Hilt's factory. All three setup fields are written on first attach only.
 */
package com.obveren.ui.main.tab.my_feed.personalize_interests;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.obveren.ui.main.tab.BaseTabFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import topicselection.PersonalizeInterestsFragmentInjector;

/**
 * T is passed through to BaseTabFragment; whatever generatedComponent() returns must be a PersonalizeInterestsFragmentInjector, or
 * injectOnce throws ClassCastException.
 */
public abstract class Hilt_PersonalizeInterestsFragment<T extends androidx.viewbinding.ViewBinding>
    extends BaseTabFragment<T> implements GeneratedComponentManagerHolder {
  /**
   * Made once from the base context at first attach. getContext returns it rather than the host
   * context.
   */
  public ContextWrapper componentContext;

  public boolean disableGetContextFix;

  /**
   * Null until componentManager() first runs, then shared by every generatedComponent() call.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set ahead of the inject call, so a second onAttach in the same attach skips it.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // While detached this returns null, unless the fix flag read when the wrapper was built is
    // set. Then the earlier wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // Reads super.getContext(); calling this class's getContext() here would re-enter this
      // method.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt keeps the superclass factory as its fallback.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // super first, so the base context exists when the wrapper is built.
    super.onAttach(context);
    ensureComponentContext();
    injectOnce();
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper per call lets inflated views reach the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // Double-checked locking; the field is volatile.
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // createComponentManager is overridable and runs at most once per instance.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Injects members only on the first attach.
  public void injectOnce() {
    if (!injected) {
      injected = true;
      ((PersonalizeInterestsFragmentInjector) generatedComponent())
          .injectPersonalizeInterestsFragment((PersonalizeInterestsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    // The base onAttach(Context) may call this overload, so both run for one attach. The second
    // pass finds the wrapper built and injection done.
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A fragment whose wrapper exists cannot attach to another activity; checkState throws
    // IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    ensureComponentContext();
    injectOnce();
  }
}
