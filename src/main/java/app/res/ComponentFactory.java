/*
 * Builds every dependency that the screens and view models need, starting from
 * ApplicationContextModule's context. Objects shared for the life of the component sit in the
 * providers set up in the constructor and are made on their first get(); the helper methods call
 * their module method or factory again on each use. The components form a chain:
 * retainedComponentBuilder makes a Retained, Retained makes ActivityC and ViewModelC builders, and
 * ActivityC makes FragmentC. Activities and fragments reach view models through the same key set
 * and ViewModelC map. Build it with builder() and an ApplicationContextModule before any inject
 * call.
 */
package app.res;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.algolia.search.client.ClientSearch;
import com.algolia.search.client.Index;
import com.obveren.account.repository.UserInfoRepository;
import com.obveren.content.db.dao.StoryDao;
import com.obveren.content.db.dao.TopicDao;
import com.obveren.content.di.ContentDatabaseModule_ProvidesAuthorDaoFactory;
import com.obveren.content.di.ContentDatabaseModule_ProvidesLiveEventDaoFactory;
import com.obveren.content.di.ContentDatabaseModule_ProvidesStoryDaoFactory;
import com.obveren.content.di.ContentDatabaseModule_ProvidesTopicDaoFactory;
import com.obveren.content.di.ContentModule_ProvidesBeritaEntityServiceFactory;
import com.obveren.content.di.ContentModule_ProvidesFiltersServiceFactory;
import com.obveren.content.di.ContentModule_ProvidesLiveEventRetrofitFactory;
import com.obveren.content.di.ContentModule_ProvidesLiveEventServiceFactory;
import com.obveren.content.di.ContentModule_ProvidesTopicLandingServiceFactory;
import com.obveren.content.di.ContentModule_ProvidesTrackServiceFactory;
import com.obveren.content.di.ContentModule_ProvidesTrendingTopicsServiceFactory;
import com.obveren.content.mapper.ArticleMapper;
import com.obveren.content.mapper.ArticleMapper_Factory;
import com.obveren.content.network.TopicLandingService;
import com.obveren.content.repository.ArticleRepository;
import com.obveren.content.repository.ArticleRepository_Factory;
import com.obveren.content.repository.BeritaEntityRepository;
import com.obveren.content.repository.BeritaEntityRepository_Factory;
import com.obveren.content.repository.CiaWidgetRepository_Factory;
import com.obveren.content.repository.FiltersRepository_Factory;
import com.obveren.content.repository.LiveEventRepository_Factory;
import com.obveren.content.repository.SoldaViaRepository_Factory;
import com.obveren.content.repository.SubscribeRepository_Factory;
import com.obveren.content.repository.TopicLandingRepository_Factory;
import com.obveren.content.repository.TrendingTopicsRepository;
import com.obveren.content.repository.TrendingTopicsRepository_Factory;
import com.obveren.content.repository.VideoRepository;
import com.obveren.content.repository.VideoRepository_Factory;
import com.obveren.di.AlgoliaModule_ProvidesClientSearchFactory;
import com.obveren.di.AlgoliaModule_ProvidesDataIndexFactory;
import com.obveren.di.AlgoliaModule_ProvidesDataReplicaIndexFactory;
import com.obveren.di.AlgoliaModule_ProvidesSuggestionIndexFactory;
import com.obveren.di.InterceptorModule_ProvidesAccountInterceptorsFactory;
import com.obveren.inbox.ui.InboxViewModel;
import com.obveren.search.repository.SearchRepository;
import app.search.mapping.SearchResponseMapper;
import com.obveren.ui.AuthenticationViewModel;
import com.obveren.ui.CiaWidgetViewModel;
import com.obveren.ui.authentication.registration.ConsentsViewModel;
import com.obveren.ui.authentication.registration.CredentialsViewModel;
import com.obveren.ui.authentication.sign_in.SignInViewModel;
import com.obveren.ui.main.author_landing.SoldaViaViewModel;
import com.obveren.ui.main.cia_widget_placeholder.CiaWidgetPlaceholderViewModel;
import com.obveren.ui.main.details.article.ArticleViewModel;
import com.obveren.ui.main.details.article.PageNotFoundViewModel;
import com.obveren.ui.main.search.SearchViewModel;
import com.obveren.ui.main.sort_filter.FilterViewModel;
import com.obveren.ui.main.sort_filter.algolia.AlgoliaSortFilterViewModel;
import com.obveren.ui.main.subscribe.SubscribeViewModel;
import com.obveren.ui.main.tab.menu.MenuViewModel;
import com.obveren.ui.main.tab.menu.listen.ListenLandingViewModel;
import com.obveren.ui.main.tab.menu.listen.listing.podcast.PodCastListingViewModel;
import com.obveren.ui.main.tab.menu.listen.listing.program.ObviVoViewModel;
import com.obveren.ui.main.tab.my_feed.MyFeedFragment;
import com.obveren.ui.main.tab.my_feed.MyFeedViewModel;
import com.obveren.ui.main.tab.my_feed.following.FollowingViewModel;
import com.obveren.ui.main.tab.watch.schedule_program.ScheduleProgramViewModel;
import com.obveren.ui.main.topic_landing.TopicLandingViewModel;
import com.obveren.ui.main.user_info.FeedbackViewModel;
import com.obveren.ui.main.video_details.VideoDetailsViewModel;
import com.obveren.ui.main.video_details.VideoViewModel;
import app.article2.ArticleSwipeRepository;
import app.article2.ArticleSwipeViewModel;
import app.galritra.GalritraViewModel;
import app.registration.RegisterViewModel;
import com.obveren.content.repository.BreakingNewsRepository;
import com.obveren.content.repository.LiveEventRepository;
import com.obveren.content.repository.MenuRepository;
import com.obveren.content.repository.ProgramDetailsRepository_Factory;
import com.obveren.content.repository.AudioDetailsRepository_Factory;
import com.obveren.content.repository.ComponentMapperRepository_Factory;
import com.obveren.ui.main.ComponentMapperViewModel;
import com.obveren.ui.main.details.audio.AudioDetailsViewModel;
import com.obveren.ui.main.settings.mereward.MeRewardViewModel;
import com.obveren.ui.authentication.defaultsignin.DefaultSignInViewModel;
import com.obveren.ui.authentication.forgot.ForgotViewModel;
import com.obveren.ui.authentication.login.LogInViewModel;
import com.obveren.ui.authentication.sign_up.SignUpViewModel;
import com.obveren.ui.main.details.program.ProgramDetailsViewModel;
import com.obveren.ui.main.search.search_result.SearchResultViewModel;
import com.obveren.ui.main.settings.SettingsEditionViewModel;
import com.obveren.ui.main.tab.discover.DiscoverViewModel;
import com.obveren.ui.main.tab.home.HomeViewModel;
import com.obveren.ui.main.tab.home.section_landing.SectionLandingViewModel;
import com.obveren.ui.main.tab.menu.radio_schedule.RadioScheduleViewModel;
import com.obveren.ui.main.tab.my_feed.bookmarked.BookmarkedArticleViewModel;
import com.obveren.ui.main.tab.my_feed.manage_interests.ManageInterestsViewModel;
import com.obveren.ui.main.tab.my_feed.personalize_interests.PersonalizeInterestsViewModel;
import com.obveren.ui.main.tab.watch.WatchViewModel;
import com.obveren.ui.main.tab.watch.program_landing.WatchProgramLandingViewModel;
import com.obveren.ui.main.tab.watch.vod.VodAllVideoViewModel;
import com.obveren.ui.main.tab.watch.vod.VodListingViewModel;
import java.util.LinkedHashSet;
import playback.PlaybackManager;
import com.auth0.android.Auth0;
import com.auth0.android.authentication.AuthenticationAPIClient;
import com.auth0.android.authentication.storage.CredentialsManager;
import com.auth0.android.authentication.storage.SecureCredentialsManager;
import com.auth0.android.authentication.storage.SharedPreferencesStorage;
import com.google.gson.Gson;
import com.obveren.BeritaApplication;
import com.obveren.account.repository.AuthenticationRepository;
import com.obveren.analytics.AnalyticsManager;
import com.obveren.analytics.AnalyticsRepository;
import com.obveren.analytics.AnalyticsRepository_Factory;
import com.obveren.analytics.adobe.impl.AdobeRepositoryImpl_Factory;
import com.obveren.analytics.galritra.impl.GalritraRepositoryImpl_Factory;
import com.obveren.app_config.AppConfig;
import com.obveren.app_config.AppConfig_Factory;
import com.obveren.content.db.ContentDatabase;
import com.obveren.settings.db.SettingDatabase;
import com.obveren.content.db.RoomTransactionExecutor;
import com.obveren.content.db.dao.ComponentDao;
import com.obveren.content.di.ContentDatabaseModule_ProvidesBreakingNewsDaoFactory;
import com.obveren.content.di.ContentDatabaseModule_ProvidesComponentLiveStreamJunctionDaoFactory;
import com.obveren.content.di.ContentDatabaseModule_ProvidesDatabaseFactory;
import com.obveren.content.di.ContentDatabaseModule_ProvidesInboxDaoFactory;
import com.obveren.content.di.ContentDatabaseModule_ProvidesLandingDaoFactory;
import com.obveren.content.di.ContentDatabaseModule_ProvidesLiveStreamDaoFactory;
import com.obveren.content.di.ContentDatabaseModule_ProvidesLiveStreamRecurringEventDaoFactory;
import com.obveren.content.di.ContentDatabaseModule_ProvidesMenuDaoFactory;
import com.obveren.content.di.ContentDatabaseModule_ProvidesSeasonDaoFactory;
import com.obveren.content.di.ContentDatabaseModule_ProvidesTransactionExecutorFactory;
import com.obveren.content.di.ContentModule_ProvideAnalyticsServiceFactory;
import com.obveren.content.di.ContentModule_ProvideArticleAnalyticsRetrofitFactory;
import com.obveren.content.di.ContentModule_ProvideCommonInterceptorFactory;
import com.obveren.content.di.ContentModule_ProvideDynamicTimeOutInterceptorFactory;
import com.obveren.content.di.ContentModule_ProvideGsonFactory;
import com.obveren.content.di.ContentModule_ProvideLoggingInterceptorFactory;
import com.obveren.content.di.ContentModule_ProvideOkHttpClientBuilderFactory;
import com.obveren.content.di.ContentModule_ProvideRetrofitBuilderFactory;
import com.obveren.content.di.ContentModule_ProvidePreBidRetrofitFactory;
import com.obveren.content.di.ContentModule_ProvidesArticleServiceFactory;
import com.obveren.content.di.ContentModule_ProvidesBreakingNewsServiceFactory;
import com.obveren.content.di.ContentModule_ProvidesCacheOkHttpClientFactory;
import com.obveren.content.di.ContentModule_ProvidesCoreCacheRetrofitFactory;
import com.obveren.content.di.ContentModule_ProvidesCoreRetrofitFactory;
import com.obveren.content.di.ContentModule_ProvidesDeepLinkServiceFactory;
import com.obveren.content.di.ContentModule_ProvidesGsonFactory;
import com.obveren.content.di.ContentModule_ProvidesLandingServiceFactory;
import com.obveren.content.di.ContentModule_ProvidesMenuServiceFactory;
import com.obveren.content.di.ContentModule_ProvidesNotificationCategoryServiceFactory;
import com.obveren.content.di.ContentModule_ProvidesOkHttpClientFactory;
import com.obveren.content.di.ContentModule_ProvidesPreBidServiceFactory;
import com.obveren.content.di.ContentModule_ProvidesRecommendationRetrofitFactory;
import com.obveren.content.di.ContentModule_ProvidesRecommendationServicesFactory;
import com.obveren.content.di.ContentModule_ProvidesSDKConfigFactory;
import com.obveren.content.di.ContentModule_ProvidesSDKConfigLandingServiceFactory;
import com.obveren.content.di.ContentModule_ProvidesUidRetrofitFactory;
import com.obveren.content.di.ContentModule_ProvidesUidServiceFactory;
import com.obveren.content.di.ContentModule_ProvidesVideoServiceFactory;
import com.obveren.content.mapper.ComponentMapper_Factory;
import com.obveren.content.repository.BreakingNewsRepository_Factory;
import com.obveren.content.repository.LandingRepository;
import com.obveren.content.repository.LandingRepository_Factory;
import com.obveren.content.repository.MenuRepository_Factory;
import com.obveren.content.repository.PreBidRepository_Factory;
import com.obveren.content.repository.SDKConfigRepository;
import com.obveren.content.repository.SDKConfigRepository_Factory;
import com.obveren.di.ActivityModule_Companion_ProvidesClockFactory;
import com.obveren.di.AnalyticsModule_ProvideAnalyticsManagerFactory;
import com.obveren.di.AnalyticsModule_ProvideIODispatcherFactory;
import com.obveren.di.AppModule_ProvidesDataStoreFactory;
import com.obveren.di.AppModule_ProvidesInAppUpdateManagerFactory;
import com.obveren.di.AppModule_ProvidesMCMobileSSOFactory;
import com.obveren.di.AppModule_ProvidesMeIdFactory;
import com.obveren.di.AppModule_ProvidesNetworkMonitorFactory;
import com.obveren.di.AppModule_ProvidesSharedPreferencesFactory;
import com.obveren.di.AppModule_ProvidesUAirshipFactory;
import com.obveren.di.InterceptorModule_ProvidesContentInterceptorsFactory;
import com.obveren.di.InterceptorModule_ProvidesSettingsInterceptorsFactory;
import com.obveren.inbox.repositories.InboxRepository;
import com.obveren.settings.repository.DeeplinkRepository;
import com.obveren.settings.repository.EditionRepository;
import com.obveren.settings.repository.NotificationRepository;
import com.obveren.short_forms.repository.ShortFormRepository;
import com.obveren.ui.BaseFragment;
import com.obveren.ui.BookmarkViewModel;
import com.obveren.ui.HomeDataViewModel;
import com.obveren.ui.MainActivity;
import com.obveren.ui.PlayVideoActivity;
import com.obveren.ui.MediaPlaybackViewModel;
import com.obveren.ui.NavigationViewModel;
import com.obveren.ui.SettingViewModel;
import com.obveren.ui.UserInfoViewModel;
import com.obveren.ui.main.MainFragment;
import com.obveren.ui.main.MainUiViewModel;
import com.obveren.ui.main.auth.AuthViewModel;
import com.obveren.ui.main.short_forms.viewmodel.ShortFormViewModel;
import com.obveren.ui.onboarding.OnBoardingFragment;
import com.obveren.ui.onboarding.OnBoardingViewModel;
import com.obveren.ui.splash.SplashFragment;
import com.obveren.util.reviewprompt.ReviewViewModel;
import com.valnedor.mobilesso.SsoManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import app.di.DatabaseModule;
import app.di.NetworkModule;
import app.navigation.MainActivityInjector;
import app.navigation.MainActivityInjectors;
import app.navigation.PlayVideoActivityInjector;
import app.navigation.PlayVideoActivityInjectors;
import app.onboarding.OnBoardingFragmentInjector;
import app.playback.NowPlayingState;
import app.review.ReviewPrefs;
import app.settings.prefs.TextSizePreferences;
import app.settings.prefs.ThemePreferences;
import app.settings.prefs.VideoAutoPlayPreferences;
import app.splash.SplashFragmentInjector;
import credentials.CredentialsRepository;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import mainui.MainFragmentInjector;
import algoliafilters.AlgoliaSortFilterFragment_GeneratedInjector;
import app.article.ArticleFragmentVisitor;
import app.article.MainGraphArticleFragmentVisitor;
import app.article.MainGraphPageNotFoundVisitor;
import app.article.PageNotFoundFragmentVisitor;
import app.article2.ArticleSwipeFragmentVisitor;
import app.content.MainGraphVideoDetailsBinder;
import app.content.VideoDetailsFragmentBinder;
import app.feed2.FollowingFragmentInjector;
import app.forgot.ForgotFragmentInjector;
import app.galritra.SettingsDisplayFragmentInjector;
import app.galritra.SettingsEditionFragmentInjector;
import app.login.LogInFragmentInjector;
import app.menu.MenuFragmentInjector;
import app.myfeed.MyFeedFragmentInjector;
import app.nav.ciawidgetplaceholder.CiaWidgetPlaceholderFragmentInjector;
import app.nav.listenlanding.ListenLandingFragmentInjector;
import app.programdetails.item.MainGraphProgramDetailsComponent;
import app.programdetails.item.ProgramDetailsComponent;
import app.radio.RadioFragmentInjector;
import app.radio.RadioScheduleFragmentInjector;
import app.registration.ConsentsFragmentInjector;
import app.registration.CredentialsFragmentInjector;
import app.registration.GenderSelectionFragmentInjector;
import app.registration.InformationFragmentInjector;
import app.registration.SuccessFragmentInjector;
import app.schedule.items.ScheduleProgramFragmentInjector;
import app.search2.SearchFragmentInjector;
import app.searchresult.SearchResultFragmentInjector;
import app.settings.NotificationSettingsFragmentInjector;
import app.settings.SettingsFragmentInjector;
import app.signin.SignInBinder;
import app.soldavia.SoldaViaFragmentInjector;
import app.soldavia.SoldaViaMainGraphInjector;
import app.watch.WatchFragmentInjector;
import bookmarks.BookmarkedFragmentInjector;
import com.obveren.inbox.ui.InboxFragment;
import com.obveren.ui.authentication.defaultsignin.DefaultSignInFragment;
import com.obveren.ui.authentication.forgot.ForgotFragment;
import com.obveren.ui.authentication.login.LogInFragment;
import com.obveren.ui.authentication.registration.ConsentsFragment;
import com.obveren.ui.authentication.registration.CredentialsFragment;
import com.obveren.ui.authentication.registration.GenderSelectionFragment;
import com.obveren.ui.authentication.registration.InformationFragment;
import com.obveren.ui.authentication.registration.SuccessFragment;
import com.obveren.ui.authentication.sign_in.SignInFragment;
import com.obveren.ui.authentication.sign_up.SignUpFragment;
import com.obveren.ui.main.AgeSignalFragment;
import com.obveren.ui.main.author_landing.MainGraphSoldaViaFragment;
import com.obveren.ui.main.author_landing.SoldaViaFragment;
import com.obveren.ui.main.cia_widget_placeholder.CiaWidgetPlaceholderFragment;
import com.obveren.ui.main.details.article.ArticleFragment;
import com.obveren.ui.main.details.article.MainGraphArticleFragment;
import com.obveren.ui.main.details.article.MainGraphPageNotFoundFragment;
import com.obveren.ui.main.details.article.PageNotFoundFragment;
import com.obveren.ui.main.details.article.author.WebViewFragment;
import com.obveren.ui.main.details.article_swipe.ArticleSwipeFragment;
import com.obveren.ui.main.details.audio.AudioDetailsFragment;
import com.obveren.ui.main.details.audio.MainGraphAudioDetailsFragment;
import com.obveren.ui.main.details.program.MainGraphProgramDetailsFragment;
import com.obveren.ui.main.details.program.ProgramDetailsFragment;
import com.obveren.ui.main.search.SearchFragment;
import com.obveren.ui.main.search.search_result.SearchResultFragment;
import com.obveren.ui.main.settings.SettingsDisplayFragment;
import com.obveren.ui.main.settings.SettingsEditionFragment;
import com.obveren.ui.main.settings.SettingsFragment;
import com.obveren.ui.main.settings.SettingsNotificationsFragment;
import com.obveren.ui.main.settings.mereward.MeRewardsFragment;
import com.obveren.ui.main.short_forms.ShortFormFragment;
import com.obveren.ui.main.short_forms.ShortFormMenuFragment;
import com.obveren.ui.main.sort_filter.SortFilterFragment;
import com.obveren.ui.main.sort_filter.algolia.AlgoliaSortFilterFragment;
import com.obveren.ui.main.tab.discover.DiscoverFragment;
import com.obveren.ui.main.tab.home.HomeFragment;
import com.obveren.ui.main.tab.home.HomeTopStoriesFragment;
import com.obveren.ui.main.tab.home.section_landing.SectionLandingFragment;
import com.obveren.ui.main.tab.menu.MenuFragment;
import com.obveren.ui.main.tab.menu.listen.ListenLandingFragment;
import com.obveren.ui.main.tab.menu.listen.listing.podcast.MainGraphPodCastListingFragment;
import com.obveren.ui.main.tab.menu.listen.listing.podcast.PodCastListingFragment;
import com.obveren.ui.main.tab.menu.listen.listing.program.ObviVoFragment;
import com.obveren.ui.main.tab.menu.listen.player.MeListenPlayerFragment;
import com.obveren.ui.main.tab.menu.radio_schedule.RadioScheduleFragment;
import com.obveren.ui.main.tab.menu.radio_schedule.ScheduleByDayFragment;
import com.obveren.ui.main.tab.my_feed.bookmarked.BookmarkedFragment;
import com.obveren.ui.main.tab.my_feed.following.FollowingFragment;
import com.obveren.ui.main.tab.my_feed.manage_interests.ManageInterestsFragment;
import com.obveren.ui.main.tab.my_feed.personalize_interests.PersonalizeInterestsFragment;
import com.obveren.ui.main.tab.news.LatestNewsFragment;
import com.obveren.ui.main.tab.watch.WatchFragment;
import com.obveren.ui.main.tab.watch.program_landing.MainGraphWatchProgramLandingFragment;
import com.obveren.ui.main.tab.watch.program_landing.WatchProgramLandingFragment;
import com.obveren.ui.main.tab.watch.schedule_program.ScheduleProgramFragment;
import com.obveren.ui.main.tab.watch.vod.MainGraphVodAllVideoFragment;
import com.obveren.ui.main.tab.watch.vod.MainGraphVodListingFragment;
import com.obveren.ui.main.tab.watch.vod.VodAllVideoFragment;
import com.obveren.ui.main.tab.watch.vod.VodListingFragment;
import com.obveren.ui.main.video_details.MainGraphVideoDetailsFragment;
import com.obveren.ui.main.video_details.VideoDetailsFragment;
import di.AudioDetailsComponent;
import di.MainGraphAudioDetailsComponent;
import discovery.DiscoverFragment_GeneratedInjector;
import feed.HomeFragmentInjector;
import feed.HomeTopStoriesFragmentInjector;
import inbox.InboxFragmentInjector;
import interests.ManageInterestsFragmentInjector;
import listen.MeListenPlayerFragmentInjector;
import mainui.AgeSignalFragmentInjector;
import merewards.MeRewardsFragment_GeneratedInjector;
import navigation.podcast.MainGraphPodCastVisitor;
import navigation.podcast.PodCastListingFragmentVisitor;
import obvivo.ObviVoInjector;
import news.LatestNewsFragmentInjector;
import programlanding.MainGraphWatchProgramLandingFragmentInjector;
import programlanding.WatchProgramLandingFragmentInjector;
import sectionlanding.SectionLandingFragmentInjector;
import shortforms.ShortFormFragment_GeneratedInjector;
import shortforms.ShortFormMenuFragment_GeneratedInjector;
import signin.DefaultSignInFragmentInjector;
import signup.SignUpBinder;
import sortfilters.SortFilterFragment_GeneratedInjector;
import topicselection.PersonalizeInterestsFragmentInjector;
import vod.MainGraphVodAllVideoFragmentInjector;
import vod.MainGraphVodListingFragmentInjector;
import vod.VodAllVideoFragmentInjector;
import vod.VodListingFragmentInjector;
import webview.WebViewFragmentInjector;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import onboarding.OnboardingPrefs;
import retrofit2.Retrofit;

