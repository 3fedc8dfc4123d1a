/*
 * Holds page path strings and action labels for analytics as compile-time constants. The private
 * constructor and single INSTANCE leave one object, but the constants are static and need no
 * instance. Most values are slash-led paths, and some end in a slash. Several entries whose names
 * begin with FAST hold labels containing spaces rather than paths.
 */
package com.obveren.analytics.adobe;

public final class AppPagePaths {
    public static final AppPagePaths INSTANCE = new AppPagePaths();

    // App Page Paths

    public static final String HOME = "/";
    /**
     * VIDEOS and WATCH_ALL both end in /all but under different parents, and ALL is the bare /all,
     * so the three are distinct strings.
     */
    public static final String VIDEOS = "/watch/all";
    public static final String ALL_VIDEOS = "/all-videos";
    public static final String PHOTO_GALLERY = "/photo-gallery";
    public static final String LIVESTREAM_DETAIL = "/livestreams";
    public static final String ALL = "/all";
    /**
     * Same value as HOME, so a recorded path of a single slash cannot tell the home page from a
     * section.
     */
    public static final String SECTION = "/";
    public static final String WATCH_LANDING = "/watchlanding";
    public static final String WATCH_ALL = "/tonton/all";
    /**
     * These two labels differ only in the direction word and end in the same suffix, so matching
     * on them must use the whole string.
     */
    public static final String FAST_SWIPE_DOWN_INTERNAL_ID = "fast article_swipe down- berita";
    public static final String FAST_SWIPE_UP_INTERNAL_ID = "fast article_swipe up- berita";
    /**
     * No leading slash but a trailing one; appending an id x gives videos/vodcasts/x, not a
     * slash-rooted path.
     */
    public static final String TOPIC_VIDEO_LISTING = "videos/vodcasts/";
    public static final String TOPIC_LISTING = "/topic/";
    public static final String INBOX = "/inbox-screen";
    public static final String INBOX_NOTIFICATION_DISABLED = "/inbox-screen/disabled-notification";
    public static final String MEREWARD = "/me-reward";
    public static final String APP_FONT = "/font-resize";
    public static final String FAST_ARTICLE_SHARE = "fast_article_share";
    public static final String FAST_ANALYTICS_QUERY = "fast";
    public static final String FAST_ARTICLE_FULL_STORY_ACTION = "fast article_full story button_click- berita";
    public static final String FAST_ARTICLE_EXPAND_ACTION = "fast article_expand button_click- berita";
    public static final String FAST_ARTICLE_CATEGORIES_ACTION = "fast article_categories button_click- berita";
    public static final String FAST_ARTICLE_YOUTUBE_VIDEO_ACTION = "fast article_play video button_click_youtube- berita";
    public static final String FAST_ARTICLE_BRIGHTCOVE_VIDEO_ACTION = "fast article_play video button_click_brightcove- berita";
    /**
     * Ends in a slash, like TOPIC_LISTING, CA_DETAIL, SOURCE_LISTING, CATEGORY_LISTING, SCHEDULE,
     * DRAMA_LANDING and WATCH_PROGRAM, so appending a segment such as an id yields a nested path.
     */
    public static final String AUTHOR_PAGE = "/author/";
    public static final String MANAGE_INTERESTS = "/profile/myfeed/manage-interests";
    /**
     * MANAGE_INTERESTS starts with this path, and this starts with PROFILE, so a prefix test
     * against PROFILE also matches both deeper paths.
     */
    public static final String PROFILE_MYFEED = "/profile/myfeed";
    public static final String PROFILE = "/profile";
    public static final String WATCH = "/tonton";
    public static final String WATCH_PROGRAMMES = "/tonton/programmes";
    public static final String WATCH_SEARCH = "/tonton/search";
    public static final String WATCH_PROGRAM = "/watch/program/";
    public static final String WATCH_DETAILS = "/watch-details";
    public static final String PODCASTS = "/podcasts";
    public static final String CA_LISTING = "/news/current-affairs";
    /**
     * Differs from CA_LISTING only by the trailing slash.
     */
    public static final String CA_DETAIL = "/news/current-affairs/";
    public static final String LISTEN = "/dengar";
    public static final String SETTING = "/settings";
    public static final String SETTING_DISPLAY = "/settings/display";
    public static final String SETTING_EDITION = "/settings/edition";
    public static final String SETTING_NOTIFICATION = "/settings/notification";
    public static final String SPLASH_SCREEN = "/splash";
    public static final String ONBOARDING = "/onboarding";
    public static final String REG_STEP_1 = "/signup/step_1";
    public static final String REG_STEP_2 = "/signup/step_2";
    public static final String REG_STEP_3 = "/signup/step_3";
    public static final String REG_SUCCESS = "/signup/success";
    public static final String SEARCH_PAGE = "/search";
    public static final String SEARCH_RESULTS = "/search-result";
    public static final String EYEWITNESS = "/eye-witness";
    public static final String SYNOPSIS_LISTING = "/entertainment/synopsis";
    public static final String DRAMA_LANDING = "/entertainment/";
    public static final String ASTROLOGY_ZODIAC = "/entertainment/zodiac";
    public static final String SIGN_IN = "/signin";
    public static final String SIGN_IN_SSO = "/signin-meConnect";
    public static final String BOOKMARKS_PAGE = "/bookmarks";
    public static final String SOURCE_LISTING = "/source/";
    public static final String CATEGORY_LISTING = "/category/";
    public static final String DISCOVER = "/jelajah";
    public static final String MYFEED = "/my-feed";
    public static final String SIGN_UP = "/signup";
    public static final String FORGOT_PASSWORD = "/reset-password";
    /**
     * PROGRAM sits under LISTEN, while WATCH_PROGRAMMES sits under WATCH, so the two programme
     * pages have separate paths.
     */
    public static final String PROGRAM = "/dengar/programmes";
    public static final String MAIN_MENU = "/main-menu";
    public static final String FOLLOWING = "/following";
    public static final String SCHEDULE = "/schedule/";
    public static final String SCHEDULE_PROGRAM = "/schedule-program";

    private AppPagePaths() {}
}
