package com.obveren.ui.main.details.article;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.article.MainGraphPageNotFoundVisitor;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainGraphPageNotFoundFragment extends PageNotFoundFragment {
  public ContextWrapper componentContext3;

  public boolean disableGetContextFix4;

  public boolean injectionRequested3 = false;

  /**
   * Runs its body once. componentContext3 and disableGetContextFix4 keep what super.getContext() gave at the
   * first attach.
   */
  private void ensureContext() {
    if (componentContext3 == null) {
      componentContext3 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix4 = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null only before the first attach while disableGetContextFix4 is false. Afterwards
    // componentContext3 is returned even if the superclass context is gone.
    if (super.getContext() == null && !disableGetContextFix4) {
      return null;
    }
    ensureContext();
    return componentContext3;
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

  @Override
  public void inject() {
    // Only the first of the two onAttach calls visits. Either cast throws ClassCastException if
    // the component or the fragment is not of the expected type.
    if (!injectionRequested3) {
      injectionRequested3 = true;
      ((MainGraphPageNotFoundVisitor) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .visitPageNotFound(((MainGraphPageNotFoundFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on the first attach because componentContext3 is null. A later attach must match the
    // activity under FragmentComponentManager.findActivity.
    Preconditions.checkState(componentContext3 == null || FragmentComponentManager.findActivity(componentContext3) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }
}
