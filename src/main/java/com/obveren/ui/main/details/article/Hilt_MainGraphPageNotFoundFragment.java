package com.obveren.ui.main.details.article;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.article.MainGraphPageNotFoundVisitor;

import hj.f_2;

import jj.c_2;
import jj.d_2;
import jj.e_2;

public abstract class Hilt_MainGraphPageNotFoundFragment extends PageNotFoundFragment {
  public ContextWrapper componentContext3;

  public boolean injected4;

  public boolean injectionRequested3 = false;

  /**
   * Runs its body once. componentContext3 and injected4 keep what super.getContext() gave at the
   * first attach.
   */
  private void ensureContext() {
    if (componentContext3 == null) {
      componentContext3 = f_2.b(super.getContext(), this);
      injected4 = dj.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null only before the first attach while injected4 is false. Afterwards
    // componentContext3 is returned even if the superclass context is gone.
    if (super.getContext() == null && !injected4) {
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
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public void inject() {
    // Only the first of the two onAttach calls visits. Either cast throws ClassCastException if
    // the component or the fragment is not of the expected type.
    if (!injectionRequested3) {
      injectionRequested3 = true;
      ((MainGraphPageNotFoundVisitor) ((c_2) e_2.a(this)).R())
          .visitPageNotFound(((MainGraphPageNotFoundFragment) e_2.a(this)));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on the first attach because componentContext3 is null. A later attach must match the
    // activity under f_2.d.
    d_2.c(componentContext3 == null || f_2.d(componentContext3) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }
}
