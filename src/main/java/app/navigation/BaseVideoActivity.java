package app.navigation;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.obveren.ui.PlayVideoActivity;
import com.brightcove.player.appcompat.BrightcovePlayerActivity;

import hj.g_2;

/**
 * Base activity for {@link PlayVideoActivity}: creates the component lazily and
 * injects the activity once a context is available.
 */
public abstract class BaseVideoActivity extends BrightcovePlayerActivity implements jj.c_2 {
    /**
     * Volatile is required by the double-checked locking in getComponent; without it another
     * thread could see a partly built component.
     */
    public volatile hj.a_2 component;
    public final Object componentLock = new Object();
    public g_2 componentManager;

    public BaseVideoActivity() {
        // Registered in the constructor so the listener is in place before the context becomes
        // available during onCreate.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new g.b_2() {
                    @Override
                    public void a(Context context) {
                        injectActivity();
                    }
                });
    }

    private void injectComponent() {
        // componentManager is only assigned when the application is a jj.b_2; otherwise it stays
        // null.
        if (getApplication() instanceof jj.b_2 && (componentManager = getComponent().b()).b()) {
            componentManager.c(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object R() {
        return getComponent().R();
    }

    public final hj.a_2 getComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    public hj.a_2 createComponent() {
        return new hj.a_2(this);
    }

    public boolean injected = false;

    public void injectActivity() {
        // The flag makes injection run at most once, even if the listener fires again.
        if (!injected) {
            injected = true;
            ((PlayVideoActivityInjector) R()).inject(((PlayVideoActivity) jj.e_2.a(this)));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      injectComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the condition in injectComponent failed or onCreate never ran.
        if (componentManager != null) {
            componentManager.a();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return gj.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
