/*
 * Gives callers one static method per destination, each returning a navigation action for that
 * screen. All methods but one forward their arguments unchanged to the matching AppDirections
 * factory. toPageNotFound instead wraps a view id in a NavAction itself. The class holds no state,
 * so the calls are independent and can happen in any order.
 */
package inbox;

import app.res.AppDirections;
import app.res.ViewIds;

import com.obveren.content.model.SectionMenu;
import com.obveren.ui.main.tab.menu.listen.listing.program.Station;

import nav.NavAction;
import nav.NavArgsSource;

public abstract class NavDirectionsKt
{
    public static AppDirections.ArticleDetailsAction toArticleDetails (String id)
    {
        return AppDirections.articleDetails(id);
    }

    public static AppDirections.AudioDetailsAction toAudioDetails (String id)
    {
        return AppDirections.audioDetails(id);
    }

    public static AppDirections.SoldaViaAction toSoldaVia (String authorId)
    {
        return AppDirections.soldaVia(authorId);
    }

    public static AppDirections.DiscoverLandingAction toDiscoverLanding (String id)
    {
        return AppDirections.discoverLanding(id);
    }

    public static AppDirections.InAppWebViewAction toInAppWebView (String url)
    {
        return AppDirections.inAppWebView(url);
    }

    public static AppDirections.ListenLandingAction toListenLanding (String id)
    {
        return AppDirections.listenLanding(id);
    }

    /**
     * No AppDirections factory is used here; the action is built straight from the
     * openPageNotFound view id and is returned only as the NavArgsSource interface.
     */
    public static NavArgsSource toPageNotFound()
    {
        return new NavAction(ViewIds.openPageNotFound);
    }

    /**
     * The return type is widened to NavArgsSource, so callers see only the arguments and
     * destination id, not the concrete action class.
     */
    public static NavArgsSource toPodcastListing ()
    {
        return AppDirections.podCastListing();
    }

    public static AppDirections.ProgramDetailsAction toProgramDetails (String id)
    {
        return AppDirections.programDetails(id);
    }

    /**
     * Unlike the string-id methods, this one passes a whole Station object through as it is.
     */
    public static AppDirections.ObviVoAction toObviVo (Station station)
    {
        return AppDirections.obviVo(station);
    }

    public static AppDirections.RadioScheduleAction toRadioSchedule (String radioStation)
    {
        return AppDirections.radioSchedule(radioStation);
    }

    public static AppDirections.SectionLandingAction toSectionLanding (SectionMenu sectionMenu)
    {
        return AppDirections.sectionLanding(sectionMenu);
    }

    public static AppDirections.ShortFormFragmentAction toShortForm ()
    {
        return AppDirections.shortFormFragment();
    }

    /**
     * Both flags are passed in this order; swapping isVideoProgram and isCategory at a call site
     * would still compile, because both are plain booleans.
     */
    public static AppDirections.TopicLandingAction toTopicLanding (String topicId, boolean isVideoProgram, boolean isCategory)
    {
        return AppDirections.topicLanding(topicId, isVideoProgram, isCategory);
    }

    public static AppDirections.VideoDetailsAction toVideoDetails (String videoId)
    {
        return AppDirections.videoDetails(videoId);
    }

    public static AppDirections.WatchLandingAction toWatchLanding (String id)
    {
        return AppDirections.watchLanding(id);
    }
}
