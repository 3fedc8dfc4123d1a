package com.obveren.ui.authentication.sign_up;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.obveren.ui.BaseFragment;

import hj.f_2;

import jj.c_2;
import jj.d_2;
import jj.e_2;

import signup.SignUpBinder;

/**
 * Same wiring as the sign-in base. The type parameter is not used in this class body.
 */
public abstract class Hilt_SignUpFragment<T extends g3.a_2> extends BaseFragment implements c_2 {
  public ContextWrapper componentContext;
  public boolean contextInjected;
  /**
   * Volatile so the unlocked first read in getComponentManager sees a fully built manager from
   * another thread.
   */
  public volatile f_2 componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  @Override
  public final Object R() {
    return getComponentManager().R();
  }
    /**
     * Runs its body once. Later calls keep the first wrapper even if the base context changes.
     */
    private void ensureComponentContext() {
      if (componentContext == null) {
        componentContext = f_2.b(super.getContext(), this);
        contextInjected = dj.a_2.a(super.getContext());
      }
    }

  @Override
  public Context getContext() {
    // Before attach this returns null. Once contextInjected is true, the wrapper is returned even
    // when the base context is null.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return gj.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  /**
   * Returns the generated Hilt component manager associated with this object.
   */
  public final f_2 getComponentManager() {
    if (componentManager == null) {
      // Double-checked lock: at most one manager is created even under concurrent first calls.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager. Subclasses can override
   * to provide their own component manager.
   */
  public f_2 createComponentManager() {
    return new f_2(this);
  }

  public void inject() {
    // Both onAttach overloads call this during one attach. The flag makes the second call a no-op.
    if (!injected) {
      // Injects this fragment's dependencies only once.
      injected = true;
      ((SignUpBinder) R()).bindFragment((SignUpFragment) e_2.a(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperContext = componentContext;
    // The condition holds only on first attach or when the existing wrapper resolves to this same
    // activity.
    d_2.c(wrapperContext == null || f_2.d(wrapperContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }
}
