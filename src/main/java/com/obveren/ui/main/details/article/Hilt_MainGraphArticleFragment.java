/*
 * Injects an article fragment a second time through its own hook. On attach it builds a context
 * wrapper once, then passes the fragment, as MainGraphArticleFragment, to the component it gets
 * through GeneratedComponentManagerHolder. getContext and the layout inflater both return
 * FragmentComponentManager wrappers.
 */
package com.obveren.ui.main.details.article;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.article.MainGraphArticleFragmentVisitor;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainGraphArticleFragment extends ArticleFragment {
  public ContextWrapper componentContext2;

  public boolean disableGetContextFix3;

  public boolean injectionRequested2 = false;

  @Override
  public void inject() {
    // The flag is set before the visit, so attaching again or through both onAttach overloads
    // injects only once.
    if (!injectionRequested2) {
      injectionRequested2 = true;
      ((MainGraphArticleFragmentVisitor) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .visitArticle(((MainGraphArticleFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  private void ensureContext() {
    if (componentContext2 == null) {
      componentContext2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix3 = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Null only while the superclass has no context and disableGetContextFix3 is false; once that
    // flag is true, the stored wrapper is returned even without one.
    if (super.getContext() == null && !disableGetContextFix3) {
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
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on the first attach while componentContext2 is null; a later attach must resolve to
    // the same activity.
    Preconditions.checkState(componentContext2 == null || FragmentComponentManager.findActivity(componentContext2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }
}