/**
 * The app's own component, written by hand in the shape Dagger gives a Hilt graph: this
 * application (singleton) component and, under it, the retained-activity, activity, fragment and
 * view-model components. Every binding is made by the module method or *_Factory that
 * com.obveren.di and com.obveren.content.di (and the pre-Hilt app.di modules for the settings
 * store and the geo edition service) hold for it; @Singleton bindings are made once per
 * application. Each component implements the injector interfaces of the screens in the build, and
 * the view-model component builds each view model a view-model key names with its dependencies.
 */
public final class ComponentFactory extends ReceiverComponent {
    /**
     * The graph's only input; context() and application() read from it on every call.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Each provider below except ssoManager is wrapped in DoubleCheck: it builds its object on the
     * first get() and returns that same object afterwards, from any thread.
     */
    private final Provider<DataStore<Preferences>> dataStore;
    private final Provider<AppConfig> appConfig;
    private final Provider<SharedPreferences> appPreferences;
    private final Provider<Gson> coreGson;
    private final Provider<ContentDatabase> contentDatabase;
    private final Provider<SettingDatabase> settingDatabase;
    /**
     * One NowPlayingState per component. The application's lazy mediaPlaybackProvider,
     * MainActivity's tracker and every MediaPlaybackViewModel all get this same object.
     */
    private final Provider<NowPlayingState> nowPlayingState;
    /**
     * One of each display setting for the app: SharedPreferences holds their change listeners weakly,
     * so one made for a view model, which keeps only its flow, was collected and its flow stopped
     * following the setting.
     */
    private final Provider<TextSizePreferences> textSizePreferences;
    /**
     * Like textSizePreferences, each of these two wraps the shared SharedPreferences once per
     * component. SettingViewModel and every other view model that takes one get the same instance.
     */
    private final Provider<VideoAutoPlayPreferences> videoAutoPlayPreferences;
    private final Provider<ThemePreferences> themePreferences;
    /**
     * The only provider here not wrapped in DoubleCheck: each get() calls providesMCMobileSSO
     * again, so whether callers share an SsoManager depends on that method.
     */
    private final Provider<SsoManager> ssoManager;
    /**
     * One per component, shared by the view models, the analytics manager and the account
     * Retrofit's auth interceptor.
     */
    private final Provider<AuthenticationRepository> authenticationRepository;
    private final Provider<AnalyticsManager> analyticsManager;
    private final Provider<AnalyticsRepository> analyticsRepository;
    /**
     * coreRetrofit serves most network services. coreCacheRetrofit is built over a separate cache
     * client, and every article service in this class is created from it.
     */
    private final Provider<Retrofit> coreRetrofit;
    private final Provider<Retrofit> coreCacheRetrofit;
    /**
     * One search client; the three indexes below are built from it, each once.
     */
    private final Provider<ClientSearch> clientSearch;
    private final Provider<Index> dataIndex;
    private final Provider<Index> dataReplicaIndex;
    private final Provider<Index> suggestionIndex;

