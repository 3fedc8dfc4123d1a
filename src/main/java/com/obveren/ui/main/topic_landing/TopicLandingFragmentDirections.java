/*
 * Static factories for the topic landing screen's navigation actions; six of the seven pass their
 * arguments unchanged to an AppDirections factory and return its action.
 */
package com.obveren.ui.main.topic_landing;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obveren.content.model.SectionMenu;

import app.res.AppDirections;
import app.res.ViewIds;

/**
 * Navigation actions from the topic landing screen; each is the shared action of AppDirections.
 */
public abstract class TopicLandingFragmentDirections {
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
   * The two flags go through in the same order, isVideoProgram then isCategory, to
   * AppDirections.topicLanding.
   */
  public static AppDirections.TopicLandingAction openTopicLanding(String topicId,
      boolean isVideoProgram, boolean isCategory) {
    return AppDirections.topicLanding(topicId, isVideoProgram, isCategory);
  }

  /**
   * A watch programme with a landing page opens that landing.
   */
  public static AppDirections.WatchProgramLandingAction openVideoPlaylist(String landingId) {
    return AppDirections.watchProgramLanding(landingId);
  }

  /**
   * The whole SectionMenu is passed, not an id string as in the detail actions above.
   */
  public static AppDirections.SectionLandingAction openSectionLanding(SectionMenu section) {
    return AppDirections.sectionLanding(section);
  }

  /**
   * Unlike the others, this builds an action-only direction with no arguments from the
   * ViewIds.openPageNotFound action id.
   */
  public static NavDirections openPageNotFound() {
    return new ActionOnlyNavDirections(ViewIds.openPageNotFound);
  }
}
