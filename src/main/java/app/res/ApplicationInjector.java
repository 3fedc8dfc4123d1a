/*
 * Declares one callback that implementations run against a supplied BeritaApplication.
 */
package app.res;

import com.obveren.BeritaApplication;

public interface ApplicationInjector {
    void inject(BeritaApplication app);
}
