/*
 * Static factories that each return one navigation target, passing the given id and flags straight
 * to NavDirections. The exception is personalized interests, which is a NavAction built on a view
 * id. No state is kept, so each call builds a new target and the calls can come in any order.
 */
package app.feed.pager;

import nav.NavAction;
import nav.NavArgsSource;

import app.res.NavDirections;
import app.res.ViewIds;

public abstract class ConsentHelper {

    public static NavDirections.OpenArticleDetails getArticleDetailsOption(String id) {
        return NavDirections.articleDetails(id);
    }

    public static NavDirections.OpenAudioDetails getAudioDetailsOption(String id) {
        return NavDirections.audioDetails(id);
    }
    /**
     * The default target is the manage-interests direction, typed only as NavArgsSource.
     */
    public static NavArgsSource getDefaultOption() {
        return NavDirections.manageInterests();
    }
    public static NavArgsSource getPersonalizeInterestsOption() {
        // Built directly from ViewIds.openPersonalizeInterests rather than through NavDirections,
        // and it takes no id.
        return new NavAction(ViewIds.openPersonalizeInterests);
    }

    public static NavDirections.OpenProgramDetails getProgramDetailsOption(String id) {
        return NavDirections.programDetails(id);
    }

    public static NavDirections.OpenTopicLanding getTopicLandingOption(String id, boolean fromRemoveNotification, boolean fromSeeWholePage) {
        // Both flags are passed in the same order they are received.
        return NavDirections.topicLanding(id, fromRemoveNotification, fromSeeWholePage);
    }

    public static NavDirections.OpenVideoDetails getVideoDetailsOption(String id) {
        return NavDirections.videoDetails(id);
    }

    public static NavDirections.OpenWatchProgramLanding getWatchProgramLandingOption(String id) {
        return NavDirections.watchProgramLanding(id);
    }
}
