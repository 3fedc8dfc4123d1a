/*
 * Builds the navigation actions that lead out of the settings screen. Five factories take no input
 * and return ActionOnlyNavDirections holding only an action id from ViewIds. openInAppWebView
 * returns an OpenInAppWebView, which stores the url in a private map. It reports two boolean
 * options, showToolbar and isDarkModeEnabled, as true whenever their keys are missing from that
 * map. getArguments writes the same defaults into the Bundle, so the destination always receives
 * the url and both booleans.
 */
package com.obveren.ui.main.settings;

import android.os.Bundle;

import androidx.annotation.NonNull;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import app.res.ViewIds;

public abstract class SettingsFragmentDirections {
  @NonNull
  public static NavDirections openBookmarks() {
    // An ActionOnlyNavDirections carries just the id, so the destination receives an empty
    // argument Bundle.
    return new ActionOnlyNavDirections(ViewIds.openBookmarksFragment);
  }

  @NonNull
  public static OpenInAppWebView openInAppWebView(@NonNull String url) {
    return new OpenInAppWebView(url);
  }

  @NonNull
  public static NavDirections openMeRewards() {
    return new ActionOnlyNavDirections(ViewIds.openMeRewardsFragment);
  }

  @NonNull
  public static NavDirections openSettingsDisplay() {
    return new ActionOnlyNavDirections(ViewIds.openSettingsDisplay);
  }

  @NonNull
  public static NavDirections openSettingsEdition() {
    return new ActionOnlyNavDirections(ViewIds.openSettingsEdition);
  }

  @NonNull
  public static NavDirections openSettingsNotifications() {
    return new ActionOnlyNavDirections(ViewIds.openSettingsNotifications);
  }

  public static class OpenInAppWebView implements NavDirections {
    /**
     * This is a raw map from argument name to value. The constructor is its only writer and puts
     * the url under the key url. The two boolean keys are only read, with a default of true.
     */
    private final HashMap arguments = new HashMap();

    private OpenInAppWebView(@NonNull String url) {
      // A null url is refused at run time, since the annotation alone does not stop a caller from
      // passing null.
      if(url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
    }

    @NonNull
    public String getUrl() {
      return (String) arguments.get("url");
    }

    public boolean getShowToolbar() {
      // A missing key gives true. A key that is present is unboxed to its stored value.
      return !arguments.containsKey("showToolbar") || (boolean) arguments.get("showToolbar");
    }

    public boolean getDarkModeEnabled() {
      // Reads the key isDarkModeEnabled, the same key that getArguments and equals use, with the
      // same default of true.
      return !arguments.containsKey("isDarkModeEnabled") || (boolean) arguments.get("isDarkModeEnabled");
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A fresh Bundle is built on every call, so edits to a returned Bundle do not reach the
      // stored map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __result.putString("url", url);
      }
      if (arguments.containsKey("showToolbar")) {
        boolean showToolbar = (boolean) arguments.get("showToolbar");
        __result.putBoolean("showToolbar", showToolbar);
      } else {
        // An absent option still gets a Bundle entry of true. This matches getShowToolbar, so the
        // receiving side always finds the key.
        __result.putBoolean("showToolbar", true);
      }
      if (arguments.containsKey("isDarkModeEnabled")) {
        boolean isDarkModeEnabled = (boolean) arguments.get("isDarkModeEnabled");
        __result.putBoolean("isDarkModeEnabled", isDarkModeEnabled);
      } else {
        __result.putBoolean("isDarkModeEnabled", true);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return ViewIds.openInAppWebView;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      OpenInAppWebView that = (OpenInAppWebView) object;
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
        return false;
      }
      // Key presence is compared as well as value. So an action that lacks the key differs from
      // one that stores true, even though both getters return true.
      if (arguments.containsKey("showToolbar") != that.arguments.containsKey("showToolbar")) {
        return false;
      }
      if (getShowToolbar() != that.getShowToolbar()) {
        return false;
      }
      if (arguments.containsKey("isDarkModeEnabled") != that.arguments.containsKey("isDarkModeEnabled")) {
        return false;
      }
      if (getDarkModeEnabled() != that.getDarkModeEnabled()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int __result = 1;
      __result = 31 * __result + (getUrl() != null ? getUrl().hashCode() : 0);
      // Each boolean adds 1 or 0. Example: with both options true, the steps are 31 + hash(url),
      // then 31 times that plus 1, then 31 times that plus 1 again, and finally 31 times that plus
      // the action id. Int overflow wraps silently.
      __result = 31 * __result + (getShowToolbar() ? 1 : 0);
      __result = 31 * __result + (getDarkModeEnabled() ? 1 : 0);
      __result = 31 * __result + getActionId();
      return __result;
    }

    @Override
    public String toString() {
      return "OpenInAppWebView(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + ", showToolbar=" + getShowToolbar()
          + ", isDarkModeEnabled=" + getDarkModeEnabled()
          + "}";
    }
  }
}
