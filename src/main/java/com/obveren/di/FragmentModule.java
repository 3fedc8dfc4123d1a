/*
 * Gathers every screen's ViewModel into one Dagger multibound map, with each entry keyed by the
 * class given in @ViewModelKey, so code that injects the map can fetch a ViewModel by asking for
 * its class. Dagger reads these annotations at build time and generates the wiring, so none of the
 * methods ever runs. Because every method is an abstract @Binds, the module needs no instance.
 * Each concrete ViewModel is still built through its own binding, and this module only re-exposes
 * it under the ViewModel supertype.
 */
package com.obveren.di;

import androidx.lifecycle.ViewModel;

import app.article2.ArticleSwipeViewModel;
import app.galritra.GalritraViewModel;
import app.registration.RegisterViewModel;
import splash.SplashViewModel;

import com.obveren.inbox.ui.InboxViewModel;
import com.obveren.ui.authentication.defaultsignin.DefaultSignInViewModel;
import com.obveren.ui.authentication.forgot.ForgotViewModel;
import com.obveren.ui.authentication.login.LogInViewModel;
import com.obveren.ui.authentication.registration.ConsentsViewModel;
import com.obveren.ui.authentication.registration.CredentialsViewModel;
import com.obveren.ui.authentication.sign_in.SignInViewModel;
import com.obveren.ui.authentication.sign_up.SignUpViewModel;
import com.obveren.ui.main.author_landing.SoldaViaViewModel;
import com.obveren.ui.main.cia_widget_placeholder.CiaWidgetPlaceholderViewModel;
import com.obveren.ui.main.details.article.ArticleViewModel;
import com.obveren.ui.main.details.article.PageNotFoundViewModel;
import com.obveren.ui.main.details.audio.AudioDetailsViewModel;
import com.obveren.ui.main.details.program.ProgramDetailsViewModel;
import com.obveren.ui.main.search.SearchViewModel;
import com.obveren.ui.main.search.search_result.SearchResultViewModel;
import com.obveren.ui.main.settings.SettingsEditionViewModel;
import com.obveren.ui.main.sort_filter.FilterViewModel;
import com.obveren.ui.main.sort_filter.algolia.AlgoliaSortFilterViewModel;
import com.obveren.ui.main.subscribe.SubscribeViewModel;
import com.obveren.ui.main.tab.discover.DiscoverViewModel;
import com.obveren.ui.main.tab.home.HomeViewModel;
import com.obveren.ui.main.tab.home.section_landing.SectionLandingViewModel;
import com.obveren.ui.main.tab.menu.MenuViewModel;
import com.obveren.ui.main.tab.menu.listen.ListenLandingViewModel;
import com.obveren.ui.main.tab.menu.listen.listing.podcast.PodCastListingViewModel;
import com.obveren.ui.main.tab.menu.listen.listing.program.ObviVoViewModel;
import com.obveren.ui.main.tab.menu.radio_schedule.RadioScheduleViewModel;
import com.obveren.ui.main.tab.my_feed.bookmarked.BookmarkedArticleViewModel;
import com.obveren.ui.main.tab.my_feed.following.FollowingViewModel;
import com.obveren.ui.main.tab.my_feed.manage_interests.ManageInterestsViewModel;
import com.obveren.ui.main.tab.my_feed.personalize_interests.PersonalizeInterestsViewModel;
import com.obveren.ui.main.tab.watch.WatchViewModel;
import com.obveren.ui.main.tab.watch.program_landing.WatchProgramLandingViewModel;
import com.obveren.ui.main.tab.watch.schedule_program.ScheduleProgramViewModel;
import com.obveren.ui.main.tab.watch.vod.VodAllVideoViewModel;
import com.obveren.ui.main.tab.watch.vod.VodListingViewModel;
import com.obveren.ui.main.topic_landing.TopicLandingViewModel;
import com.obveren.ui.main.user_info.FeedbackViewModel;
import com.obveren.ui.main.video_details.VideoDetailsViewModel;
import com.obveren.ui.main.video_details.VideoViewModel;
import com.obveren.ui.onboarding.OnBoardingViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;

/**
 * Each abstract method pairs one concrete ViewModel with a ViewModelKey naming that class. The
 * parameter is what gets supplied, and the return type is the shared ViewModel base, so callers
 * see only ViewModel. No method has a body, so only the signature and annotations carry meaning. The key
 * class and the parameter type must name the same class, and nothing in this file checks that they
 * agree. Each key class appears exactly once here. Keep it that way, because a second method with
 * an existing key would be a duplicate map key. To add a screen, copy one method's shape with
 * a new key.
 */
@Module
public abstract class FragmentModule {

