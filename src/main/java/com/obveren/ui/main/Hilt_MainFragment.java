/*
 * Hilt base for MainFragment, layered on BaseFragment with a TabPagerBinding view type. Attaching
 * builds a context wrapper over the host context, then injects the fragment at most once through
 * the component of a lazily created component manager. componentManager stays null until
 * generatedComponent first needs it, and it is then created under componentLock. The context,
 * layout inflater and ViewModel factory handed out afterwards are Hilt-aware versions of the
 * defaults.
 */
package com.obveren.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.TabPagerBinding;
import com.obveren.ui.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import mainui.MainFragmentInjector;

public abstract class Hilt_MainFragment extends BaseFragment<TabPagerBinding> implements GeneratedComponentManager<Object> {
  public ContextWrapper contextWrapper;

  // true when Hilt's getContext() fix is disabled
  public boolean disableGetContextFix;

  /**
   * Volatile, so a thread reading it without the lock never sees a half-built manager.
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
    // The lock is taken only while the manager is still null, and the second check inside it keeps
    // creation to a single instance under concurrent calls.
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
    if (contextWrapper==null) {
      contextWrapper =FragmentComponentManager.createContextWrapper(super.getContext() ,this );
      disableGetContextFix =FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public  Context getContext() {
    // Returns null only when the host context is gone and the fix is on. Otherwise it returns the
    // wrapper, building it if needed.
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
    // A second attach is accepted only when it is to the same activity the existing wrapper was
    // made for. Otherwise the state check fails.
    Preconditions.checkState(contextWrapper ==null  || (FragmentComponentManager.findActivity(contextWrapper ) ==activity ), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  public void injectIfNeeded() {
    // injected flips before the component is asked, so injection happens once per instance however
    // many attaches follow.
    if ( (!injected )  ) {
      injected =true;
      ((MainFragmentInjector)generatedComponent()).inject(UnsafeCasts.<MainFragment>unsafeCast(this));
    }
    
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Builds the wrapper before injecting. ensureContextWrapper does nothing if the Activity
    // overload already created it.
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater =super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned over a Hilt wrapper so views inflated for this fragment can reach its
    // bindings.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater , this ));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory is layered over the inherited default factory for ViewModel creation.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
