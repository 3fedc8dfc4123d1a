package com.obveren.ui.main.tab.menu.listen.listing.podcast;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.e1_2;

import com.obveren.ui.main.tab.menu.listen.listing.BaseListenListingFragment;

import hj.f_2;

import jj.c_2;
import jj.d_2;
import jj.e_2;

import navigation.podcast.PodCastListingFragmentVisitor;

/**
 * Injecting base for PodCastListingFragment over BaseListenListingFragment. injectIfNeeded is
 * public and overridable, so subclasses may replace the injection step.
 */
public abstract class Hilt_PodCastListingFragment<T extends g3.a_2> extends BaseListenListingFragment<T> implements c_2 {
  public ContextWrapper componentContext;

  public boolean disableGetContextFix;

  public volatile f_2 componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Object R() {
    return getComponentManager().R();
  }

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      // Set only with the wrapper, so a true flag implies componentContext is non-null.
      disableGetContextFix = dj.a_2.a(super.getContext());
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
  public e1_2.c_2 getDefaultViewModelProviderFactory() {
    return gj.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach goes first because the wrapper is made from super.getContext().
    super.onAttach(context);
    initComponentContext();
    injectIfNeeded();
  }

  public void injectIfNeeded() {
    // The flag is raised before the call, so later attaches and the other onAttach overload skip
    // injection, including after a failure.
    if (!injected) {
      injected = true;
      ((PodCastListingFragmentVisitor) R()).visitPodCastListingFragment((PodCastListingFragment) e_2.a(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  public final f_2 getComponentManager() {
    // Volatile double check gives one manager per fragment and no locking once it is created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public f_2 createComponentManager() {
    return new f_2(this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    d_2.c(wrapper == null || f_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    injectIfNeeded();
  }
}