    /**
     * Only assigns providers; each value is built the first time its provider's get() runs. The
     * lambdas read the other fields when they run rather than here, so their order of assignment
     * matters only where a field is passed by value, as dataStore is.
     */
    private ComponentFactory(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        this.dataStore = DoubleCheck.provider(() -> AppModule_ProvidesDataStoreFactory.providesDataStore(context()));
        // AppConfig_Factory receives the dataStore provider itself, so dataStore must already be
        // assigned on the line above.
        this.appConfig = DoubleCheck.provider(AppConfig_Factory.create(dataStore));
        this.appPreferences = DoubleCheck.provider(() -> AppModule_ProvidesSharedPreferencesFactory.providesSharedPreferences(context()));
        // One Gson for the core Retrofits, the repositories and the Galritra repository
        // implementations. newAnalyticsRepository's article analytics Retrofit gets a different
        // Gson from provideGson, and the two NetworkModules bring their own.
        this.coreGson = DoubleCheck.provider(ContentModule_ProvidesGsonFactory::providesGson);
        this.contentDatabase = DoubleCheck.provider(() -> ContentDatabaseModule_ProvidesDatabaseFactory.providesDatabase(context()));
        // The settings database comes from the Kotlin object DatabaseModule rather than a factory
        // class; notificationRepository takes its DAO and transaction executor from it.
        this.settingDatabase = DoubleCheck.provider(() -> DatabaseModule.INSTANCE.provideSettingDatabase(context()));
        this.nowPlayingState = DoubleCheck.provider(NowPlayingState::new);
        this.textSizePreferences = DoubleCheck.provider(() -> new TextSizePreferences(appPreferences.get()));
        this.videoAutoPlayPreferences = DoubleCheck.provider(() -> new VideoAutoPlayPreferences(appPreferences.get()));
        this.themePreferences = DoubleCheck.provider(() -> new ThemePreferences(appPreferences.get()));
        // A method reference, not a DoubleCheck: each get() is a new call to providesMCMobileSSO.
        // The application wraps it in its own Lazy, while MainActivity, the splash and sign-in
        // fragments, newAuthenticationRepository and accountRetrofit each call get() directly.
        this.ssoManager = AppModule_ProvidesMCMobileSSOFactory::providesMCMobileSSO;
        // Built by newAuthenticationRepository on first use; the Auth0 client and credential
        // managers made there then live as long as the repository.
        this.authenticationRepository = DoubleCheck.provider(this::newAuthenticationRepository);
        this.analyticsRepository = DoubleCheck.provider(this::newAnalyticsRepository);
        // The manager takes the shared analytics and authentication repositories, the app
        // SharedPreferences and Gson, plus objects made only for it: two repository
        // implementations, a fresh SDKConfigRepository and the IO dispatcher.
        this.analyticsManager = DoubleCheck.provider(() -> AnalyticsModule_ProvideAnalyticsManagerFactory.provideAnalyticsManager(
                context(), analyticsRepository(),
                AdobeRepositoryImpl_Factory.newInstance(context(), appPreferences.get()),
                GalritraRepositoryImpl_Factory.newInstance(context(), appPreferences.get(), coreGson.get()),
                authenticationRepository.get(), appPreferences.get(), sdkConfigRepository(),
                AnalyticsModule_ProvideIODispatcherFactory.provideIODispatcher()));
        // The client is built only inside this lambda, so coreRetrofit keeps the one OkHttpClient
        // it was made with. Every other caller of coreOkHttpClient() gets whatever a new call to
        // providesOkHttpClient returns.
        this.coreRetrofit = DoubleCheck.provider(() -> ContentModule_ProvidesCoreRetrofitFactory.providesCoreRetrofit(coreGson.get(), coreOkHttpClient()));
        // Takes the same interceptors as coreOkHttpClient, but its client comes from
        // providesCacheOkHttpClient, which also receives the context.
        this.coreCacheRetrofit = DoubleCheck.provider(() -> ContentModule_ProvidesCoreCacheRetrofitFactory.providesCoreCacheRetrofit(
                coreGson.get(), ContentModule_ProvidesCacheOkHttpClientFactory.providesCacheOkHttpClient(
                        contentInterceptors(), ContentModule_ProvideCommonInterceptorFactory.provideCommonInterceptor(),
                        ContentModule_ProvideDynamicTimeOutInterceptorFactory.provideDynamicTimeOutInterceptor(),
                        ContentModule_ProvideLoggingInterceptorFactory.provideLoggingInterceptor(), context())));
        // dataIndex, dataReplicaIndex and suggestionIndex all read this provider, so the three
        // indexes share one client.
        this.clientSearch = DoubleCheck.provider(AlgoliaModule_ProvidesClientSearchFactory::providesClientSearch);
        this.dataIndex = DoubleCheck.provider(() -> AlgoliaModule_ProvidesDataIndexFactory.providesDataIndex(clientSearch.get()));
        this.dataReplicaIndex = DoubleCheck.provider(() -> AlgoliaModule_ProvidesDataReplicaIndexFactory.providesDataReplicaIndex(clientSearch.get()));
        this.suggestionIndex = DoubleCheck.provider(() -> AlgoliaModule_ProvidesSuggestionIndexFactory.providesSuggestionIndex(clientSearch.get()));
    }

