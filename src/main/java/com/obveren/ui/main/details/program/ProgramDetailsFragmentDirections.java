/*
 * Offers the same delegating actions as the audio screen's directions, plus a page-not-found
 * action with its own class. ProgramOpenPageNotFoundAction keeps optional arguments in a public
 * map. getShowToolBar, getArguments, equals, hashCode and toString each read showToolBar from that
 * map and treat a missing key as true. getActionId returns ViewIds.openPageNotFound for every
 * instance.
 */
package com.obveren.ui.main.details.program;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.res.AppDirections;
import app.res.ViewIds;

import java.util.HashMap;

/**
 * Navigation actions from the program details screen. Only page-not-found is built here; the rest
 * are the app-wide actions of AppDirections.
 */
public abstract class ProgramDetailsFragmentDirections {
  public static AppDirections.ArticleDetailsAction openArticleDetails(String id) {
    return AppDirections.articleDetails(id);
  }

  public static AppDirections.AudioDetailsAction openAudioDetails(String id) {
    return AppDirections.audioDetails(id);
  }

  public static AppDirections.ProgramDetailsAction openProgramDetails(String id) {
    return AppDirections.programDetails(id);
  }

  public static AppDirections.VideoDetailsAction openVideoDetails(String id) {
    return AppDirections.videoDetails(id);
  }

  /**
   * Both flags pass unchanged, and in this order, to AppDirections.topicLanding.
   */
  public static AppDirections.TopicLandingAction openTopicLanding(String topicId,
      boolean isVideoProgram, boolean isCategory) {
    return AppDirections.topicLanding(topicId, isVideoProgram, isCategory);
  }

  public static AppDirections.WatchProgramLandingAction openWatchProgramLanding(String landingId) {
    return AppDirections.watchProgramLanding(landingId);
  }

  public static ProgramOpenPageNotFoundAction openPageNotFound() {
    // Returns a new instance on each call with no arguments set, so showToolBar resolves to true
    // until a caller puts a value into arguments.
    return new ProgramOpenPageNotFoundAction();
  }

  public static class ProgramOpenPageNotFoundAction implements NavDirections {
    /**
     * Raw map that callers fill directly. A value under showToolBar must be a Boolean, because
     * every reader casts it.
     */
    public final HashMap arguments = new HashMap();

    public ProgramOpenPageNotFoundAction() {
    }

    // Falls back to the same default that getArguments() uses
    public boolean getShowToolBar() {
      Object showToolBar = this.arguments.get("showToolBar");
      return showToolBar == null || (Boolean) showToolBar;
    }

    @Override
    public Bundle getArguments() {
      Bundle bundle = new Bundle();
      // A missing key still puts true into the Bundle, so the destination always receives the
      // argument.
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
        ProgramDetailsFragmentDirections.ProgramOpenPageNotFoundAction that = (ProgramDetailsFragmentDirections.ProgramOpenPageNotFoundAction)object;
        // Presence is compared before value, so an explicit true and an absent key make unequal
        // actions even though both getters return true.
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
      int result = 1;
      // A true value gives 31*1+1 = 32, and the next step gives 992 + actionId. A false value
      // gives 31, then 961 + actionId.
      result = 31 * result + (this.getShowToolBar() ? 1 : 0);
      result = 31 * result + this.getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints OpenPageNotFound(actionId=<id>){showToolBar=true} for a fresh action.
      return "OpenPageNotFound(actionId=" + this.getActionId() + "){showToolBar=" + this.getShowToolBar() + "}";
    }
  }
}
