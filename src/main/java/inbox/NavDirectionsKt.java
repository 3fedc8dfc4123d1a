package inbox;

import app.res.AppDirections;
import app.res.ViewIds;

import com.obveren.content.model.SectionMenu;
import com.obveren.ui.main.tab.menu.listen.listing.program.Station;

import nav.NavAction;
import nav.NavArgsSource;

/**
 * Static shortcuts to AppDirections factories; each passes its arguments through unchanged.
 */
public abstract class NavDirectionsKt
{
    public static AppDirections.ArticleDetailsAction toArticleDetails (String str)
    {
        return AppDirections.articleDetails(str);
    }

    public static AppDirections.AudioDetailsAction toAudioDetails (String str)
    {
        return AppDirections.audioDetails(str);
    }

    public static AppDirections.SoldaViaAction toSoldaVia (String str)
    {
        return AppDirections.soldaVia(str);
    }

    public static AppDirections.DiscoverLandingAction toDiscoverLanding (String str)
    {
        return AppDirections.discoverLanding(str);
    }

    public static AppDirections.InAppWebViewAction toInAppWebView (String str)
    {
        return AppDirections.inAppWebView(str);
    }

    public static AppDirections.ListenLandingAction toListenLanding (String str)
    {
        return AppDirections.listenLanding(str);
    }

    /**
     * Built here from ViewIds.openPageNotFound rather than through an AppDirections factory.
     */
    public static NavArgsSource toPageNotFound()
    {
        return new NavAction(ViewIds.openPageNotFound);
    }

    /**
     * Returned as NavArgsSource rather than a typed action, like toPageNotFound.
     */
    public static NavArgsSource toPodcastListing ()
    {
        return AppDirections.podCastListing();
    }

    public static AppDirections.ProgramDetailsAction toProgramDetails (String str)
    {
        return AppDirections.programDetails(str);
    }

    /**
     * Takes a Station object; toSectionLanding likewise takes a SectionMenu instead of a string.
     */
    public static AppDirections.ObviVoAction toObviVo (Station station)
    {
        return AppDirections.obviVo(station);
    }

    public static AppDirections.RadioScheduleAction toRadioSchedule (String str)
    {
        return AppDirections.radioSchedule(str);
    }

    public static AppDirections.SectionLandingAction toSectionLanding (SectionMenu sectionMenu)
    {
        return AppDirections.sectionLanding(sectionMenu);
    }

    /**
     * Takes no arguments, unlike most shortcuts here.
     */
    public static AppDirections.ShortFormFragmentAction toShortForm ()
    {
        return AppDirections.shortFormFragment();
    }

    /**
     * Both booleans are positional; passing them swapped still compiles, so keep the order.
     */
    public static AppDirections.TopicLandingAction toTopicLanding (String str, boolean firstFlag, boolean secondFlag)
    {
        return AppDirections.topicLanding(str, firstFlag, secondFlag);
    }

    public static AppDirections.VideoDetailsAction toVideoDetails (String str)
    {
        return AppDirections.videoDetails(str);
    }

    public static AppDirections.WatchLandingAction toWatchLanding (String str)
    {
        return AppDirections.watchLanding(str);
    }
}
