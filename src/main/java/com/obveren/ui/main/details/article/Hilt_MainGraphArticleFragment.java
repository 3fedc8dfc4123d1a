package com.obveren.ui.main.details.article;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.article.MainGraphArticleFragmentVisitor;

import hj.f_2;

import jj.c_2;
import jj.d_2;
import jj.e_2;

public abstract class Hilt_MainGraphArticleFragment extends ArticleFragment {
  public ContextWrapper componentContext2;

  public boolean injected3;

  public boolean injectionRequested2 = false;

  /**
   * This override replaces the parent's inject(), so the parent's onAttach calls this version.
   * Only injectionRequested2 guards it.
   */
  @Override
  public void inject() {
    if (!injectionRequested2) {
      injectionRequested2 = true;
      ((MainGraphArticleFragmentVisitor) ((c_2) e_2.a(this)).R())
          .visitArticle(((MainGraphArticleFragment) e_2.a(this)));
    }
  }

  private void ensureContext() {
    if (componentContext2 == null) {
      // super.getContext() here is Hilt_ArticleFragment's override, so componentContext2 wraps
      // that class's componentContext rather than the raw host context.
      componentContext2 = f_2.b(super.getContext(), this);
      injected3 = dj.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !injected3) {
      return null;
    }
    ensureContext();
    return componentContext2;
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
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The condition reads componentContext2, which is null on the first attach. Only a later
    // attach is compared with the activity.
    d_2.c(componentContext2 == null || f_2.d(componentContext2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }
}