    /**
     * Dagger fills the parameter from SignInViewModel's own binding, so that class must be
     * injectable on its own. This entry only aliases it as a ViewModel under its class key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SignInViewModel.class)
    public abstract ViewModel bindsSignInViewModel(SignInViewModel signInViewModel);

    /**
     * The return type must stay ViewModel rather than SignUpViewModel, because it fixes the value
     * type of the map this entry joins. A narrower return type would send the entry into a
     * different map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SignUpViewModel.class)
    public abstract ViewModel bindsSignUpViewModel(SignUpViewModel signUpViewModel);

    /**
     * This class sits in the same package as ArticleViewModel but has its own key. A lookup by
     * ArticleViewModel.class never yields it, and a lookup by this class never yields
     * ArticleViewModel.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PageNotFoundViewModel.class)
    public abstract ViewModel bindsPageNotFoundViewModel(PageNotFoundViewModel pageNotFoundViewModel);

    /**
     * Keys are Class objects, not simple names, so this class from the author_landing package
     * stays distinct from any same-named class in another package.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SoldaViaViewModel.class)
    public abstract ViewModel bindsSoldaViaViewModel(SoldaViaViewModel soldaViaViewModel);

    /**
     * DefaultSignInViewModel, SignInViewModel and LogInViewModel are three separate entries.
     * Asking for one class returns only that class, never a sibling.
     */
    @Binds
    @IntoMap
    @ViewModelKey(DefaultSignInViewModel.class)
    public abstract ViewModel bindsDefaultSignInViewModel(DefaultSignInViewModel defaultSignInViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(LogInViewModel.class)
    public abstract ViewModel bindsLogInViewModel(LogInViewModel logInViewModel);

    /**
     * The key names the class itself, so it is fetched under SectionLandingViewModel.class even
     * though its package sits under home.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SectionLandingViewModel.class)
    public abstract ViewModel bindsSectionLandingViewModel(SectionLandingViewModel sectionLandingViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ForgotViewModel.class)
    public abstract ViewModel bindsForgotViewModel(ForgotViewModel forgotViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(CredentialsViewModel.class)
    public abstract ViewModel bindsCredentialsViewModel(CredentialsViewModel credentialsViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(RegisterViewModel.class)
    public abstract ViewModel bindsInformationViewModel(RegisterViewModel registerViewModel);

    /**
     * CredentialsViewModel and ConsentsViewModel share a package, yet each needs its own entry. A
     * lookup for either class reaches only its own entry.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ConsentsViewModel.class)
    public abstract ViewModel bindsConsentsViewModel(ConsentsViewModel consentsViewModel);

    /**
     * Despite Base in the method name, this binds VideoViewModel exactly. VideoDetailsViewModel,
     * from the same package, gets a separate entry further down.
     */
    @Binds
    @IntoMap
    @ViewModelKey(VideoViewModel.class)
    public abstract ViewModel bindsBaseVideoViewModel(VideoViewModel videoViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(CiaWidgetPlaceholderViewModel.class)
    public abstract ViewModel bindsCiaWidgetPlaceholderViewModel(CiaWidgetPlaceholderViewModel ciaWidgetPlaceholderViewModel);

    /**
     * The method and parameter names say Settings, but this binds GalritraViewModel under its own
     * class. SettingsEditionViewModel is bound separately below.
     */
    @Binds
    @IntoMap
    @ViewModelKey(GalritraViewModel.class)
    public abstract ViewModel bindsSettingsViewModel(GalritraViewModel settingsViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(OnBoardingViewModel.class)
    public abstract ViewModel bindsOnBoardingViewModel(OnBoardingViewModel onBoardingViewModel);

    /**
     * VodAllVideoViewModel and VodListingViewModel come from the same vod package and are bound
     * separately, with the second entry near the end.
     */
    @Binds
    @IntoMap
    @ViewModelKey(VodAllVideoViewModel.class)
    public abstract ViewModel bindsVodAllVideoViewModel(VodAllVideoViewModel vodAllVideoViewModel);

    /**
     * SplashViewModel comes from outside com.obveren, as do GalritraViewModel,
     * RegisterViewModel and ArticleSwipeViewModel. The key is whichever class the import resolves
     * to.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SplashViewModel.class)
    public abstract ViewModel bindsSplashViewModel(SplashViewModel splashViewModel);

    /**
     * SearchResultViewModel is keyed apart from SearchViewModel below, so a screen that wants
     * results must ask for SearchResultViewModel.class specifically.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SearchResultViewModel.class)
    public abstract ViewModel bindsSearchResultViewModel(SearchResultViewModel searchResultViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(FeedbackViewModel.class)
    public abstract ViewModel bindsFeedbackViewModel(FeedbackViewModel feedbackViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(SearchViewModel.class)
    public abstract ViewModel bindsSearchViewModel(SearchViewModel searchViewModel);

    /**
     * The method name drops Article, but the key and parameter both use
     * BookmarkedArticleViewModel, which is the class a lookup must pass.
     */
    @Binds
    @IntoMap
    @ViewModelKey(BookmarkedArticleViewModel.class)
    public abstract ViewModel bindsBookmarkedViewModel(BookmarkedArticleViewModel bookmarkedArticleViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(VideoDetailsViewModel.class)
    public abstract ViewModel bindsVideoDetailsViewModel(VideoDetailsViewModel videoDetailsViewModel);

    /**
     * FilterViewModel and AlgoliaSortFilterViewModel, in the next entry, are separate keys from
     * the same sort_filter area. Neither stands in for the other.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FilterViewModel.class)
    public abstract ViewModel bindsFilterViewModel(FilterViewModel filterViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(AlgoliaSortFilterViewModel.class)
    public abstract ViewModel bindsAlgoliaSortFilterViewModel(AlgoliaSortFilterViewModel algoliaSortFilterViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(PodCastListingViewModel.class)
    public abstract ViewModel bindsPodCastListingViewModel(PodCastListingViewModel podCastListingViewModel);

    /**
     * WatchProgramLandingViewModel, WatchViewModel and ScheduleProgramViewModel share the watch
     * package, but each needs its own key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(WatchProgramLandingViewModel.class)
    public abstract ViewModel bindsWatchProgramLandingViewModel(WatchProgramLandingViewModel watchProgramLandingViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(SettingsEditionViewModel.class)
    public abstract ViewModel bindsSettingsEditionViewModel(SettingsEditionViewModel settingsEditionViewModel);

    /**
     * ProgramDetailsViewModel, ArticleViewModel and AudioDetailsViewModel sit in sibling details
     * packages, and each gets a dedicated entry.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ProgramDetailsViewModel.class)
    public abstract ViewModel bindsProgramDetailsViewModel(ProgramDetailsViewModel programDetailsViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ArticleViewModel.class)
    public abstract ViewModel bindsArticleViewModel(ArticleViewModel articleViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(AudioDetailsViewModel.class)
    public abstract ViewModel bindsAudioDetailsViewModel(AudioDetailsViewModel audioDetailsViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(SubscribeViewModel.class)
    public abstract ViewModel bindsSubscribeViewModel(SubscribeViewModel subscribeViewModel);

    /**
     * The parameter is named stationSchedulesViewModel, but parameter names play no part in the
     * binding. The type ScheduleProgramViewModel is what Dagger resolves.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ScheduleProgramViewModel.class)
    public abstract ViewModel bindsScheduleProgramViewModel(ScheduleProgramViewModel stationSchedulesViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(VodListingViewModel.class)
    public abstract ViewModel bindsVodListingViewModel(VodListingViewModel vodListingViewModel);

    /**
     * HomeViewModel, DiscoverViewModel, WatchViewModel and MenuViewModel come from the tab
     * packages, and each tab's ViewModel is looked up by its own class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(HomeViewModel.class)
    public abstract ViewModel bindsHomeViewModel(HomeViewModel homeViewModel);

    /**
     * The prefix here is bind, without the s the other methods use. That does no harm, because
     * Dagger requires no method-name prefix.
     */
    @Binds
    @IntoMap
    @ViewModelKey(DiscoverViewModel.class)
    public abstract ViewModel bindDiscoverViewModel(DiscoverViewModel discoverViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(WatchViewModel.class)
    public abstract ViewModel bindsWatchViewModel(WatchViewModel watchViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(RadioScheduleViewModel.class)
    public abstract ViewModel bindsRadioScheduleViewModel(RadioScheduleViewModel radioScheduleViewModel);

    /**
     * InboxViewModel is imported from the inbox package rather than the ui tree. The package has
     * no effect on how it is keyed.
     */
    @Binds
    @IntoMap
    @ViewModelKey(InboxViewModel.class)
    public abstract ViewModel bindsInboxViewModel(InboxViewModel inboxViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(MenuViewModel.class)
    public abstract ViewModel bindsMenuViewModel(MenuViewModel menuViewModel);

    /**
     * ListenLandingViewModel, PodCastListingViewModel and ObviVoViewModel all come from the listen
     * packages but are keyed independently.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ListenLandingViewModel.class)
    public abstract ViewModel bindsListenLandingViewModel(ListenLandingViewModel listenLandingViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ObviVoViewModel.class)
    public abstract ViewModel bindsObviVoViewModel(ObviVoViewModel obviVoViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(TopicLandingViewModel.class)
    public abstract ViewModel bindsTopicLandingViewModel(TopicLandingViewModel topicLandingViewModel);

    /**
     * PersonalizeInterestsViewModel and ManageInterestsViewModel are separate keys, so a screen
     * must ask for the exact class it was written against.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PersonalizeInterestsViewModel.class)
    public abstract ViewModel bindsPersonalizeInterestsViewModel(PersonalizeInterestsViewModel personalizeInterestsViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ManageInterestsViewModel.class)
    public abstract ViewModel bindsManageInterestsViewModel(ManageInterestsViewModel manageInterestsViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(FollowingViewModel.class)
    public abstract ViewModel bindsFollowingViewModel(FollowingViewModel followingViewModel);

    /**
     * Method order in this class does not matter, because map lookups use the key alone, so a new
     * entry can go anywhere. Dagger rejects a repeated key when it builds the graph.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ArticleSwipeViewModel.class)
    public abstract ViewModel bindsArticleSwipeViewModel(ArticleSwipeViewModel articleSwipeViewModel);
}
