package com.obveren.ui.main.details.audio;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.res.NavGraphDirections;
import app.res.ViewIds;

import java.util.HashMap;

/**
 * Navigation actions from the audio details screen. All but page-not-found delegate to the shared
 * graph directions.
 */
public abstract class AudioDetailsFragmentDirections {
  public static NavGraphDirections.OpenArticleDetails actionWithSlug(String slug) {
    return NavGraphDirections.articleDetails(slug);
  }

  public static NavGraphDirections.OpenAudioDetails actionWithCategory(String category) {
    return NavGraphDirections.audioDetails(category);
  }

  public static NavGraphDirections.OpenProgramDetails actionWithTitle(String title) {
    return NavGraphDirections.programDetails(title);
  }

  public static NavGraphDirections.OpenVideoDetails actionWithUrl(String url) {
    return NavGraphDirections.videoDetails(url);
  }

  public static NavGraphDirections.OpenTopicLanding actionWithFlags(String topicString,
      boolean isDeepLink, boolean openContentType) {
    return NavGraphDirections.topicLanding(topicString, isDeepLink, openContentType);
  }

  public static NavGraphDirections.OpenWatchProgramLanding actionWithPath(String path) {
    return NavGraphDirections.watchProgramLanding(path);
  }

  public static OpenPageNotFoundAction openPageNotFound() {
    return new OpenPageNotFoundAction();
  }

  /**
   * Page-not-found action. Its only argument is showToolBar, which defaults to true when never
   * set.
   */
  public static class OpenPageNotFoundAction implements NavDirections {
    /**
     * Holding arguments in a map lets an unset key be told apart from an explicit value, and
     * equals() depends on that.
     */
    public final HashMap arguments = new HashMap();

    public OpenPageNotFoundAction() {
    }

    // Falls back to the same default that getArguments() uses
    public boolean getShowToolBar() {
      Object showToolBar = this.arguments.get("showToolBar");
      return showToolBar == null || (Boolean) showToolBar;
    }

    @Override
    public Bundle getArguments() {
      Bundle bundle = new Bundle();
      if (this.arguments.containsKey("showToolBar")) {
        boolean showToolBar = (Boolean)this.arguments.get("showToolBar");
        bundle.putBoolean("showToolBar", showToolBar);
      } else {
        bundle.putBoolean("showToolBar", true);
      }

      return bundle;
    }

    @Override
    public int getActionId() {
      return ViewIds.openPageNotFound;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      } else if (object != null && this.getClass() == object.getClass()) {
        AudioDetailsFragmentDirections.OpenPageNotFoundAction that = (AudioDetailsFragmentDirections.OpenPageNotFoundAction)object;
        // An unset flag and an explicit true both read as true through getShowToolBar(), but this
        // check keeps them unequal.
        if (this.arguments.containsKey("showToolBar") != that.arguments.containsKey("showToolBar")) {
          return false;
        } else if (this.getShowToolBar() != that.getShowToolBar()) {
          return false;
        } else {
          return this.getActionId() == that.getActionId();
        }
      } else {
        return false;
      }
    }

    @Override
    public int hashCode() {
      // Key presence is not hashed, which stays consistent with equals. Example: showToolBar true
      // gives 31*(31*1+1)+id = 992+id.
      int result = 1;
      result = 31 * result + (this.getShowToolBar() ? 1 : 0);
      result = 31 * result + this.getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenPageNotFound(actionId=" + this.getActionId() + "){showToolBar=" + this.getShowToolBar() + "}";
    }
  }
}
