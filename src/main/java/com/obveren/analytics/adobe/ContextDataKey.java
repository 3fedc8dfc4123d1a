/*
 * Collects context data keys and a few fixed values used when reporting analytics events. Most
 * keys share the mcs.sdk4. prefix; a handful use a.media., a. or s. instead, and
 * DEFAULT_PLAYER_NAME uses none. Values such as the login sources, user types, the true and false
 * strings and NA sit alongside the keys, so a constant's role follows from where it is passed.
 * Several constants share one string, and those address the same entry in any map keyed by them.
 */
package com.obveren.analytics.adobe;

public final class ContextDataKey {
    /**
     * Single instance behind a private constructor; the constants are static and read without it.
     */
    public static final ContextDataKey INSTANCE = new ContextDataKey();
    public static final String UUID = "mcs.sdk4.uuid";

    /**
     * Uses the a.media. prefix rather than mcs.sdk4., like MEDIA_NAME, MEDIA_DURATION_NEW and the
     * two player name keys.
     */
    public static final String UNIQUE_VIEW = "a.media.uniqueview";

    public static final String PAGE_NAME = "mcs.sdk4.pagename";

    public static final String ARTICLE_URL = "mcs.sdk4.articleurl";

    public static final String CUSTOM_PAGE_NAME = "mcs.sdk4.custompagename";

    public static final String CUSTOM_PAGE_VIEW = "mcs.sdk4.cpv";

    public static final String IDENTITY_PROVIDER_ID = "mcs.sdk4.identityproviderid";

    public static final String THREE_SIXTY_UID = "mcs.sdk4.uid";

    public static final String GALRITRA_ID = "mcs.sdk4.lotameid";

    public static final String HOUSE_ID = "mcs.sdk4.houseid";

    public static final String RELYING_PARTY_ID = "mcs.sdk4.relyingpartyid";

    public static final String SITE = "mcs.sdk4.site";

    public static final String SITE_LANGUAGE = "mcs.sdk4.sitelanguage";

    public static final String SITE_SOURCE = "mcs.sdk4.sitesource";

    public static final String SITE_SECTION = "mcs.sdk4.sitesection";

    public static final String SUBSECTION = "mcs.sdk4.subsection";

    public static final String SUBSECTION_1 = "mcs.sdk4.subsection1";

    public static final String GENDER = "mcs.sdk4.gender";

    public static final String AGE = "mcs.sdk4.age";

    public static final String LOGIN_SOURCE = "mcs.sdk4.loginsource";

    /**
     * The login source values carry no prefix and differ in letter case; Java string equality is
     * case sensitive, so FACEBOOK will not match a capitalized form.
     */
    public static final String LOGIN_SOURCE_GOOGLE = "Google";

    public static final String LOGIN_SOURCE_FACEBOOK = "FACEBOOK";

    public static final String LOGIN_SOURCE_APPLE = "Apple";

    /**
     * Differs only in case from VALNEDOR below, so the two are not interchangeable.
     */
    public static final String LOGIN_SOURCE_VALNEDOR = "Northwind";

    public static final String USER_TYPE = "mcs.sdk4.usertype";

    /**
     * FREE, NEW and REPEAT are bare values with no prefix, not keys.
     */
    public static final String FREE = "Free";

    public static final String NEW = "New";

    public static final String REPEAT = "Repeat";

    public static final String MEDIA_SERIES_NAME = "mcs.sdk4.mediaseriesname";

    public static final String VALNEDOR = "northwind";

    /**
     * BERITA and NA are values; the two server strings at the end start with BERITA's text.
     */
    public static final String BERITA = "berita";

    public static final String NA = "NA";

    public static final String AUTHOR_NAME = "mcs.sdk4.authorname";

    public static final String SPONSOR_NAME = "mcs.sdk4.sponsorname";

    public static final String PROPERTY = "mcs.sdk4.property";

    public static final String MASTER_REF_ID = "mcs.sdk4.masrefid";

    public static final String AUTO_DELETE_MESSAGE_COUNT = "mcs.sdk4.automaticdeletcount";

    public static final String CLICKED_LINK_NAME = "mcs.sdk4.clickedlinkname";

    public static final String CLICKED_LINK_COUNT = "mcs.sdk4.clickedlinkcount";

    public static final String CLICKED_ACTION_NAME = "mcs.sdk4.actionname";

    public static final String INBOX_MESSAGE_COUNT = "mcs.sdk4.numberofinboxmsg";

    public static final String DELETE_MSG_COUNT = "mcs.sdk4.deletemsgcount";


    public static final String VIDEO_TYPE = "mcs.sdk4.videotype";

