package app.res;

import android.app.Application;

import com.obveren.BeritaApplication;

import ij.a_2;

public abstract class BaseApplication extends Application implements jj.c_2 {
    public boolean injected = false;
    /**
     * The builder runs only when get() is called, not when this field is initialised. It wraps
     * this application in ij.a_2.
     */
    public final hj.d_2 component = new hj.d_2(new hj.e_2() {
        @Override
        public Object get() {
            return ComponentFactory.builder().applicationContextModule(new a_2(BaseApplication.this)).build();
        }
    });

    @Override
    public final Object R() {
        return getComponent().R();
    }

    public final hj.d_2 getComponent() {
        return this.component;
    }

    /**
     * The flag is set before inject runs, so injection happens at most once and a throw from
     * inject is not retried.
     */
    public void injectMembers() {
        if (!this.injected) {
            this.injected = true;
            ((ApplicationInjector) R()).inject((BeritaApplication) jj.e_2.a(this));
        }
    }

    @Override
    public void onCreate() {
        injectMembers();
        super.onCreate();
    }
}
