/*
 * Groups the main graph's navigation factories. Each method returns the action built by one
 * AppDirections factory and passes its arguments straight through. No method keeps state or checks
 * its input, so null and empty values reach AppDirections unchanged.
 */
package app.article;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import app.res.AppDirections;

import com.obveren.content.model.SectionMenu;
import com.obveren.ui.main.tab.menu.listen.listing.program.Station;

public abstract class MainGraphDirections {
    @NonNull
    public static AppDirections.ArticleDetailsAction openArticleDetails(@NonNull java.lang.String id) {
        return AppDirections.articleDetails(id);
    }

    @NonNull
    public static AppDirections.AudioDetailsAction openAudioDetails(@NonNull java.lang.String id) {
        return AppDirections.audioDetails(id);
    }

    @NonNull
    public static AppDirections.InAppWebViewAction openInAppWebView(@NonNull java.lang.String url) {
        return AppDirections.inAppWebView(url);
    }

    @NonNull
    public static AppDirections.ListenLandingAction openListenLanding(java.lang.String id) {
        return AppDirections.listenLanding(id);
    }

    /**
     * This factory, openVodAllVideo and openVodListing take no arguments and return plain
     * NavDirections rather than a named action type.
     */
    @NonNull
    public static NavDirections openPodCastListing() {
        return AppDirections.podCastListing();
    }

    @NonNull
    public static AppDirections.ProgramDetailsAction openProgramDetails(@NonNull java.lang.String id) {
        return AppDirections.programDetails(id);
    }

    @NonNull
    public static AppDirections.ObviVoAction openObviVo(@NonNull Station station) {
        return AppDirections.obviVo(station);
    }

    @NonNull
    public static AppDirections.SectionLandingAction openSectionLanding(
            @NonNull SectionMenu sectionMenu) {
        return AppDirections.sectionLanding(sectionMenu);
    }

    /**
     * The two booleans, named isDeepLinkArticle and isFromShortForms here, go by position into
     * topicLanding's second and third parameters. ArticleNavDirections passes values named
     * isVideoProgram and isCategory in those same slots.
     */
    @NonNull
    public static AppDirections.TopicLandingAction openTopicLanding(@NonNull java.lang.String id,
                                                                         boolean isDeepLinkArticle, boolean isFromShortForms) {
        return AppDirections.topicLanding(id,isDeepLinkArticle, isFromShortForms);
    }

    @NonNull
    public static AppDirections.VideoDetailsAction openVideoDetails(@NonNull java.lang.String id) {
        return AppDirections.videoDetails(id);
    }

    @NonNull
    public static NavDirections openVodAllVideo() {
        return AppDirections.vodAllVideo();
    }

    @NonNull
    public static NavDirections openVodListing() {
        return AppDirections.vodListing();
    }
}
