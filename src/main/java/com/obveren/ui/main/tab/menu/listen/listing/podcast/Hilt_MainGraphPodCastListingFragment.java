/*
 * Adds a second injection step for MainGraphPodCastListingFragment on top of
 * PodCastListingFragment, keeping its wrapper and flags in its own suffixed fields. On attach it
 * caches a wrapped context. Through the overridden injectIfNeeded, it casts this to
 * GeneratedComponentManagerHolder and passes itself to the component's visitPodCastListing as the
 * MainGraphPodCastListingFragment subtype.
 */
package com.obveren.ui.main.tab.menu.listen.listing.podcast;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import navigation.podcast.MainGraphPodCastVisitor;

public abstract class Hilt_MainGraphPodCastListingFragment extends PodCastListingFragment {
  public ContextWrapper componentContext6;

  public boolean disableGetContextFix2;

  public boolean injected7 = false;

  @Override
  public void injectIfNeeded() {
    if (!injected7) {
      injected7 = true;
      ((MainGraphPodCastVisitor) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).visitPodCastListing((MainGraphPodCastListingFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  private void initComponentContext() {
    if (componentContext6 == null) {
      // super.getContext() goes through the parent's getContext, so this wrapper is built around
      // whatever context the parent returns.
      componentContext6 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix2 = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix2) {
      return null;
    }
    initComponentContext();
    return componentContext6;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Null means this is the first attach. Otherwise the earlier wrapper must map through FragmentComponentManager.findActivity to
    // this activity.
    ContextWrapper wrapper = componentContext6;
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    injectIfNeeded();
  }
}
