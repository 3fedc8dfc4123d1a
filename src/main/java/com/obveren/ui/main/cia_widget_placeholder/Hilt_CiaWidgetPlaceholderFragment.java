/*
 * Hilt base for CiaWidgetPlaceholderFragment, extending BaseFragment without a type argument. The
 * first attach wraps the host context, records whether the getContext fix is disabled, and injects
 * once through CiaWidgetPlaceholderFragmentInjector, whose method here is injectFragment. The
 * component comes from a component manager that generatedComponent builds lazily under
 * componentLock. The context, layout inflater and ViewModel factory exposed afterwards are
 * Hilt-aware versions of the inherited ones.
 */
package com.obveren.ui.main.cia_widget_placeholder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.obveren.ui.BaseFragment;

import app.nav.ciawidgetplaceholder.CiaWidgetPlaceholderFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CiaWidgetPlaceholderFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  public ContextWrapper contextWrapper;

  // true when Hilt's getContext() fix is disabled
  public boolean disableGetContextFix;

  /**
   * Volatile so that reading it outside the lock still returns a completely constructed manager.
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
    // The lock is entered only while no manager exists, and the inner check makes a racing second
    // thread reuse the first one's manager.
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
    // Runs its body once. The first wrapper and flag survive later attaches and detaches.
    if (contextWrapper==null) {
      contextWrapper =FragmentComponentManager.createContextWrapper(super.getContext() ,this );
      disableGetContextFix =FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public  Context getContext() {
    // No host context with the fix on gives null. With the fix disabled, the earlier wrapper is
    // returned instead.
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
    // Refuses a reattach to a different activity than the one the current wrapper was made for.
    Preconditions.checkState(contextWrapper ==null  || (FragmentComponentManager.findActivity(contextWrapper ) ==activity ), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  public void injectIfNeeded() {
    // The flag is set before injecting, so every later call skips injection.
    if ( (!injected )  ) {
      injected =true;
      ((CiaWidgetPlaceholderFragmentInjector)generatedComponent()).injectFragment(UnsafeCasts.<CiaWidgetPlaceholderFragment>unsafeCast(this));
    }
    
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Both steps return early if the Activity overload already performed them.
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater =super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries Hilt's wrapper, so views it inflates can reach the fragment's
    // bindings.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater , this ));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the inherited default factory in Hilt's, enabling injected ViewModels.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