    public static final String VIDEO_URL = "mcs.sdk4.videourl";

    public static final String AUDIO_TYPE = "mcs.sdk4.audiotype";

    public static final String CONTENT_TYPE = "mcs.sdk4.contenttype";

    /**
     * Same string as DOC_TYPE, so both constants write and read one entry.
     */
    public static final String CONTENT_DOC_TYPE = "mcs.sdk4.doctype";

    public static final String DIVISION = "mcs.sdk4.division";

    public static final String CHANNEL = "mcs.sdk4.channel";

    public static final String HIERARCHY_1 = "mcs.sdk4.hier1";

    public static final String CONTENT_TITLE = "mcs.sdk4.contenttitle";

    public static final String CONTENT_LENGTH = "mcs.sdk4.contentlength";

    public static final String CONTENT_SOURCE = "mcs.sdk4.contentsource";

    public static final String CONTENT_AUTHOR = "mcs.sdk4.contentauthor";

    public static final String CONTENT_THEME = "mcs.sdk4.contenttheme";

    public static final String MARK_CONTENT = "mcs.sdk4.usermarkedcontent";

    public static final String MARK_CONTENT_CLICKS = "mcs.sdk4.usermarkedcontentclicks";

    public static final String SSO_SIGNUP = "mcs.sdk4.ssosignup";

    public static final String SSO_SIGNIN = "mcs.sdk4.ssosignin";

    public static final String SSO_RESET_PASSWORD = "mcs.sdk4.resetpassword";


    public static final String MEDIA_ID = "mcs.sdk4.mediaid";

    public static final String MEDIA_INFO = "mcs.sdk4.mediainfo";

    public static final String MEDIA_NAME = "a.media.name";

    public static final String MEDIA_PLAYER = "mcs.sdk4.mediaplayer";

    public static final String AUTH0_ID = "mcs.sdk4.auth0id";

    public static final String SSO_ID = "mcs.sdk4.ssoid";

    public static final String LOGIN_SUCCESS = "mcs.sdk4.loginsuccess";

    public static final String SIGNUP_SUCCESS = "mcs.sdk4.signupsuccess";

    public static final String LOGIN_STATUS = "mcs.sdk4.loginstatus";

    public static final String MEDIA_PUBLISH_DATE = "mcs.sdk4.mediapublishdate";

    /**
     * Different key from MEDIA_DURATION, which uses the mcs.sdk4. prefix, so both can be set for
     * the same media without overwriting each other.
     */
    public static final String MEDIA_DURATION_NEW = "a.media.duration";

    public static final String MEDIA_TITLE = "mcs.sdk4.mediatitle";

    public static final String MEDIA_SOURCE = "mcs.sdk4.mediasource";

    public static final String MEDIA_CATEGORY = "mcs.sdk4.mediacategory";

    public static final String MEDIA_TYPE = "mcs.sdk4.mediatype";

    public static final String MEDIA_CONTENT_TYPE = "mcs.sdk4.mediacontenttype";

    public static final String MEDIA_DURATION = "mcs.sdk4.mediaduration";

    public static final String MEDIA_URL = "mcs.sdk4.mediaurl";

    public static final String MEDIA_REFERENCE_ID = "mcs.sdk4.mediareferenceid";

    public static final String SOCIAL_SHARE = "mcs.sdk4.socialshares";

    public static final String PARENT_DOC_INFO = "mcs.sdk4.parentdocinfo";

    public static final String FEATURED_CONTENT = "mcs.sdk4.featuredcontent";

    public static final String FEATURED_EVENT = "mcs.sdk4.featuredevent";

    public static final String LIVE_BLOG = "mcs.sdk4.selritia";

    public static final String PHOTO_VIEW = "mcs.sdk4.photoview";

    public static final String PERCENTAGE_VIEWED = "mcs.sdk4.percentageofpage";

    public static final String PUSH_NOTIFICATION = "mcs.sdk4.mobilepushnotifications";
    public static final String DEVICE_ID = "mcs.sdk4.mobiledeviceid";

    public static final String DEVICE_ID_TYPE = "mcs.sdk4.mobiledeviceidtype";

    public static final String RADIO_PLAY = "mcs.sdk4.radioplay";

    public static final String PODCASTS = "mcs.sdk4.podcasts";

    public static final String PODCAST_ITEM = "mcs.sdk4.podcast";

    public static final String PODCAST_PLAY = "mcs.sdk4.podcastaudioplay";

    public static final String VIDEO_PLAY = "mcs.sdk4.videoplay";

    public static final String MEDIA_PLAYER_VERSION = "mcs.sdk4.mediaplayerversion";

    public static final String ERROR_PAGE_VIEW = "mcs.sdk4.errorpageview";

