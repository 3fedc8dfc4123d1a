package app.res;

import inbox.InboxFragmentInjector;

import app.eyewitness.EyeWitnessFragmentInjector;

import app.fast.FastWelcomeFragmentInjector;

import app.newsletter.NewsletterFragmentInjector;

import app.registration.ConsentsFragmentInjector;
import app.registration.CredentialsFragmentInjector;
import app.registration.GenderSelectionFragmentInjector;
import app.registration.InformationFragmentInjector;
import app.registration.SuccessFragmentInjector;

import app.signin.SignInBinder;

import app.onboarding.OnBoardingFragmentInjector;

import app.agesignal.AgeSignalDialogInjector;
import app.agesignal.AgeSignalFragmentInjector;

import app.soldavia.SoldaViaFragmentInjector;
import app.soldavia.SoldaViaMainGraphInjector;

import app.nav.ciawidgetplaceholder.CiaWidgetPlaceholderFragmentInjector;

import app.article.ArticleFragmentVisitor;
import app.article.MainGraphArticleFragmentVisitor;
import app.article.MainGraphPageNotFoundVisitor;
import app.article.PageNotFoundFragmentVisitor;

import webview.WebViewFragmentInjector;

import app.miniplayer.MiniPlayerFragmentInjector;

import app.watch.MainGraphWatchInjector;
import app.watch.WatchFragmentInjector;

import app.vod.VodFragmentInjector;
import app.vod.VodSearchFragmentInjector;

import app.search2.SearchFragmentInjector;

import app.myfeed.MyFeedFragmentInjector;

import app.galritra.AdType;
import app.galritra.AdsDialogInjector;
import app.galritra.AdsFragmentInjector;
import app.galritra.MainGraphAdsInjector;

import list.MeRewardsFragmentComponent;

import app.shortform.ShortFormFragmentInjector;
import app.shortform.ShortFormMenuFragmentInjector;

import app.ui.sortfilter.SortFilterFragmentInjector;

import sortfilter.AlgoliaFragmentInjector;

import app.discover.DiscoverFragmentComponent;

import app.settings.NotificationSettingsFragmentInjector;
import app.settings.SettingsFragmentInjector;

import app.logout.LogoutFragmentInjector;

import app.menu.MenuFragmentInjector;

import app.nav.listenlanding.ListenLandingFragmentInjector;

import navigation.podcast.MainGraphPodCastVisitor;
import navigation.podcast.PodCastListingFragmentVisitor;

import obvivo.MainGraphObviVoInjector;
import obvivo.ObviVoInjector;

import app.season.SeasonFragmentInjector;

import app.radio.RadioFragmentInjector;
import app.radio.RadioScheduleFragmentInjector;

import app.feed.pager.FeedBinder;

import app.interactive.InteractiveFragmentInjector;

import app.feed2.FollowingFragmentInjector;

import app.trending.TrendingTopicsFragmentInjector;

import app.countdown.CountDownFragmentInjector;

import app.tv.TvFragmentInjector;

import app.landing.holders.AdHandler2;

import app.livetv.LiveTvFragmentInjector;
import app.livetv.MainGraphLiveTvInjector;

import app.schedule.items.ScheduleProgramFragmentInjector;

import app.schedule.MainGraphScheduleInjector;
import app.schedule.ScheduleAdapter;
import app.schedule.ScheduleDetailFragmentInjector;
import app.schedule.ScheduleFragmentInjector;

import app.ui.topiclanding.MainGraphTopicLandingInjector;
import app.ui.topiclanding.TopicLandingFragmentInjector;

import app.content.MainGraphVideoDetailsBinder;
import app.content.VideoDetailsFragmentBinder;

import app.fullscreen.FullScreenFragmentInjector;

import app.splash.SplashFragmentInjector;

/**
 * One abstract type implements every screen injector and binder interface, plus FragmentComponent, FragmentEntryPoint
 * and dagger.hilt.internal.GeneratedComponent. A single object can therefore be cast to whichever interface a screen needs, as
 * BaseApplication does with ApplicationInjector. The class adds no members of its own, so a
 * concrete subclass must supply every abstract method from all of them. If two of these interfaces
 * declare the same method with incompatible return types, the class no longer compiles. The same
 * happens if they bring in conflicting default methods that are not overridden, and being abstract
 * does not excuse that. If an interface is dropped from this list, a cast to it still compiles and
 * only fails at runtime.
 */
public abstract class ScreenComponent implements InboxFragmentInjector, EyeWitnessFragmentInjector, FastWelcomeFragmentInjector, NewsletterFragmentInjector, ConsentsFragmentInjector, CredentialsFragmentInjector, GenderSelectionFragmentInjector, InformationFragmentInjector, SuccessFragmentInjector, SignInBinder, OnBoardingFragmentInjector, AgeSignalDialogInjector, AgeSignalFragmentInjector, SoldaViaFragmentInjector, SoldaViaMainGraphInjector, CiaWidgetPlaceholderFragmentInjector, ArticleFragmentVisitor, MainGraphArticleFragmentVisitor, MainGraphPageNotFoundVisitor, PageNotFoundFragmentVisitor, WebViewFragmentInjector, MiniPlayerFragmentInjector, WatchFragmentInjector, MainGraphWatchInjector, VodFragmentInjector, VodSearchFragmentInjector, SearchFragmentInjector, MyFeedFragmentInjector, AdsFragmentInjector, MainGraphAdsInjector, AdsDialogInjector, AdType, MeRewardsFragmentComponent, ShortFormFragmentInjector, ShortFormMenuFragmentInjector, SortFilterFragmentInjector, AlgoliaFragmentInjector, DiscoverFragmentComponent, SettingsFragmentInjector, NotificationSettingsFragmentInjector, LogoutFragmentInjector, MenuFragmentInjector, ListenLandingFragmentInjector, MainGraphPodCastVisitor, PodCastListingFragmentVisitor, MainGraphObviVoInjector, ObviVoInjector, SeasonFragmentInjector, RadioFragmentInjector, RadioScheduleFragmentInjector, FeedBinder, InteractiveFragmentInjector, FollowingFragmentInjector, TrendingTopicsFragmentInjector, CountDownFragmentInjector, TvFragmentInjector, AdHandler2, MainGraphLiveTvInjector, LiveTvFragmentInjector, ScheduleProgramFragmentInjector, ScheduleFragmentInjector, ScheduleDetailFragmentInjector, MainGraphScheduleInjector, ScheduleAdapter, MainGraphTopicLandingInjector, TopicLandingFragmentInjector, MainGraphVideoDetailsBinder, VideoDetailsFragmentBinder, FullScreenFragmentInjector, SplashFragmentInjector, dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
