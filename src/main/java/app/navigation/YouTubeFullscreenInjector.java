/*
 * Declares an injection entry point that fills a YouTubeFullscreenVideoActivity's dependencies.
 */
package app.navigation;

import com.obveren.ui.YouTubeFullscreenVideoActivity;

public interface YouTubeFullscreenInjector {
  void inject(YouTubeFullscreenVideoActivity youTubeFullscreenVideoActivity);
}