    /**
     * The only way to make the component, since the constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ApplicationContextModule applicationContextModule;

        private Builder() {
        }

        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            // A null module fails here, at the call, rather than later at build().
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        public ComponentFactory build() {
            // build() throws if applicationContextModule() was never called, since every
            // context-based binding reads that module.
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            return new ComponentFactory(applicationContextModule);
        }
    }

    // ---- application bindings -------------------------------------------------------------

    private Context context() {
        // Read through the module on each call rather than stored in a field.
        return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    /**
     * The Application used for the network monitors; context() serves the other bindings.
     */
    private Application application() {
        return ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
    }

    /**
     * The module is called again on each use, so coreOkHttpClient and the cache client each take
     * their own result.
     */
    private Set<Interceptor> contentInterceptors() {
        return InterceptorModule_ProvidesContentInterceptorsFactory.providesContentInterceptors();
    }

    /**
     * Not cached: coreRetrofit's provider, sdkConfigRetrofit, recommendationRetrofit, the
     * live-event, pre-bid and uid Retrofits each call providesOkHttpClient again with the same
     * four inputs.
     */
    private OkHttpClient coreOkHttpClient() {
        return ContentModule_ProvidesOkHttpClientFactory.providesOkHttpClient(contentInterceptors(),
                ContentModule_ProvideCommonInterceptorFactory.provideCommonInterceptor(),
                ContentModule_ProvideDynamicTimeOutInterceptorFactory.provideDynamicTimeOutInterceptor(),
                ContentModule_ProvideLoggingInterceptorFactory.provideLoggingInterceptor());
    }

    /**
     * Each call builds a new Retrofit around a new core client, as does recommendationRetrofit
     * below for each repository or view model that takes recommendation services.
     */
    private Retrofit sdkConfigRetrofit() {
        return ContentModule_ProvidesSDKConfigFactory.providesSDKConfig(coreGson.get(), coreOkHttpClient());
    }

    private Retrofit recommendationRetrofit() {
        return ContentModule_ProvidesRecommendationRetrofitFactory.providesRecommendationRetrofit(coreGson.get(), coreOkHttpClient());
    }

    /**
     * A transaction executor over the one content database, asked for again by each repository
     * that writes to it.
     */
    private RoomTransactionExecutor contentExecutor() {
        return ContentDatabaseModule_ProvidesTransactionExecutorFactory.providesTransactionExecutor(contentDatabase.get());
    }

    /**
     * The ComponentDao is what providesLandingDao returns. landingRepository, videoRepository and
     * the MediaPlayback, PageNotFound and SearchResult view models each take one from here.
     */
    private ComponentDao componentDao() {
        return ContentDatabaseModule_ProvidesLandingDaoFactory.providesLandingDao(contentDatabase.get());
    }

    /** The "me-id" read on each use, as AppModule.providesMeId is unscoped. */
    private Provider<String> meIdProvider() {
        return () -> AppModule_ProvidesMeIdFactory.providesMeId(appPreferences.get());
    }

    /**
     * A new SDKConfigRepository on each call, over a new SDK config Retrofit. The analytics
     * manager and the HomeData, ShortForm and DefaultSignIn view models each get their own.
     */
    private SDKConfigRepository sdkConfigRepository() {
        return SDKConfigRepository_Factory.newInstance(
                ContentModule_ProvidesSDKConfigLandingServiceFactory.providesSDKConfigLandingService(sdkConfigRetrofit()),
                coreGson.get(), appPreferences.get());
    }

    /** The app's one repository: the 360 id query that its get360MeId fills serves each view model's requests. */
    private AnalyticsRepository analyticsRepository() {
        // Returns the DoubleCheck value, so unlike most helpers here it never builds a second
        // repository.
        return analyticsRepository.get();
    }

    /**
     * Only analyticsRepository's provider calls this. The article analytics service's OkHttp
     * builder is made from the logging and common interceptors rather than contentInterceptors(),
     * with its own Retrofit builder and Gson. The uid service goes through the core Gson and a new
     * core client.
     */
    private AnalyticsRepository newAnalyticsRepository() {
        return AnalyticsRepository_Factory.newInstance(context(),
                ContentModule_ProvideAnalyticsServiceFactory.provideAnalyticsService(
                        ContentModule_ProvideArticleAnalyticsRetrofitFactory.provideArticleAnalyticsRetrofit(
                                ContentModule_ProvideOkHttpClientBuilderFactory.provideOkHttpClientBuilder(
                                        ContentModule_ProvideLoggingInterceptorFactory.provideLoggingInterceptor(),
                                        ContentModule_ProvideCommonInterceptorFactory.provideCommonInterceptor()),
                                ContentModule_ProvideRetrofitBuilderFactory.provideRetrofitBuilder(
                                        ContentModule_ProvideGsonFactory.provideGson()))),
                ContentModule_ProvidesUidServiceFactory.providesUidService(
                        ContentModule_ProvidesUidRetrofitFactory.providesUidRetrofit(coreGson.get(), coreOkHttpClient())),
                appPreferences.get());
    }

    /** Auth0 with the audience host the repository asks for; the client id is a placeholder like the app's other keys. */
    private AuthenticationRepository newAuthenticationRepository() {
        // The domain passes through ApiHosts.tlsUrl. With api.hosts.tls or, failing that,
        // api.hosts set, the result is that base's scheme, host and port followed by "/", since
        // the path here is only the root. With neither set, the URL stays as written.
        Auth0 auth0 = new Auth0("YOUR_AUTH0_CLIENT_ID", app.config.ApiHosts.tlsUrl("https://auth.example/"));
        AuthenticationAPIClient apiClient = new AuthenticationAPIClient(auth0);
        // The secure and the plain credential manager share one API client and one
        // SharedPreferencesStorage, so both read and write the same stored credentials.
        SharedPreferencesStorage storage = new SharedPreferencesStorage(context());
        CredentialsRepository credentials = new CredentialsRepository(
                new SecureCredentialsManager(context(), apiClient, storage),
                new CredentialsManager(apiClient, storage), appPreferences.get());
        // ssoManager.get() runs once here, and the repository keeps the SsoManager it got at this
        // moment.
        return new AuthenticationRepository(ssoManager.get(), auth0, apiClient, credentials);
    }

    /**
     * A new EditionRepository on each call. Its geo service uses the Kotlin NetworkModule's own
     * Gson and client, while the menu service and DAO come from the core Retrofit and content
     * database, as in menuRepository.
     */
    private EditionRepository editionRepository() {
        // The copy is a set that add can extend. It keeps the module's iteration order with the
        // auth interceptor last, and an add of an interceptor already present leaves the set
        // unchanged.
        Set<Interceptor> interceptors = new LinkedHashSet<>(InterceptorModule_ProvidesSettingsInterceptorsFactory.providesSettingsInterceptors());
        interceptors.add(NetworkModule.INSTANCE.provideAuthInterceptor());
        Retrofit geoRetrofit = NetworkModule.INSTANCE.provideRetrofit(NetworkModule.INSTANCE.provideGson(),
                NetworkModule.INSTANCE.provideOkHttpClient(interceptors));
        return new EditionRepository(NetworkModule.INSTANCE.provideEditionService(geoRetrofit),
                ContentModule_ProvidesMenuServiceFactory.providesMenuService(coreRetrofit.get()),
                ContentDatabaseModule_ProvidesMenuDaoFactory.providesMenuDao(contentDatabase.get()),
                contentExecutor(), appConfig.get());
    }

    /**
     * A new DeeplinkRepository on each call, over the core Retrofit.
     */
    private DeeplinkRepository deeplinkRepository() {
        return new DeeplinkRepository(ContentModule_ProvidesDeepLinkServiceFactory.providesDeepLinkService(coreRetrofit.get()));
    }

    /**
     * db is the same database that componentDao() reads, since contentDatabase is a DoubleCheck;
     * it supplies the live-stream, recurring-event, junction and season DAOs. The article service
     * uses the cache Retrofit, the landing and video services the core one, and the recommendation
     * services a new Retrofit.
     */
    private LandingRepository landingRepository() {
        ContentDatabase db = contentDatabase.get();
        return LandingRepository_Factory.newInstance(
                ContentModule_ProvidesLandingServiceFactory.providesLandingService(coreRetrofit.get()),
                ContentModule_ProvidesRecommendationServicesFactory.providesRecommendationServices(recommendationRetrofit()),
                ContentModule_ProvidesVideoServiceFactory.providesVideoService(coreRetrofit.get()),
                ContentModule_ProvidesArticleServiceFactory.providesArticleService(coreCacheRetrofit.get()),
                componentDao(),
                ContentDatabaseModule_ProvidesLiveStreamDaoFactory.providesLiveStreamDao(db),
                ContentDatabaseModule_ProvidesLiveStreamRecurringEventDaoFactory.providesLiveStreamRecurringEventDao(db),
                ContentDatabaseModule_ProvidesComponentLiveStreamJunctionDaoFactory.providesComponentLiveStreamJunctionDao(db),
                ContentDatabaseModule_ProvidesSeasonDaoFactory.providesSeasonDao(db),
                contentExecutor(), coreGson.get(), appConfig.get(), ComponentMapper_Factory.newInstance(),
                meIdProvider(), appPreferences.get());
    }

