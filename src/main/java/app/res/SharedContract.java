/*
 * Bundles seven interfaces into one abstract base with no members; a concrete subclass must
 * implement whatever abstract methods they declare.
 */
package app.res;

import bookmark.Bookmarkable;

import app.navigation.YouTubeFullscreenInjector;
import app.navigation.MainActivityInjector;
import app.navigation.PlayVideoActivityInjector;
import logging.LoggingSupport.Loggable;
import refresh.RefreshSupport.Refreshable;
import tracking.Trackable;

public abstract class SharedContract implements MainActivityInjector, PlayVideoActivityInjector,
        YouTubeFullscreenInjector, Bookmarkable, Loggable, Refreshable, Trackable {

}
