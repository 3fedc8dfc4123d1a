// Stand-in for Android Browser Helper's SplashScreenStrategy (not served; see TwaLauncher): the splash
// screen a TWA shows while it starts. TwaLauncher's fallback shows none.
package com.google.androidbrowserhelper.trusted.splashscreens;

public interface SplashScreenStrategy {
}
