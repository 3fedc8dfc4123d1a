/*
 * Adds a second Hilt injection step on top of SoldaViaFragment for the main-graph screen.
 * Attaching builds this class's own context wrapper around the context that SoldaViaFragment
 * reports. It then injects through SoldaViaMainGraphInjector, using the component returned by the
 * inherited generatedComponent. getContext and the layout inflater hand out this wrapper in place
 * of the inherited ones.
 */
package com.obveren.ui.main.author_landing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.soldavia.SoldaViaMainGraphInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for the main-graph variant of the author landing screen. Its own wrapper, flag and
 * injected fields hide the same-named fields of SoldaViaFragment.
 */
public abstract class Hilt_MainGraphSoldaViaFragment extends SoldaViaFragment {
  public ContextWrapper contextWrapper;

  // true when Hilt's getContext() fix is disabled
  public boolean disableGetContextFix;

  public boolean injected = false;

  private void ensureContextWrapper() {
    if (contextWrapper==null) {
      // super.getContext() resolves to SoldaViaFragment's getContext, so this wrapper wraps
      // whatever context that method returns.
      contextWrapper =FragmentComponentManager.createContextWrapper(super.getContext() ,this );
      disableGetContextFix =FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public  Context getContext() {
    // Null only when the superclass reports no context and the fix is on. A detached fragment with
    // the fix disabled keeps returning its earlier wrapper.
    if (super.getContext() == null &&  (!disableGetContextFix ) ) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper =this .contextWrapper;
    // Rejects reattaching to a different activity than the one this class's wrapper was built for.
    Preconditions.checkState(contextWrapper ==null  || (FragmentComponentManager.findActivity(contextWrapper ) ==activity ), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  /**
   * Because this overrides injectIfNeeded, any superclass code that calls it reaches this version,
   * guarded by this class's own injected flag.
   */
  @Override
  public void injectIfNeeded() {
    if ( (!injected )  ) {
      // this is cast to GeneratedComponentManager to reach the inherited generatedComponent, since
      // this class declares no component manager of its own.
      injected =true;
      ((SoldaViaMainGraphInjector)((GeneratedComponentManager)UnsafeCasts.<MainGraphSoldaViaFragment>unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<MainGraphSoldaViaFragment>unsafeCast(this));
    }
    
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater =super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater over a new wrapper gives inflated views access to this fragment's
    // bindings.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater , this ));
  }
}
