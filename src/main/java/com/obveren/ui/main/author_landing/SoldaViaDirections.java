/*
 * Builds the navigation actions the author landing screen can start. Only openPageNotFound has its
 * own NavDirections type. That type carries one optional argument, showToolBar, which defaults to
 * true, and maps to the ViewIds.openPageNotFound action. Its equals, hashCode and toString all
 * read the argument through isShowToolBar, so the default is applied the same way everywhere.
 */
package com.obveren.ui.main.author_landing;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.obveren.content.model.SectionMenu;

import java.util.HashMap;

import app.res.AppDirections;
import app.res.ViewIds;

/**
 * Navigation helpers for the author landing screen. All but openPageNotFound are the app-wide
 * actions of AppDirections, with the id or section passed through unchanged.
 */
public abstract class SoldaViaDirections {
  public static OpenPageNotFound openPageNotFound() {
    // Returns a fresh action with an empty argument map, so showToolBar takes its default of true.
    return new OpenPageNotFound();
  }

  public static AppDirections.VideoDetailsAction openVideoDetails(String id) {
    return AppDirections.videoDetails(id);
  }

  public static AppDirections.AudioDetailsAction openAudioDetails(String id) {
    return AppDirections.audioDetails(id);
  }

  public static AppDirections.WatchProgramLandingAction actionAuthorDetailsToTrendingWatchList(
      String landingId) {
    return AppDirections.watchProgramLanding(landingId);
  }

  public static AppDirections.TopicLandingAction openTopicLanding(String topicId,
      boolean isVideoProgram, boolean isCategory) {
    return AppDirections.topicLanding(topicId, isVideoProgram, isCategory);
  }

  public static AppDirections.ProgramDetailsAction openProgramDetails(String id) {
    return AppDirections.programDetails(id);
  }

  public static AppDirections.SectionLandingAction openSectionLanding(SectionMenu section) {
    return AppDirections.sectionLanding(section);
  }

  public static AppDirections.ArticleDetailsAction openArticleDetails(String id) {
    return AppDirections.articleDetails(id);
  }

  public static class OpenPageNotFound implements NavDirections {
    /**
     * Holds only explicitly set arguments. An absent showToolBar key means the default, true.
     */
    public final HashMap arguments = new HashMap();

    public OpenPageNotFound() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // A missing key still writes showToolBar as true, so the destination always receives the
      // argument.
      if (arguments.containsKey("showToolBar")) {
        boolean showToolBar = (boolean) arguments.get("showToolBar");
        __result.putBoolean("showToolBar", showToolBar);
      } else {
        __result.putBoolean("showToolBar", true);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return ViewIds.openPageNotFound;
    }

    @SuppressWarnings("unchecked")
    public boolean isShowToolBar() {
      // Same default as getArguments: no key reads as true.
      if (!arguments.containsKey("showToolBar")) {
        return true;
      }
      return (boolean) arguments.get("showToolBar");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      @SuppressWarnings("unchecked")
      OpenPageNotFound that = (OpenPageNotFound) object;
      // Compares whether the key is present as well as its value. A direction with no key and one
      // set explicitly to true are therefore unequal, though their hash codes match.
      if (arguments.containsKey("showToolBar") != that.arguments.containsKey("showToolBar")) {
          return false;
      }
      if (isShowToolBar() != that.isShowToolBar()) {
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
      // Example with showToolBar true: result is 31*1+1 = 32, then 32*31 + actionId = 992 +
      // actionId. With false, it is 31*31 + actionId = 961 + actionId.
      result = 31 * result + (isShowToolBar() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the resolved value, so an absent key shows as showToolBar=true.
      return "OpenPageNotFound(actionId=" + getActionId() + "){"
          + "showToolBar=" + isShowToolBar()
          + "}";
    }
  }
}