   public static final String ERROR_PLAY = "mcs.sdk4.errorplay";

    /**
     * This, SINGLE_DELETE_MESSAGE_COUNT, DELETE_ALL_MESSAGE_COUNT, DELETE_MSG_COUNT and
     * AUTO_DELETE_MESSAGE_COUNT each use their own key, so the counts are kept apart.
     */
    public static final String MULTIPLE_DELETE_MESSAGE_COUNT = "mcs.sdk4.multipledeletecount";

    public static final String SINGLE_DELETE_MESSAGE_COUNT = "mcs.sdk4.deletecount";

    public static final String DELETE_ALL_MESSAGE_COUNT = "mcs.sdk4.clearallmsgcount";

    public static final String INTERNAL_ID = "mcs.sdk4.internalid";

    /**
     * Among the mcs.sdk4. keys only this and CMS_KEYWORDS contain capitals; map keys match
     * exactly, so the case must be kept.
     */
    public static final String CIA_KEYWORDS = "mcs.sdk4.ciaKeywords";

    public static final String CMS_KEYWORDS = "mcs.sdk4.cmKeywords";

    public static final String CONTENT_ID = "mcs.sdk4.contentid";

    /**
     * CONTENT_TYPE_NEW and MEDIA_CONTENT_TYPE_NEW share the contenttypenew ending but differ in
     * prefix, so they are separate keys, and both are distinct from CONTENT_TYPE.
     */
    public static final String CONTENT_TYPE_NEW = "mcs.sdk4.contenttypenew";

    public static final String MEDIA_CONTENT_TYPE_NEW = "a.contenttypenew";

    public static final String MEDIA_VIDEO = "mcs.sdk4.videos";

    public static final String PHOTO_GALLERY = "mcs.sdk4.photo_gallery";

    public static final String PHOTO_GALLERY_ITEM = "mcs.sdk4.photo_gallery_photo";

    public static final String CONTENT_PUBLISHED_DATE = "mcs.sdk4.contentpublishdate";

    public static final String PAGE_URL = "mcs.sdk4.pageurl";

    public static final String PREVIOUS_PAGE = "mcs.sdk4.previouspage";

    public static final String NEW_REPEAT = "mcs.sdk4.newrepeat";

    public static final String PAGE_SECTION = "mcs.sdk4.pagesection";

    public static final String DAY_OF_WEEK = "mcs.sdk4.dayofweek";

    public static final String CONTENT_NAME = "mcs.sdk4.contentname";

    public static final String CONTENT_VARIANT = "mcs.sdk4.contentvariant";

    public static final String THUMBNAIL_PHOTO = "mcs.sdk4.thumbnailphoto";

    /**
     * Same string as CONTENT_DOC_TYPE; setting both in one map leaves only the later value.
     */
    public static final String DOC_TYPE = "mcs.sdk4.doctype";

    public static final String THUMBNAIL_URL = "mcs.sdk4.thumbnailurl";

    /**
     * Plain display text rather than a key.
     */
    public static final String UNKNOWN_USER_UID_VALUE = "User not Logged-In";

    /**
     * Unlike the other key-like strings, this has no mcs.sdk4., a. or s. prefix and uses camel
     * case.
     */
    public static final String DEFAULT_PLAYER_NAME = "media.playerName";
    public static final String PAGEURL_VAR = "mcs.sdk4.pageurlevar";
    /**
     * PLAYER_NAME and MEDIA_PLAYER_NAME hold the same string, so they name one entry and either
     * reaches it.
     */
    public static final String PLAYER_NAME = "a.media.playername";
    public static final String MEDIA_PLAYER_NAME = "a.media.playername";
    /**
     * These two start with s. rather than mcs.sdk4.; the first embeds a.contentType, which differs
     * in case from the lowercase content type keys above.
     */
    public static final String CONTEXT_MAPPING_A_CONTENT_TYPE = "s.Media.contextDataMapping.a.contentType";
    public static final String VISITOR_NAMESPACE = "s.visitorNamespace";

    /**
     * Text forms of true and false, matching Boolean.toString output.
     */
    public static final String TRUE_VALUE = "true";
    public static final String FALSE_VALUE = "false";

    /**
     * CONTEXT_DATA_SERVER is a prefixed key, while DEFAULT_SERVER_KEY is an unprefixed value equal
     * to BERITA_ANDROID.
     */
    public static final String CONTEXT_DATA_SERVER = "mcs.sdk4.server";
    public static final String DEFAULT_SERVER_KEY = "berita Android";
    public static final String BERITA_ANDROID = "berita Android";

    private ContextDataKey() {}
}
