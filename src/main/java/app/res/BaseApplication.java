/*
 * Creates the dependency graph lazily through the manager in component and injects the
 * application's fields at startup. generatedComponent and injectMembers both reach that one
 * manager.
 */
package app.res;

import android.app.Application;

import com.obveren.BeritaApplication;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

public abstract class BaseApplication extends Application implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Set before the inject call, so later injectMembers calls skip injection even if the first
     * one threw.
     */
    public boolean injected = false;
    /**
     * The builder runs only when get() is called, not when this field is initialised. It wraps
     * this application in dagger.hilt.android.internal.modules.ApplicationContextModule.
     */
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager component = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
        @Override
        public Object get() {
            return ComponentFactory.builder().applicationContextModule(new ApplicationContextModule(BaseApplication.this)).build();
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager() {
        return this.component;
    }

    public void injectMembers() {
        // Fails at run time unless the built component implements ApplicationInjector and this
        // object is a BeritaApplication.
        if (!this.injected) {
            this.injected = true;
            ((ApplicationInjector) generatedComponent()).inject((BeritaApplication) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so a subclass onCreate that calls super first
        // already sees its injected fields.
        injectMembers();
        super.onCreate();
    }
}