    private NotificationRepository notificationRepository() {
        // The local shares the field's name, so the right-hand side needs this.settingDatabase.
        // The DAO and the executor below then share that one database.
        var settingDatabase = this.settingDatabase.get();
        return new NotificationRepository(
                ContentModule_ProvidesNotificationCategoryServiceFactory.providesNotificationCategoryService(coreRetrofit.get()),
                DatabaseModule.INSTANCE.provideNotificationDao(settingDatabase),
                DatabaseModule.INSTANCE.provideRoomTransactionExecutor(settingDatabase),
                appPreferences.get());
    }

    /** The account host's Retrofit (app.di2): the account interceptors plus the session's auth header and token renewal. */
    private Retrofit accountRetrofit() {
        // Built anew on each call with a new client, so userInfoRepository and SubscribeViewModel
        // each get their own. The auth interceptor goes last in iteration order, and the
        // authenticator gets the SsoManager returned by this call's ssoManager.get().
        Set<Interceptor> interceptors = new LinkedHashSet<>(InterceptorModule_ProvidesAccountInterceptorsFactory.providesAccountInterceptors());
        interceptors.add(app.di2.NetworkModule.INSTANCE.provideAuthInterceptor(authenticationRepository.get()));
        return app.di2.NetworkModule.INSTANCE.provideRetrofit(app.di2.NetworkModule.INSTANCE.provideGson(),
                app.di2.NetworkModule.INSTANCE.provideOkHttpClient(interceptors,
                        app.di2.NetworkModule.INSTANCE.provideAuthenticator(ssoManager.get())));
    }

    /**
     * A new repository on each call, so each view model that takes one has its own instance, over
     * its own account and recommendation Retrofits.
     */
    private UserInfoRepository userInfoRepository() {
        return new UserInfoRepository(app.di2.NetworkModule.INSTANCE.provideUserInfoService(accountRetrofit()),
                ContentModule_ProvidesRecommendationServicesFactory.providesRecommendationServices(recommendationRetrofit()),
                authenticationRepository.get(), meIdProvider(), context());
    }

    /**
     * A DAO over the shared content database; articleMapper, the article, video, live-event,
     * program and audio repositories each ask for one.
     */
    private StoryDao storyDao() {
        return ContentDatabaseModule_ProvidesStoryDaoFactory.providesStoryDao(contentDatabase.get());
    }

    private TopicDao topicDao() {
        return ContentDatabaseModule_ProvidesTopicDaoFactory.providesTopicDao(contentDatabase.get());
    }

    /**
     * A new mapper on each call, over a new StoryDao and ComponentMapper; articleRepository and
     * videoRepository each build one.
     */
    private ArticleMapper articleMapper() {
        return ArticleMapper_Factory.newInstance(coreGson.get(), storyDao(), ComponentMapper_Factory.newInstance());
    }

    /**
     * Each ArticleRepository gets the shared analytics manager; it is built for ArticleViewModel
     * and SoldaViaViewModel.
     */
    private ArticleRepository articleRepository() {
        return ArticleRepository_Factory.newInstance(articleMapper(),
                ContentModule_ProvidesArticleServiceFactory.providesArticleService(coreCacheRetrofit.get()),
                ContentModule_ProvidesRecommendationServicesFactory.providesRecommendationServices(recommendationRetrofit()),
                storyDao(), contentExecutor(), coreGson.get(), appConfig.get(), meIdProvider(), analyticsManager.get(),
                appPreferences.get());
    }

    /**
     * The video and landing services share the core Retrofit; the article service uses the cache
     * Retrofit.
     */
    private VideoRepository videoRepository() {
        return VideoRepository_Factory.newInstance(articleMapper(),
                ContentModule_ProvidesVideoServiceFactory.providesVideoService(coreRetrofit.get()),
                ContentModule_ProvidesLandingServiceFactory.providesLandingService(coreRetrofit.get()),
                ContentModule_ProvidesRecommendationServicesFactory.providesRecommendationServices(recommendationRetrofit()),
                ContentModule_ProvidesArticleServiceFactory.providesArticleService(coreCacheRetrofit.get()),
                storyDao(), contentExecutor(), coreGson.get(), componentDao(), meIdProvider(), analyticsManager.get());
    }

    /**
     * Used by the Search, Menu, Following, TopicLanding, ManageInterests and PersonalizeInterests
     * view models, each of which gets its own repository.
     */
    private TrendingTopicsRepository trendingTopicsRepository() {
        return TrendingTopicsRepository_Factory.newInstance(
                ContentModule_ProvidesTrendingTopicsServiceFactory.providesTrendingTopicsService(coreRetrofit.get()),
                topicDao(), contentExecutor());
    }

    /**
     * Shared by SoldaViaRepository and TopicLandingRepository, each of which gets a new service
     * from the core Retrofit.
     */
    private TopicLandingService topicLandingService() {
        return ContentModule_ProvidesTopicLandingServiceFactory.providesTopicLandingService(coreRetrofit.get());
    }

    /**
     * The three indexes are shared across the component, but each call wraps them in a new
     * SearchRepository and SearchResponseMapper.
     */
    private SearchRepository searchRepository() {
        return new SearchRepository(dataIndex.get(), dataReplicaIndex.get(), suggestionIndex.get(), coreGson.get(),
                new SearchResponseMapper());
    }

    /**
     * Used by the podcast listing and ObviVo view models, each of which gets its own.
     */
    private BeritaEntityRepository beritaEntityRepository() {
        return BeritaEntityRepository_Factory.newInstance(
                ContentModule_ProvidesBeritaEntityServiceFactory.providesBeritaEntityService(coreRetrofit.get()));
    }

    /**
     * Built the same way as the repository written inline for ArticleViewModel, and used by
     * HomeViewModel; its Retrofit and client are new on each call.
     */
    private LiveEventRepository liveEventRepository() {
        return LiveEventRepository_Factory.newInstance(
                ContentModule_ProvidesLiveEventServiceFactory.providesLiveEventService(
                        ContentModule_ProvidesLiveEventRetrofitFactory.providesLiveEventRetrofit(coreGson.get(), coreOkHttpClient())),
                storyDao(), ContentDatabaseModule_ProvidesLiveEventDaoFactory.providesLiveEventDao(contentDatabase.get()),
                contentExecutor(), appConfig.get());
    }

    /**
     * Matches the breaking news repository written inline for HomeDataViewModel; here it serves
     * HomeViewModel.
     */
    private BreakingNewsRepository breakingNewsRepository() {
        return BreakingNewsRepository_Factory.newInstance(
                ContentModule_ProvidesBreakingNewsServiceFactory.providesBreakingNewsService(coreRetrofit.get()),
                ContentDatabaseModule_ProvidesBreakingNewsDaoFactory.providesBreakingNewsDao(contentDatabase.get()),
                contentExecutor());
    }

    /**
     * Matches the repositories written inline for HomeDataViewModel and MenuViewModel; here it
     * serves HomeViewModel.
     */
    private MenuRepository menuRepository() {
        return MenuRepository_Factory.newInstance(
                ContentModule_ProvidesMenuServiceFactory.providesMenuService(coreRetrofit.get()),
                ContentDatabaseModule_ProvidesMenuDaoFactory.providesMenuDao(contentDatabase.get()),
                appConfig.get(), contentExecutor());
    }

    /**
     * A new InboxRepository on each call: inboxRepository(), MainUiViewModel and InboxViewModel
     * get separate instances over DAOs of the same content database.
     */
    private InboxRepository newInboxRepository() {
        return new InboxRepository(ContentDatabaseModule_ProvidesInboxDaoFactory.providesInboxDao(contentDatabase.get()));
    }

    // ---- what the application and the hosts reach -------------------------------------------

    @Override
    public void inject(BeritaApplication app) {
        // DoubleCheck.lazy gives ssoManager a cache of its own, so the application's SsoManager is
        // made on its first get() and then kept by that Lazy.
        app.mcMobileSSO = DoubleCheck.lazy(ssoManager);
        // The application reaches the one NowPlayingState, built when first read.
        app.mediaPlaybackProvider = DoubleCheck.lazy(nowPlayingState::get);
        // Unlike the two Lazy members above, AppConfig is taken now, at injection.
        app.appConfig = appConfig.get();
        // A network monitor made for the application; MainActivity's inject asks the module for
        // another.
        app.networkMonitor = AppModule_ProvidesNetworkMonitorFactory.providesNetworkMonitor(application());
    }

    @Override
    public InboxRepository inboxRepository() {
        // Each caller gets a new repository.
        return newInboxRepository();
    }

    @Override
    public AnalyticsManager analyticsManager() {
        return analyticsManager.get();
    }

