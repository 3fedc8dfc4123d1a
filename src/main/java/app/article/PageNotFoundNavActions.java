package app.article;

import androidx.annotation.NonNull;

import app.res.AppDirections;

/**
 * Each method forwards its arguments unchanged to one AppDirections factory. The return type,
 * not the name, shows the destination.
 */
public abstract class PageNotFoundNavActions {

    public static AppDirections.ArticleDetailsAction pageNotFoundArticleAction(
            @NonNull String id) {
        return AppDirections.articleDetails(id);
    }

    public static AppDirections.ProgramDetailsAction pageNotFoundMenuAction(
            @NonNull String id) {
        return AppDirections.programDetails(id);
    }

    public static AppDirections.VideoDetailsAction pageNotFoundSectionAction(
            @NonNull String videoId) {
        return AppDirections.videoDetails(videoId);
    }

    public static AppDirections.AudioDetailsAction pageNotFoundRefAction(
            @NonNull String id) {
        return AppDirections.audioDetails(id);
    }

    /**
     * isVideoProgram and isCategory are forwarded in order, and swapping them still compiles.
     */
    public static AppDirections.TopicLandingAction pageNotFoundDeepLinkAction(
            @NonNull String topicId, boolean isVideoProgram, boolean isCategory) {
        return AppDirections.topicLanding(topicId, isVideoProgram, isCategory);
    }

    public static AppDirections.WatchProgramLandingAction pageNotFoundListenAction(
            @NonNull String landingId) {
        return AppDirections.watchProgramLanding(landingId);
    }
}
