package com.obveren.ui.main.tab.home.section_landing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.e1_2;

import com.obveren.ui.main.tab.BaseLandingFragment;

import sectionlanding.SectionLandingFragmentInjector;

import hj.f_2;

import jj.c_2;
import jj.d_2;
import jj.e_2;

public abstract class Hilt_SectionLandingFragment<T extends g3.a_2> extends BaseLandingFragment<T> implements c_2 {
  public ContextWrapper componentContext;

  public boolean disableGetContextFix;

  public volatile f_2 componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Never reset, so there is one injection per instance even if the fragment is attached again.
   */
  public boolean injected = false;

  @Override
  public final Object R() {
    return getComponentManager().R();
  }

  private void initComponentContext() {
    // Built once. Later attaches keep this wrapper, which is why onAttach(Activity) compares it
    // against the new activity.
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      disableGetContextFix = dj.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach, or after detach while the fix is on, callers get null rather than a
    // stale wrapper.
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
    // Order matters here: super.onAttach supplies the context that initComponentContext wraps.
    super.onAttach(context);
    initComponentContext();
    injectIfNeeded();
  }

  public void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((SectionLandingFragmentInjector) R()).injectSectionLandingFragment((SectionLandingFragment) e_2.a(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  public final f_2 getComponentManager() {
    // Double-checked, so the volatile field lets the unlocked read skip synchronization once it is
    // set.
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
