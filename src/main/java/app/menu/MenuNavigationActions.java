package app.menu;

import com.obveren.content.model.SectionMenu;
import com.obveren.ui.main.tab.menu.listen.listing.program.Station;

import app.res.MenuDirections;

/**
 * Factory methods for the navigation actions of the menu.
 */
public abstract class MenuNavigationActions {

    /**
     * Each method forwards its arguments unchanged to one MenuDirections factory. The factory it
     * calls, not the method name, decides the destination.
     */
    public static MenuDirections.OpenArticleDetails toArticleAction(String articleId) {
        return MenuDirections.articleDetails(articleId);
    }

    public static MenuDirections.OpenAudioDetails toAudioAction(String audioId) {
        return MenuDirections.audioDetails(audioId);
    }

    public static MenuDirections.OpenDiscoverLanding toFeedAction(String categoryId) {
        return MenuDirections.discoverLanding(categoryId);
    }

    public static MenuDirections.OpenListenLanding toPlaylistAction(String id) {
        return MenuDirections.listenLanding(id);
    }

    /**
     * Opens the podcast listing and takes no arguments.
     */
    public static MenuDirections.OpenPodCastListing toHomeAction() {
        return MenuDirections.podCastListing();
    }

    /**
     * The string is passed as the program name for program details.
     */
    public static MenuDirections.OpenProgramDetails toSearchAction(String programName) {
        return MenuDirections.programDetails(programName);
    }

    public static MenuDirections.OpenObviVo toStationAction(Station station) {
        return MenuDirections.obviVo(station);
    }

    /**
     * The page string goes to the radio schedule direction.
     */
    public static MenuDirections.OpenRadioSchedule toMenuItemAction(String page) {
        return MenuDirections.radioSchedule(page);
    }

    public static MenuDirections.OpenSectionLanding toSectionMenuAction(SectionMenu sectionName) {
        return MenuDirections.sectionLanding(sectionName);
    }

    /**
     * Both flags are passed in the same order as the factory's parameters.
     */
    public static MenuDirections.OpenTopicLanding toTopicLandingAction(String topicName, boolean loginRequired, boolean navigateToUp) {
        return MenuDirections.topicLanding(topicName, loginRequired, navigateToUp);
    }

    public static MenuDirections.OpenVideoDetails toVideoAction(String videoId) {
        return MenuDirections.videoDetails(videoId);
    }

    /**
     * Opens the all-video listing.
     */
    public static MenuDirections.OpenVodAllVideo toSettingsAction() {
        return MenuDirections.vodAllVideo();
    }

    /**
     * Opens the video listing.
     */
    public static MenuDirections.OpenVodListing toLogoutAction() {
        return MenuDirections.vodListing();
    }

    public static MenuDirections.OpenWatchLanding toWatchLandingAction(String videoId) {
        return MenuDirections.watchLanding(videoId);
    }

}
