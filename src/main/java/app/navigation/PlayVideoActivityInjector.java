/*
 * Declares an injection entry point that fills a PlayVideoActivity's dependencies.
 */
package app.navigation;

import com.obveren.ui.PlayVideoActivity;

public interface PlayVideoActivityInjector {
  void inject(PlayVideoActivity playVideoActivity);
}
