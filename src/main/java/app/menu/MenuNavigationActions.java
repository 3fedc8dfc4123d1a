/*
 * Builds navigation actions for the menu by delegating each call to a static AppDirections
 * factory, returning typed action objects or a plain NavArgsSource; the class holds no state, so
 * calls need no order.
 */
package app.menu;

import com.obveren.content.model.SectionMenu;
import com.obveren.ui.main.tab.menu.listen.listing.program.Station;

import app.res.AppDirections;
import nav.NavArgsSource;

/**
 * Factory methods for the navigation actions of the menu.
 */
public abstract class MenuNavigationActions {

    /**
     * Each method forwards its arguments unchanged to one AppDirections factory. The factory it
     * calls, not the method name, decides the destination.
     */
    public static AppDirections.ArticleDetailsAction toArticleAction(String articleId) {
        return AppDirections.articleDetails(articleId);
    }

    public static AppDirections.AudioDetailsAction toAudioAction(String audioId) {
        return AppDirections.audioDetails(audioId);
    }

    public static AppDirections.DiscoverLandingAction toFeedAction(String categoryId) {
        // Passes categoryId to discoverLanding.
        return AppDirections.discoverLanding(categoryId);
    }

    public static AppDirections.ListenLandingAction toPlaylistAction(String id) {
        // Passes id to listenLanding.
        return AppDirections.listenLanding(id);
    }

    public static NavArgsSource toHomeAction() {
        // Takes no argument and returns the podCastListing action typed only as NavArgsSource.
        return AppDirections.podCastListing();
    }

    public static AppDirections.ProgramDetailsAction toSearchAction(String programName) {
        // Passes programName to programDetails.
        return AppDirections.programDetails(programName);
    }

    public static AppDirections.ObviVoAction toStationAction(Station station) {
        // Passes the Station object itself to obviVo.
        return AppDirections.obviVo(station);
    }

    public static AppDirections.RadioScheduleAction toMenuItemAction(String page) {
        // Passes page to radioSchedule.
        return AppDirections.radioSchedule(page);
    }

    public static AppDirections.SectionLandingAction toSectionMenuAction(SectionMenu sectionName) {
        // Passes the SectionMenu value to sectionLanding.
        return AppDirections.sectionLanding(sectionName);
    }

    public static AppDirections.TopicLandingAction toTopicLandingAction(String topicName, boolean loginRequired, boolean navigateToUp) {
        // Forwards topicName, loginRequired and navigateToUp in that order.
        return AppDirections.topicLanding(topicName, loginRequired, navigateToUp);
    }

    public static AppDirections.VideoDetailsAction toVideoAction(String videoId) {
        return AppDirections.videoDetails(videoId);
    }

    public static NavArgsSource toSettingsAction() {
        // Returns the vodAllVideo action typed only as NavArgsSource.
        return AppDirections.vodAllVideo();
    }

    public static NavArgsSource toLogoutAction() {
        // Returns the vodListing action typed only as NavArgsSource.
        return AppDirections.vodListing();
    }

    public static AppDirections.WatchLandingAction toWatchLandingAction(String videoId) {
        // Passes videoId to watchLanding.
        return AppDirections.watchLanding(videoId);
    }

}
