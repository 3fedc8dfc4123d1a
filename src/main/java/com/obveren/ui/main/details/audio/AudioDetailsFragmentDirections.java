/*
 * Builds the navigation actions that the audio details screen can fire. Six of them hand straight
 * through to AppDirections, so each one returns the shared action type for its destination.
 * Page-not-found is the only action built here: a NavDirections whose one optional argument,
 * showToolBar, defaults to true. Its getter, its argument Bundle, equality, hashing and toString
 * all read the same arguments map, so a value a caller puts there shows up in each of them.
 */
package com.obveren.ui.main.details.audio;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.res.AppDirections;
import app.res.ViewIds;

import java.util.HashMap;

public abstract class AudioDetailsFragmentDirections {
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
   * Both flags are forwarded unchanged, and in this order, to AppDirections.topicLanding.
   */
  public static AppDirections.TopicLandingAction openTopicLanding(String topicId,
      boolean isVideoProgram, boolean isCategory) {
    return AppDirections.topicLanding(topicId, isVideoProgram, isCategory);
  }

  public static AppDirections.WatchProgramLandingAction openWatchProgramLanding(String landingId) {
    return AppDirections.watchProgramLanding(landingId);
  }

  public static OpenPageNotFoundAction openPageNotFound() {
    return new OpenPageNotFoundAction();
  }

  public static class OpenPageNotFoundAction implements NavDirections {
    /**
     * Raw map of optional arguments keyed by name. Nothing in this class writes to it, so an
     * untouched action carries no keys and every reader falls back to the default.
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
      // The Bundle carries showToolBar in both branches, so a fresh action still yields
      // showToolBar=true in it.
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
        // Key presence is compared before the value. An action with showToolBar explicitly put as
        // true is therefore unequal to a fresh one, even though both report true.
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
      // With showToolBar true this gives 31*1+1 = 32, then 31*32 + actionId = 992 + actionId. Only
      // the value is hashed, so the two unequal cases above share a hash, which equals() permits.
      result = 31 * result + (this.getShowToolBar() ? 1 : 0);
      result = 31 * result + this.getActionId();
      return result;
    }

    @Override
    public String toString() {
      // A fresh action prints as OpenPageNotFound(actionId=<id>){showToolBar=true}.
      return "OpenPageNotFound(actionId=" + this.getActionId() + "){showToolBar=" + this.getShowToolBar() + "}";
    }
  }
}
