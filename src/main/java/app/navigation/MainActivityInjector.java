/*
 * Declares an injection entry point that fills a MainActivity's dependencies.
 */
package app.navigation;

import com.obveren.ui.MainActivity;

public interface MainActivityInjector {
  void inject(MainActivity mainActivity);
}