    /** No module contributes to the set, so Hilt's fragment getContext() fix stays enabled. */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each build() makes a new Retained. The holder is required by build(), but Retained is
        // created without it.
        return new ActivityRetainedComponentBuilder() {
            private SavedStateHandleHolder holder;

            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                this.holder = Preconditions.checkNotNull(holder);
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                // build() throws if savedStateHandleHolder() was never called.
                Preconditions.checkBuilderRequirement(holder, SavedStateHandleHolder.class);
                return new Retained();
            }
        };
    }

    // ---- retained activity ---------------------------------------------------------------

    /** Lives as long as the activity's view models; builds the activity components under it. */
    final class Retained extends SharedComponent {
        /**
         * One ActivityRetainedLifecycle per Retained component, made on first request.
         */
        private final Provider<ActivityRetainedLifecycle> lifecycle = DoubleCheck.provider(
                ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory::provideActivityRetainedLifecycle);

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle.get();
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder() {
                private Activity activity;

                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    this.activity = Preconditions.checkNotNull(activity);
                    return this;
                }

                @Override
                public ActivityComponent build() {
                    Preconditions.checkBuilderRequirement(activity, Activity.class);
                    // The activity is checked but not passed on: ActivityC keeps only its Retained
                    // parent, through which view models are built.
                    return new ActivityC(Retained.this);
                }
            };
        }

        /**
         * Not an override. ActivityC calls it for both getHiltInternalFactoryFactory and
         * getViewModelComponentBuilder, and each call returns a new builder.
         */
        ViewModelComponentBuilder viewModelComponentBuilder() {
            return new ViewModelComponentBuilder() {
                private SavedStateHandle savedStateHandle;

                @Override
                public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                    // The SavedStateHandle is required and the lifecycle is only null-checked;
                    // ViewModelC takes neither, so no view model built here receives them from
                    // this component.
                    this.savedStateHandle = Preconditions.checkNotNull(handle);
                    return this;
                }

                @Override
                public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                    Preconditions.checkNotNull(lifecycle);
                    return this;
                }

                @Override
                public ViewModelComponent build() {
                    // build() throws if savedStateHandle() was never called.
                    Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
                    return new ViewModelC();
                }
            };
        }
    }

    // ---- activity --------------------------------------------------------------------------

    /** The activity component: the injectors of the activities in the build. */
    final class ActivityC implements ActivityComponent, MainActivityInjector, PlayVideoActivityInjector,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
            dagger.hilt.internal.GeneratedComponent {
        private final Retained retained;

        ActivityC(Retained retained) {
            this.retained = retained;
        }

        @Override
        public void inject(MainActivity activity) {
            // Each line sets one member through MainActivityInjectors. The update manager and
            // network monitor are built anew for this activity, while the analytics manager and
            // NowPlayingState come from the shared providers and the SsoManager from a new
            // providesMCMobileSSO call.
            MainActivityInjectors.injectSsoClient(activity, ssoManager.get());
            MainActivityInjectors.injectTracker(activity, nowPlayingState.get());
            MainActivityInjectors.injectAnalyticsManager(activity, analyticsManager.get());
            MainActivityInjectors.injectRemoteConfig(activity,
                    AppModule_ProvidesInAppUpdateManagerFactory.providesInAppUpdateManager(context(), appPreferences.get()));
            MainActivityInjectors.injectNetworkMonitor(activity,
                    AppModule_ProvidesNetworkMonitorFactory.providesNetworkMonitor(application()));
        }

        @Override
        public void inject(PlayVideoActivity activity) {
            // The video activity takes only the shared analytics manager.
            PlayVideoActivityInjectors.injectAnalyticsManager(activity, analyticsManager.get());
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Pairs the key set with a new view-model component builder from the retained
            // component. FragmentC returns this same call, so fragment view models are built the
            // same way as activity ones.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(),
                    retained.viewModelComponentBuilder());
        }

        @Override
        public Map<Class<?>, Boolean> getViewModelKeys() {
            // viewModelKeys() builds a new map on every call.
            return viewModelKeys();
        }

        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            return retained.viewModelComponentBuilder();
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilder() {
                private Fragment fragment;

                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    this.fragment = Preconditions.checkNotNull(fragment);
                    return this;
                }

                @Override
                public FragmentComponent build() {
                    Preconditions.checkBuilderRequirement(fragment, Fragment.class);
                    // Each built FragmentC is tied to this activity component; the fragment itself
                    // is checked but not stored.
                    return new FragmentC(ActivityC.this);
                }
            };
        }
    }

    // ---- fragments -------------------------------------------------------------------------

    /** The fragment component: the injectors of the screens in the build. */
    final class FragmentC implements FragmentComponent, SplashFragmentInjector, OnBoardingFragmentInjector,
            MainFragmentInjector,
            AgeSignalFragmentInjector, AlgoliaSortFilterFragment_GeneratedInjector, ArticleFragmentVisitor,
            ArticleSwipeFragmentVisitor, AudioDetailsComponent, BookmarkedFragmentInjector,
            CiaWidgetPlaceholderFragmentInjector, ConsentsFragmentInjector, CredentialsFragmentInjector,
            DefaultSignInFragmentInjector, DiscoverFragment_GeneratedInjector, FollowingFragmentInjector,
            ForgotFragmentInjector, GenderSelectionFragmentInjector, HomeFragmentInjector,
            HomeTopStoriesFragmentInjector, InboxFragmentInjector, InformationFragmentInjector,
            LatestNewsFragmentInjector, ListenLandingFragmentInjector, LogInFragmentInjector,
            MainGraphArticleFragmentVisitor, MainGraphAudioDetailsComponent, MainGraphPageNotFoundVisitor,
            MainGraphPodCastVisitor, MainGraphProgramDetailsComponent, MainGraphVideoDetailsBinder,
            MainGraphVodAllVideoFragmentInjector, MainGraphVodListingFragmentInjector,
            MainGraphWatchProgramLandingFragmentInjector, ManageInterestsFragmentInjector,
            MeListenPlayerFragmentInjector, MeRewardsFragment_GeneratedInjector, MenuFragmentInjector, MyFeedFragmentInjector,
            NotificationSettingsFragmentInjector, PageNotFoundFragmentVisitor, PersonalizeInterestsFragmentInjector,
            PodCastListingFragmentVisitor, ObviVoInjector, ProgramDetailsComponent, RadioFragmentInjector,
            RadioScheduleFragmentInjector, ScheduleProgramFragmentInjector, SearchFragmentInjector,
            SearchResultFragmentInjector, SectionLandingFragmentInjector, SettingsDisplayFragmentInjector,
            SettingsEditionFragmentInjector, SettingsFragmentInjector, ShortFormFragment_GeneratedInjector,
            ShortFormMenuFragment_GeneratedInjector, SignInBinder, SignUpBinder, SoldaViaFragmentInjector,
            SoldaViaMainGraphInjector, SortFilterFragment_GeneratedInjector, SuccessFragmentInjector,
            VideoDetailsFragmentBinder, VodAllVideoFragmentInjector, VodListingFragmentInjector,
            WatchFragmentInjector, WatchProgramLandingFragmentInjector, WebViewFragmentInjector,
            app.ui.topiclanding.TopicLandingFragmentInjector, app.ui.topiclanding.MainGraphTopicLandingInjector,
            DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent {
        private final ActivityC activity;

        FragmentC(ActivityC activity) {
            this.activity = activity;
        }

        /** BaseFragment's members, for the screens that extend it; the others take none but their own. */
        private void injectMembers(Fragment fragment) {
            // A fragment that does not extend BaseFragment gets nothing here; the methods below
            // set any further fields after this call.
            if (fragment instanceof BaseFragment) {
                injectBase((BaseFragment<?>) fragment);
            }
        }

        /** BaseFragment's own members, which every screen fragment inherits. */
        private void injectBase(BaseFragment<?> fragment) {
            // Both come from shared providers, so every screen gets the same analytics manager and
            // the same AppConfig.
            fragment.analyticsManager = analyticsManager.get();
            fragment.appConfig = appConfig.get();
        }

        @Override
        public void injectSplashFragment(SplashFragment fragment) {
            // Splash, onboarding and main call injectBase directly rather than injectMembers,
            // which compiles only because their types extend BaseFragment.
            injectBase(fragment);
            fragment.sharedPreferences = appPreferences.get();
            fragment.mobileSsoClient = ssoManager.get();
        }

        @Override
        public void injectOnBoardingFragment(OnBoardingFragment fragment) {
            injectBase(fragment);
            // The same SharedPreferences instance that backs the display setting objects and the
            // repositories.
            fragment.sharedPreferences = appPreferences.get();
        }

        @Override
        public void inject(MainFragment fragment) {
            injectBase(fragment);
            // MainFragment's preferences are that same shared SharedPreferences.
            fragment.preferences = appPreferences.get();
        }

        @Override
        public void inject(AgeSignalFragment fragment) {
            injectMembers(fragment);
            // Set after injectMembers so the fragment holds the analytics manager even if it is
            // not a BaseFragment; both writes would store the one shared instance.
            fragment.analyticsManager = analyticsManager.get();
        }

        @Override
        public void injectAlgoliaSortFilterFragment(AlgoliaSortFilterFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void visitArticleFragment(ArticleFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void visitArticleSwipeFragment(ArticleSwipeFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectAudioDetailsFragment(AudioDetailsFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(BookmarkedFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectFragment(CiaWidgetPlaceholderFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(ConsentsFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(CredentialsFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(DefaultSignInFragment fragment) {
            injectMembers(fragment);
            // ssoManager has no DoubleCheck, so this fragment gets whatever this call to
            // providesMCMobileSSO returns.
            fragment.mcMobileSSO = ssoManager.get();
        }

        @Override
        public void injectDiscoverFragment(DiscoverFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(FollowingFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(ForgotFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(GenderSelectionFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectHomeFragment(HomeFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectHomeTopStoriesFragment(HomeTopStoriesFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(InboxFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(InformationFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(LatestNewsFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectListenLandingFragment(ListenLandingFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(LogInFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void visitArticle(MainGraphArticleFragment fragment) {
            injectMembers(fragment);
        }

        // The two topic landing injectors share the name injectInto and differ only in parameter
        // type; the classes are written out in full because neither is imported.
        @Override
        public void injectInto(com.obveren.ui.main.topic_landing.TopicLandingFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectInto(com.obveren.ui.main.topic_landing.MainGraphTopicLandingFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectMainGraphAudioDetailsFragment(MainGraphAudioDetailsFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void visitPageNotFound(MainGraphPageNotFoundFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void visitPodCastListing(MainGraphPodCastListingFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectMainGraphProgramDetailsFragment(MainGraphProgramDetailsFragment fragment) {
            injectMembers(fragment);
        }

        // Several injector interfaces name their method bindFragment or inject; Java tells these
        // overrides apart by parameter type, so interfaces may share a name as long as their
        // fragment types differ.
        @Override
        public void bindFragment(MainGraphVideoDetailsFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(MainGraphVodAllVideoFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(MainGraphVodListingFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(MainGraphWatchProgramLandingFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectManageInterestsFragment(ManageInterestsFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectMeListenPlayerFragment(MeListenPlayerFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectMeRewardsFragment(MeRewardsFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectMenuFragment(MenuFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectMyFeedFragment(MyFeedFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(SettingsNotificationsFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void visitPageNotFoundFragment(PageNotFoundFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectPersonalizeInterestsFragment(PersonalizeInterestsFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void visitPodCastListingFragment(PodCastListingFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(ObviVoFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectProgramDetailsFragment(ProgramDetailsFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectScheduleByDayFragment(ScheduleByDayFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectRadioScheduleFragment(RadioScheduleFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(ScheduleProgramFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(SearchFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(SearchResultFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectSectionLandingFragment(SectionLandingFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(SettingsDisplayFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(SettingsEditionFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(SettingsFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectShortFormFragment(ShortFormFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectShortFormMenuFragment(ShortFormMenuFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void bindFragment(SignInFragment fragment) {
            injectMembers(fragment);
            // As in DefaultSignInFragment, the SsoManager comes from a fresh ssoManager.get()
            // call.
            fragment.mcMobileSSO = ssoManager.get();
        }

        @Override
        public void bindFragment(SignUpFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(SoldaViaFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(MainGraphSoldaViaFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectSortFilterFragment(SortFilterFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(SuccessFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void bindFragment(VideoDetailsFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(VodAllVideoFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(VodListingFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectWatchFragment(WatchFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(WatchProgramLandingFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void inject(WebViewFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegates to the parent ActivityC, so a fragment's view models come from the same
            // key set and from a ViewModelC built by the activity's Retained component.
            return activity.getHiltInternalFactoryFactory();
        }
    }

    // ---- view models -------------------------------------------------------------------------

    /** Every view model a key names, keyed by its class, as HiltViewModelFactory looks them up. */
    private static Map<Class<?>, Boolean> viewModelKeys() {
        // Each class maps to TRUE. The 60 classes listed are the same 60 that getHiltViewModelMap
        // puts, so every key has a provider and every provider has a key; a class listed twice
        // would still give one entry.
        Map<Class<?>, Boolean> keys = new HashMap<>();
        for (Class<?> type : new Class<?>[] {AuthViewModel.class, BookmarkViewModel.class, HomeDataViewModel.class,
                MainUiViewModel.class, MediaPlaybackViewModel.class, NavigationViewModel.class,
                OnBoardingViewModel.class, ReviewViewModel.class, SettingViewModel.class, ShortFormViewModel.class,
                UserInfoViewModel.class, InboxViewModel.class, AuthenticationViewModel.class, CiaWidgetViewModel.class,
                ConsentsViewModel.class, CredentialsViewModel.class, SignInViewModel.class, SoldaViaViewModel.class,
                CiaWidgetPlaceholderViewModel.class, ArticleViewModel.class, PageNotFoundViewModel.class,
                SearchViewModel.class, FilterViewModel.class, AlgoliaSortFilterViewModel.class, SubscribeViewModel.class,
                MenuViewModel.class, ListenLandingViewModel.class, PodCastListingViewModel.class, ObviVoViewModel.class,
                MyFeedViewModel.class, FollowingViewModel.class, ScheduleProgramViewModel.class,
                TopicLandingViewModel.class, FeedbackViewModel.class, VideoDetailsViewModel.class, VideoViewModel.class,
                ArticleSwipeViewModel.class, BookmarkedArticleViewModel.class, DefaultSignInViewModel.class,
                DiscoverViewModel.class, ForgotViewModel.class, GalritraViewModel.class, HomeViewModel.class,
                LogInViewModel.class, ManageInterestsViewModel.class, PersonalizeInterestsViewModel.class,
                ProgramDetailsViewModel.class, RadioScheduleViewModel.class, RegisterViewModel.class,
                SearchResultViewModel.class, SectionLandingViewModel.class, SettingsEditionViewModel.class,
                SignUpViewModel.class, VodAllVideoViewModel.class, VodListingViewModel.class,
                WatchProgramLandingViewModel.class, WatchViewModel.class, AudioDetailsViewModel.class,
                ComponentMapperViewModel.class, MeRewardViewModel.class}) {
            keys.put(type, Boolean.TRUE);
        }
        return keys;
    }

    /**
     * Holds no state: the map and every provider in it are rebuilt on each getHiltViewModelMap
     * call. Each view model gets fresh repositories, apart from the component's DoubleCheck
     * objects such as the authentication and analytics repositories, the settings objects and
     * AppConfig.
     */
    final class ViewModelC extends FullScreenComponent {
        @Override
        public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
            // The values are lambdas, so nothing is built until the factory calls get() for a
            // requested class.
            Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
            map.put(AuthViewModel.class, () -> new AuthViewModel(authenticationRepository.get(), appPreferences.get()));
            map.put(BookmarkViewModel.class, () -> new BookmarkViewModel(authenticationRepository.get(), userInfoRepository()));
            // The breaking news and menu repositories are built inline exactly as
            // breakingNewsRepository() and menuRepository() build them. The PreBidRepository is
            // built only here, over its own pre-bid Retrofit and a new core client.
            map.put(HomeDataViewModel.class, () -> new HomeDataViewModel(
                    ActivityModule_Companion_ProvidesClockFactory.providesClock(),
                    BreakingNewsRepository_Factory.newInstance(
                            ContentModule_ProvidesBreakingNewsServiceFactory.providesBreakingNewsService(coreRetrofit.get()),
                            ContentDatabaseModule_ProvidesBreakingNewsDaoFactory.providesBreakingNewsDao(contentDatabase.get()),
                            contentExecutor()),
                    landingRepository(),
                    MenuRepository_Factory.newInstance(
                            ContentModule_ProvidesMenuServiceFactory.providesMenuService(coreRetrofit.get()),
                            ContentDatabaseModule_ProvidesMenuDaoFactory.providesMenuDao(contentDatabase.get()),
                            appConfig.get(), contentExecutor()),
                    editionRepository(), appConfig.get(),
                    PreBidRepository_Factory.newInstance(
                            ContentModule_ProvidesPreBidServiceFactory.providesPreBidService(
                                    ContentModule_ProvidePreBidRetrofitFactory.providePreBidRetrofit(coreGson.get(), coreOkHttpClient())),
                            coreGson.get(), appPreferences.get()),
                    sdkConfigRepository()));
            // Gets its own InboxRepository, separate from the one the application and
            // InboxViewModel receive.
            map.put(MainUiViewModel.class, () -> new MainUiViewModel(appConfig.get(), newInboxRepository()));
            // Reads the one NowPlayingState that MainActivity's tracker also holds.
            map.put(MediaPlaybackViewModel.class, () -> new MediaPlaybackViewModel(componentDao(), nowPlayingState.get()));
            // The deeplink repository is new for this view model.
            map.put(NavigationViewModel.class, () -> new NavigationViewModel(appConfig.get(), appPreferences.get(), deeplinkRepository()));
            // The onboarding prefs object is made for this view model, over the shared
            // SharedPreferences.
            map.put(OnBoardingViewModel.class, () -> new OnBoardingViewModel(new OnboardingPrefs(appPreferences.get())));
            map.put(ReviewViewModel.class, () -> new ReviewViewModel(new ReviewPrefs(appPreferences.get())));
            // Besides the three shared display setting objects, it takes the shared analytics and
            // authentication repositories. notificationRepository() makes a new repository over
            // the settings database for it.
            map.put(SettingViewModel.class, () -> new SettingViewModel(
                    textSizePreferences.get(), videoAutoPlayPreferences.get(),
                    themePreferences.get(), notificationRepository(),
                    AppModule_ProvidesUAirshipFactory.providesUAirship(), appPreferences.get(), analyticsRepository(),
                    authenticationRepository.get()));
            // ShortFormRepository is built only here, with the shared analytics manager; the
            // edition and deeplink repositories are new.
            map.put(ShortFormViewModel.class, () -> new ShortFormViewModel(editionRepository(), deeplinkRepository(),
                    new ShortFormRepository(
                            ContentModule_ProvidesLandingServiceFactory.providesLandingService(coreRetrofit.get()),
                            ContentModule_ProvidesArticleServiceFactory.providesArticleService(coreCacheRetrofit.get()),
                            appPreferences.get(), ComponentMapper_Factory.newInstance(), analyticsManager.get()),
                    sdkConfigRepository(), textSizePreferences.get()));
            map.put(UserInfoViewModel.class, () -> new UserInfoViewModel(analyticsRepository()));
            // Shares the text size object with the other screens but gets its own inbox and
            // deeplink repositories.
            map.put(InboxViewModel.class, () -> new InboxViewModel(appConfig.get(), newInboxRepository(), deeplinkRepository(),
                    textSizePreferences.get(), appPreferences.get()));
            // The authentication view models below (Authentication, Consents, Credentials, SignIn
            // and later SignUp, LogIn, Forgot) all take the same shared AuthenticationRepository.
            map.put(AuthenticationViewModel.class, () -> new AuthenticationViewModel(authenticationRepository.get()));
            map.put(CiaWidgetViewModel.class, () -> new CiaWidgetViewModel(CiaWidgetRepository_Factory.newInstance(
                    ContentModule_ProvidesTrackServiceFactory.providesTrackService(coreRetrofit.get()))));
            map.put(ConsentsViewModel.class, () -> new ConsentsViewModel(authenticationRepository.get()));
            map.put(CredentialsViewModel.class, () -> new CredentialsViewModel(authenticationRepository.get()));
            map.put(SignInViewModel.class, () -> new SignInViewModel(authenticationRepository.get()));
            // SoldaViaRepository pairs the topic landing service with the author DAO; an
            // ArticleRepository is built for it too.
            map.put(SoldaViaViewModel.class, () -> new SoldaViaViewModel(
                    SoldaViaRepository_Factory.newInstance(topicLandingService(),
                            ContentDatabaseModule_ProvidesAuthorDaoFactory.providesAuthorDao(contentDatabase.get())),
                    textSizePreferences.get(), articleRepository()));
            map.put(CiaWidgetPlaceholderViewModel.class, () -> new CiaWidgetPlaceholderViewModel(deeplinkRepository()));
            // Each ArticleViewModel gets a new PlaybackManager made from the application context,
            // and its own live-event repository.
            map.put(ArticleViewModel.class, () -> new ArticleViewModel(articleRepository(),
                    LiveEventRepository_Factory.newInstance(
                            ContentModule_ProvidesLiveEventServiceFactory.providesLiveEventService(
                                    ContentModule_ProvidesLiveEventRetrofitFactory.providesLiveEventRetrofit(coreGson.get(), coreOkHttpClient())),
                            storyDao(), ContentDatabaseModule_ProvidesLiveEventDaoFactory.providesLiveEventDao(contentDatabase.get()),
                            contentExecutor(), appConfig.get()),
                    textSizePreferences.get(), new PlaybackManager(context()),
                    ActivityModule_Companion_ProvidesClockFactory.providesClock(),
                    videoAutoPlayPreferences.get()));
            map.put(PageNotFoundViewModel.class, () -> new PageNotFoundViewModel(editionRepository(), componentDao()));
            // Trending topics and search repositories are both new for this view model.
            map.put(SearchViewModel.class, () -> new SearchViewModel(trendingTopicsRepository(), searchRepository()));
            // FiltersRepository is built only here, over the core Retrofit.
            map.put(FilterViewModel.class, () -> new FilterViewModel(FiltersRepository_Factory.newInstance(
                    ContentModule_ProvidesFiltersServiceFactory.providesFiltersService(coreRetrofit.get()))));
            // The sort-filter view model gets a new SearchRepository over the shared indexes.
            map.put(AlgoliaSortFilterViewModel.class, () -> new AlgoliaSortFilterViewModel(searchRepository()));
            // The subscribe service uses the account Retrofit, so its requests pass through the
            // auth interceptor built from the shared authentication repository.
            map.put(SubscribeViewModel.class, () -> new SubscribeViewModel(authenticationRepository.get(),
                    SubscribeRepository_Factory.newInstance(app.di2.NetworkModule.INSTANCE.provideSubscribeService(accountRetrofit()))));
            // The menu repository is built inline as in menuRepository(), alongside new trending
            // topics and landing repositories.
            map.put(MenuViewModel.class, () -> new MenuViewModel(
                    MenuRepository_Factory.newInstance(
                            ContentModule_ProvidesMenuServiceFactory.providesMenuService(coreRetrofit.get()),
                            ContentDatabaseModule_ProvidesMenuDaoFactory.providesMenuDao(contentDatabase.get()),
                            appConfig.get(), contentExecutor()),
                    trendingTopicsRepository(), appConfig.get(), landingRepository()));
            // The clock comes from a new providesClock call for each view model that takes one.
            map.put(ListenLandingViewModel.class, () -> new ListenLandingViewModel(landingRepository(), editionRepository(),
                    ActivityModule_Companion_ProvidesClockFactory.providesClock(), appConfig.get(),
                    textSizePreferences.get()));
            // Podcast listing and ObviVo take the same three kinds of input, each built anew.
            map.put(PodCastListingViewModel.class, () -> new PodCastListingViewModel(beritaEntityRepository(),
                    searchRepository(), textSizePreferences.get()));
            map.put(ObviVoViewModel.class, () -> new ObviVoViewModel(beritaEntityRepository(), searchRepository(),
                    textSizePreferences.get()));
            // The user info repository comes with a new account Retrofit.
            map.put(MyFeedViewModel.class, () -> new MyFeedViewModel(authenticationRepository.get(), appConfig.get(),
                    userInfoRepository()));
            map.put(FollowingViewModel.class, () -> new FollowingViewModel(trendingTopicsRepository(), searchRepository()));
            map.put(ScheduleProgramViewModel.class, () -> new ScheduleProgramViewModel(
                    ActivityModule_Companion_ProvidesClockFactory.providesClock(), landingRepository()));
            // TopicLandingRepository is built only here, from the topic landing service and topic
            // DAO.
            map.put(TopicLandingViewModel.class, () -> new TopicLandingViewModel(
                    TopicLandingRepository_Factory.newInstance(topicLandingService(), topicDao()),
                    trendingTopicsRepository(), authenticationRepository.get(), userInfoRepository(),
                    textSizePreferences.get()));
            // Feedback and MeReward each get their own user info repository.
            map.put(FeedbackViewModel.class, () -> new FeedbackViewModel(userInfoRepository()));
            map.put(MeRewardViewModel.class, () -> new MeRewardViewModel(userInfoRepository(), authenticationRepository.get()));
            // Takes both the shared text size and video autoplay objects, so a change made in
            // settings reaches it.
            map.put(VideoDetailsViewModel.class, () -> new VideoDetailsViewModel(videoRepository(),
                    textSizePreferences.get(), authenticationRepository.get(), userInfoRepository(),
                    videoAutoPlayPreferences.get(), landingRepository()));
            // VideoViewModel, like RegisterViewModel below, takes no constructor arguments.
            map.put(VideoViewModel.class, VideoViewModel::new);
            // ArticleSwipeRepository is built only here, over the shared SharedPreferences.
            map.put(ArticleSwipeViewModel.class, () -> new ArticleSwipeViewModel(new ArticleSwipeRepository(appPreferences.get())));
            // Bookmarked articles are read through a new SearchRepository.
            map.put(BookmarkedArticleViewModel.class, () -> new BookmarkedArticleViewModel(searchRepository()));
            // Gets its own SDKConfigRepository, separate from the analytics manager's.
            map.put(DefaultSignInViewModel.class, () -> new DefaultSignInViewModel(authenticationRepository.get(), sdkConfigRepository()));
            map.put(DiscoverViewModel.class, () -> new DiscoverViewModel(landingRepository(), editionRepository(),
                    textSizePreferences.get()));
            map.put(ForgotViewModel.class, () -> new ForgotViewModel(authenticationRepository.get()));
            // A Galritra repository implementation of its own, separate from the analytics
            // manager's but over the same context, SharedPreferences and Gson.
            map.put(GalritraViewModel.class, () -> new GalritraViewModel(analyticsRepository(),
                    GalritraRepositoryImpl_Factory.newInstance(context(), appPreferences.get(), coreGson.get())));
            // Uses the helper-built breaking news, live-event and menu repositories rather than
            // inline ones; each is new.
            map.put(HomeViewModel.class, () -> new HomeViewModel(ActivityModule_Companion_ProvidesClockFactory.providesClock(),
                    breakingNewsRepository(), landingRepository(), editionRepository(), liveEventRepository(), menuRepository(),
                    appConfig.get(), textSizePreferences.get()));
            map.put(LogInViewModel.class, () -> new LogInViewModel(authenticationRepository.get()));
            map.put(ManageInterestsViewModel.class, () -> new ManageInterestsViewModel(userInfoRepository(), trendingTopicsRepository()));
            // Same user info and trending topics inputs as ManageInterests, plus the shared
            // AppConfig.
            map.put(PersonalizeInterestsViewModel.class, () -> new PersonalizeInterestsViewModel(trendingTopicsRepository(), userInfoRepository(),
                    appConfig.get()));
            // ProgramDetailsRepository is built only here; its article service comes from the
            // cache Retrofit and its recommendation services from a new Retrofit.
            map.put(ProgramDetailsViewModel.class, () -> new ProgramDetailsViewModel(
                    ProgramDetailsRepository_Factory.newInstance(
                            ContentModule_ProvidesLandingServiceFactory.providesLandingService(coreRetrofit.get()),
                            ContentModule_ProvidesRecommendationServicesFactory.providesRecommendationServices(recommendationRetrofit()),
                            ContentModule_ProvidesArticleServiceFactory.providesArticleService(coreCacheRetrofit.get()),
                            storyDao(), coreGson.get(), contentExecutor(), meIdProvider(), ComponentMapper_Factory.newInstance()),
                    authenticationRepository.get(), userInfoRepository(), textSizePreferences.get()));
            // AudioDetailsRepository is built only here, from the same kinds of service and DAO as
            // the program details repository.
            map.put(AudioDetailsViewModel.class, () -> new AudioDetailsViewModel(AudioDetailsRepository_Factory.newInstance(
                    ContentModule_ProvidesArticleServiceFactory.providesArticleService(coreCacheRetrofit.get()),
                    ContentModule_ProvidesLandingServiceFactory.providesLandingService(coreRetrofit.get()),
                    ContentModule_ProvidesRecommendationServicesFactory.providesRecommendationServices(recommendationRetrofit()),
                    storyDao(), contentExecutor(), coreGson.get(), meIdProvider(), ComponentMapper_Factory.newInstance()),
                    textSizePreferences.get()));
            // ComponentMapperRepository takes no inputs.
            map.put(ComponentMapperViewModel.class, () -> new ComponentMapperViewModel(ComponentMapperRepository_Factory.newInstance()));
            map.put(RadioScheduleViewModel.class, () -> new RadioScheduleViewModel(landingRepository(),
                    ActivityModule_Companion_ProvidesClockFactory.providesClock(), appConfig.get(),
                    textSizePreferences.get()));
            map.put(RegisterViewModel.class, RegisterViewModel::new);
            // Takes the ComponentDao as well as new search and edition repositories.
            map.put(SearchResultViewModel.class, () -> new SearchResultViewModel(searchRepository(), componentDao(), editionRepository(),
                    textSizePreferences.get()));
            map.put(SectionLandingViewModel.class, () -> new SectionLandingViewModel(landingRepository(), editionRepository(),
                    videoAutoPlayPreferences.get(), textSizePreferences.get()));
            map.put(SettingsEditionViewModel.class, () -> new SettingsEditionViewModel(editionRepository()));
            map.put(SignUpViewModel.class, () -> new SignUpViewModel(authenticationRepository.get()));
            // The two VOD view models take the same three kinds of input, each built anew.
            map.put(VodAllVideoViewModel.class, () -> new VodAllVideoViewModel(videoRepository(), searchRepository(),
                    textSizePreferences.get()));
            map.put(VodListingViewModel.class, () -> new VodListingViewModel(videoRepository(), searchRepository(),
                    textSizePreferences.get()));
            map.put(WatchProgramLandingViewModel.class, () -> new WatchProgramLandingViewModel(landingRepository(),
                    textSizePreferences.get(), authenticationRepository.get(), userInfoRepository(),
                    videoAutoPlayPreferences.get()));
            // Watch and SectionLanding take the same four kinds of input.
            map.put(WatchViewModel.class, () -> new WatchViewModel(landingRepository(), editionRepository(),
                    videoAutoPlayPreferences.get(), textSizePreferences.get()));
            // A new map on each call; the factory picks the provider for the requested class.
            return map;
        }

        /** No view model here takes assisted arguments. */
        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            return Collections.emptyMap();
        }
    }
}
