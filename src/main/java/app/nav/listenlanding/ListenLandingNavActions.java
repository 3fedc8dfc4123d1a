/*
 * Each method only forwards its arguments to one AppDirections factory, and the action returned is
 * the one that factory builds. For example, openUrlAction returns an article-details action and
 * openSearchAction a topic-landing action.
 */
package app.nav.listenlanding;

import app.res.AppDirections;

public abstract class ListenLandingNavActions {

    public static AppDirections.ArticleDetailsAction openUrlAction(String id){
        return AppDirections.articleDetails(id);
    }

    public static AppDirections.AudioDetailsAction openArticleAction(String id) {
        return AppDirections.audioDetails(id);
    }

    public static AppDirections.ProgramDetailsAction openVideoAction(String id) {
        return AppDirections.programDetails(id);
    }

    public static AppDirections.RadioScheduleAction openShowAction(String id) {
        return AppDirections.radioSchedule(id);
    }

    /**
     * The two flags pass through in the same order, isVideoProgram then isCategory.
     */
    public static AppDirections.TopicLandingAction openSearchAction(String id, boolean isVideoProgram, boolean isCategory) {
        return AppDirections.topicLanding(id, isVideoProgram, isCategory);
    }

    public static AppDirections.VideoDetailsAction openPlayerAction(String id) {
        return AppDirections.videoDetails(id);
    }

    public static AppDirections.WatchProgramLandingAction openSectionAction(String id) {
        return AppDirections.watchProgramLanding(id);
    }

}
