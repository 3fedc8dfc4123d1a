/*
 * Base for AgeSignalFragment that wires Hilt injection into the fragment lifecycle and also holds
 * a tracing field. On the first onAttach it builds a context wrapper from the host context and
 * records whether Hilt's getContext fix is disabled. It then asks a lazily built component manager
 * for its component and injects the fragment once. From then on, getContext, the layout inflater
 * and the default ViewModel factory all hand out Hilt-aware objects, so code using them can reach
 * the same injected bindings.
 */
package com.obveren.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import mainui.AgeSignalFragmentInjector;

@Instrumented
public abstract class Hilt_AgeSignalFragment extends Fragment implements GeneratedComponentManager<Object>,TraceFieldInterface {
  public ContextWrapper contextWrapper;

  // true when Hilt's getContext() fix is disabled
  public boolean disableGetContextFix;

  /**
   * Volatile so the unlocked null check in componentManager() sees a fully built manager once
   * another thread has published it.
   */
  public volatile FragmentComponentManager componentManager;

  public Trace trace;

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
    // Double-checked creation: the outer test skips the lock after the first call, and the inner
    // test stops two threads that both saw null from each building a manager.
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
    // Only the first call builds the wrapper and reads the flag. Later calls keep both, even after
    // the fragment detaches.
    if (contextWrapper==null) {
      contextWrapper =FragmentComponentManager.createContextWrapper(super.getContext() ,this );
      disableGetContextFix =FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public  Context getContext() {
    // When detached with the fix enabled, this returns null, as a plain fragment would. With the
    // fix disabled, the flag can only be true once a wrapper has been built, so a detached
    // fragment still gets that earlier wrapper.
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
    // Fails with this message when the fragment already holds a wrapper whose activity differs
    // from the one now attaching, as happens for a fragment reused across activities.
    Preconditions.checkState(contextWrapper ==null  || (FragmentComponentManager.findActivity(contextWrapper ) ==activity ), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  public void injectIfNeeded() {
    // The flag is set before inject runs, so repeated onAttach calls, or both overloads firing for
    // one attach, inject the fields only once.
    if ( (!injected )  ) {
      injected =true;
      ((AgeSignalFragmentInjector)generatedComponent()).inject(UnsafeCasts.<AgeSignalFragment>unsafeCast(this));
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
    // Views inflated for this fragment get an inflater cloned over a Hilt wrapper, which lets them
    // reach the fragment's bindings.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater , this ));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the default one, so ViewModels created through the default
    // provider can be injected.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void _nr_setTrace(Trace trace) {
    try {
      // Only stores the trace handed in through the tracing interface; the catch swallows anything
      // thrown.
      this.trace = trace;
    } catch (Exception e) {}
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
  }
}
