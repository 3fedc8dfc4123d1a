/*
 * Builds navigation directions for the program landing screen. Every static factory except
 * openPageNotFound passes its argument straight to the matching MainGraphDirections factory and
 * returns that typed direction. OpenPageNotFoundAction holds its own argument map and always
 * reports ViewIds.openPageNotFound as its action id.
 */
package com.obveren.ui.main.tab.watch.program_landing;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import app.MainGraphDirections;
import app.res.ViewIds;

public abstract class ProgramLandingDirections {
  @NonNull
  public static OpenPageNotFoundAction openPageNotFound() {
    return new OpenPageNotFoundAction();
  }

  @NonNull
  public static MainGraphDirections.ArticleDetails toShare(@NonNull String articleId) {
    return MainGraphDirections.articleDetails(articleId);
  }

  @NonNull
  public static MainGraphDirections.AudioDetails toSeasonList(@NonNull String programId) {
    return MainGraphDirections.audioDetails(programId);
  }

  @NonNull
  public static MainGraphDirections.VideoDetails toProgramEpisode(@NonNull String episodeId) {
    return MainGraphDirections.videoDetails(episodeId);
  }

  @NonNull
  public static MainGraphDirections.TopicLanding toProgramDetail(@NonNull String programId) {
    return MainGraphDirections.topicLanding(programId);
  }

  @NonNull
  public static MainGraphDirections.WatchProgramLanding toWebView(@NonNull String url) {
    return MainGraphDirections.watchProgramLanding(url);
  }

  @NonNull
  public static MainGraphDirections.ProgramDetails toPlayerWithOptions(@NonNull String topicId,
      boolean addToRecentPlayed, boolean autoPlay) {
    return MainGraphDirections.programDetails(topicId, addToRecentPlayed, autoPlay);
  }

  public static class OpenPageNotFoundAction implements NavDirections {
    /**
     * Raw map of explicitly set arguments, empty after construction. Only "showToolBar" is read,
     * so a non-Boolean value there fails with ClassCastException when unboxed, and a null value
     * fails with NullPointerException.
     */
    public final HashMap arguments = new HashMap();

    public OpenPageNotFoundAction() {
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // The bundle always carries showToolBar, defaulting to true when the key is absent, so the
      // destination never sees a missing flag.
      if (arguments.containsKey("showToolBar")) {
        boolean showToolBar = (boolean) arguments.get("showToolBar");
        __outArguments.putBoolean("showToolBar", showToolBar);
      } else {
        __outArguments.putBoolean("showToolBar", true);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return ViewIds.openPageNotFound;
    }

    public boolean getShowToolBar() {
      // An absent key reads as true; otherwise the stored value is returned.
      return !arguments.containsKey("showToolBar") || (boolean) arguments.get("showToolBar");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      OpenPageNotFoundAction that = (OpenPageNotFoundAction) object;
      // Key presence is compared before value. An action with showToolBar set to true is therefore
      // not equal to a default one, although both read true.
      if (arguments.containsKey("showToolBar") != that.arguments.containsKey("showToolBar")) {
        return false;
      }
      if (getShowToolBar() != that.getShowToolBar()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With showToolBar true the hash is 31 * (31 * 1 + 1) + actionId, which is 992 + actionId;
      // with false it is 961 + actionId. Equal actions always agree on both terms.
      result = 31 * result + (getShowToolBar() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // An unset flag prints as "OpenPageNotFound(actionId=<id>){showToolBar=true}".
      return "OpenPageNotFound(actionId=" + getActionId() + "){"
          + "showToolBar=" + getShowToolBar()
          + "}";
    }
  }
}
