package app.article;

import androidx.annotation.NonNull;

import app.res.CommonDirections;

/**
 * Each method forwards its arguments unchanged to one CommonDirections factory. The return type,
 * not the name, shows the destination.
 */
public abstract class PageNotFoundNavActions {

    public static CommonDirections.OpenArticleDetails pageNotFoundArticleAction(
            @NonNull String arg0) {
        return CommonDirections.articleDetails(arg0);
    }

    public static CommonDirections.OpenProgramDetails pageNotFoundMenuAction(
            @NonNull String arg0) {
        return CommonDirections.programDetails(arg0);
    }

    public static CommonDirections.OpenVideoDetails pageNotFoundSectionAction(
            @NonNull String arg0) {
        return CommonDirections.videoDetails(arg0);
    }

    public static CommonDirections.OpenAudioDetails pageNotFoundRefAction(
            @NonNull String arg0) {
        return CommonDirections.audioDetails(arg0);
    }

    /**
     * arg1 and arg2 are forwarded in order, and swapping them still compiles.
     */
    public static CommonDirections.OpenTopicLanding pageNotFoundDeepLinkAction(
            @NonNull String arg0, boolean arg1, boolean arg2) {
        return CommonDirections.topicLanding(arg0, arg1, arg2);
    }

    public static CommonDirections.OpenWatchProgramLanding pageNotFoundListenAction(
            @NonNull String arg0) {
        return CommonDirections.watchLanding(arg0);
    }
}
