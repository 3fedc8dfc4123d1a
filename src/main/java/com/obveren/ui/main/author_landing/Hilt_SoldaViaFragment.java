/*
 * Generic Hilt base for SoldaViaFragment: it passes its ViewBinding type straight to BaseFragment
 * and adds injection on attach. The first attach wraps the host context, notes whether the
 * getContext fix is disabled, and injects through SoldaViaFragmentInjector at most once. The
 * component comes from a component manager created lazily under componentLock the first time
 * generatedComponent is called. The context, inflater and ViewModel factory given out afterwards
 * all carry Hilt's wrapper or factory.
 */
package com.obveren.ui.main.author_landing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.obveren.ui.BaseFragment;

import app.soldavia.SoldaViaFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for SoldaViaFragment, extending BaseFragment.
 */
public abstract class Hilt_SoldaViaFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager<Object> {
  public ContextWrapper contextWrapper;

  // true when Hilt's getContext() fix is disabled
  public boolean disableGetContextFix;

  /**
   * Volatile so the first, unlocked read in componentManager() cannot observe a partly constructed
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // Two null checks, one outside and one inside the lock, make sure one manager is created even
    // if several threads race here.
    if (componentManager ==null ) {
      synchronized (componentLock) {
        if (componentManager==null) {
          componentManager =createComponentManager();
        }
        
      }
      
    }
    return componentManager;
  }

  private void ensureContextWrapper() {
    // The wrapper and the flag are set together, once. A wrapper that already exists is never
    // replaced.
    if (contextWrapper==null) {
      contextWrapper =FragmentComponentManager.createContextWrapper(super.getContext() ,this );
      disableGetContextFix =FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public  Context getContext() {
    // With the fix enabled, a detached fragment reports null. With it disabled, the wrapper made
    // at an earlier attach is returned.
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
    // An earlier wrapper must belong to the same activity as this attach, otherwise the state
    // check fails with the message shown.
    Preconditions.checkState(contextWrapper ==null  || (FragmentComponentManager.findActivity(contextWrapper ) ==activity ), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  public void injectIfNeeded() {
    // Setting injected first stops a second attach from running inject again.
    if ( (!injected )  ) {
      injected =true;
      ((SoldaViaFragmentInjector)generatedComponent()).inject(UnsafeCasts.<SoldaViaFragment>unsafeCast(this));
    }
    
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Safe to repeat after the Activity overload, because both helpers return early once their
    // work is done.
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater =super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a Hilt-wrapped context so they can look up this fragment's bindings.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater , this ));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The inherited default factory is wrapped by Hilt's fragment factory, so ViewModels can be
    // injected.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
