package app.article;

import androidx.annotation.NonNull;

import app.res.AppDirections;

/**
 * Each method forwards its arguments unchanged to one AppDirections factory. The return type,
 * not the name, shows the destination.
 */
public abstract class PageNotFoundNavActions {

    public static AppDirections.ArticleDetailsAction pageNotFoundArticleAction(
            @NonNull String arg0) {
        return AppDirections.articleDetails(arg0);
    }

    public static AppDirections.ProgramDetailsAction pageNotFoundMenuAction(
            @NonNull String arg0) {
        return AppDirections.programDetails(arg0);
    }

    public static AppDirections.VideoDetailsAction pageNotFoundSectionAction(
            @NonNull String arg0) {
        return AppDirections.videoDetails(arg0);
    }

    public static AppDirections.AudioDetailsAction pageNotFoundRefAction(
            @NonNull String arg0) {
        return AppDirections.audioDetails(arg0);
    }

    /**
     * arg1 and arg2 are forwarded in order, and swapping them still compiles.
     */
    public static AppDirections.TopicLandingAction pageNotFoundDeepLinkAction(
            @NonNull String arg0, boolean arg1, boolean arg2) {
        return AppDirections.topicLanding(arg0, arg1, arg2);
    }

    public static AppDirections.WatchProgramLandingAction pageNotFoundListenAction(
            @NonNull String arg0) {
        return AppDirections.watchProgramLanding(arg0);
    }
}
