/*
 * Holds a flat table of named int values as public static fields of one class, which other code
 * reads through the class name, for example ViewIds.bt_close. No methods act on the values. Every
 * field is set from a literal when the class is initialized, so these fields are the only shared
 * state. None of them is final, so any code may reassign one, and every reader that looks at the
 * field afterwards gets the new value.
 */
package app.res;

/**
 * The class is abstract but has no abstract members, so new ViewIds() does not compile and the
 * fields are only ever used statically. The first read or write of any field loads and initializes
 * the class. A subclass may still be declared, but ViewIds.x and Sub.x resolve to the same single
 * static field, not to a copy.
 */
public abstract class ViewIds {
    /**
     * The literals in this class lie near 2.13 billion. Integer.MAX_VALUE is 2147483647, so they
     * fit an int, but there is little headroom: 2147483647 - 2131361805 = 16121842. Adding
     * 20000000 to this field gives 2151361805, which wraps to the negative int -2143605491. Keep
     * this in mind before deriving new values by offset.
     */
    public static  int TAG_TEXT_SIZE = 2131361805;
    /**
     * The fields carry no final modifier, so none is a constant expression. As a result none can
     * serve as a case label in a switch, and javac compiles each use as a field read instead of
     * copying the literal into the caller. Code that must branch on these values uses if/else
     * comparisons, and a runtime reassignment reaches every later read.
     */
    public static  int about_background = 2131361808;
    public static  int about_divider = 2131361809;
    /**
     * Every initializer is a standalone literal that refers to no other field. Moving declarations
     * around or inserting new ones therefore changes no value, and nothing here depends on static
     * initialization order. The same holds at the end of the file.
     */
    public static  int account_info = 2131361845;
    public static  int activity_account_created_tv_term_of_use = 2131361868;
    public static  int activity_default_signin_tv_astric = 2131361870;
    public static  int ad_container = 2131361871;
    public static  int ad_title = 2131361872;
    public static  int ads_message = 2131361877;
    /**
     * Each field is a plain int with no wrapper type. If a method expects one of these values, the
     * compiler accepts any field from this class or any other int, so passing a neighbouring name
     * by mistake still compiles and fails only at run time.
     */
    public static  int ageSignalFragment = 2131361879;
    public static  int algoliaSortFilterFragment = 2131361881;
    public static  int allPodCastsFragment = 2131361884;
    public static  int app_bar = 2131361896;
    public static  int articleFragment = 2131361898;
    public static  int articleSwipeFragment = 2131361899;
    public static  int articleToastLayout = 2131361900;
    public static  int article_details_container = 2131361901;
    public static  int article_details_container_micro_site = 2131361902;
    public static  int audioDetailsFragment = 2131361905;
    /**
     * This field holds 2131361909, while openSoldaVia further down holds 2131362860. The two share
     * a name stem but hold unrelated values, and neither is computed from the other. Changing one
     * leaves the other untouched.
     */
    public static  int soldaViaFragment = 2131361909;
    public static  int author_content = 2131361910;
    public static  int author_sponsor = 2131361911;
    public static  int background = 2131361921;
    public static  int background3 = 2131361922;
    public static  int background_inner_grey = 2131361923;
    public static  int background_inner_white = 2131361924;
    public static  int banner_wrapper = 2131361932;
    public static  int barrier = 2131361933;
    public static  int barrier_title = 2131361934;
    public static  int baseline = 2131361935;
    public static  int below = 2131361938;
    public static  int berita_ads_view = 2131361939;
    /**
     * bottom_bt_apply is 2131361944 and bt_apply is 2131361963, so the two apply-named fields are
     * separate values 19 apart. Code must name the exact field it means, since a comparison
     * against the wrong one quietly evaluates to false.
     */
    public static  int bottom_bt_apply = 2131361944;
    public static  int bottom_bt_bar = 2131361945;
    public static  int bottom_divider = 2131361946;
    public static  int bottom_txt_bar = 2131361947;
    public static  int brightcove_control_bar = 2131361954;
    public static  int brightcove_seekbar = 2131361955;
    public static  int brightcove_video_view = 2131361956;
    public static  int bt_apple_podcast = 2131361962;
    public static  int bt_apply = 2131361963;
    public static  int bt_cancel = 2131361964;
    /**
     * Four close-named fields hold four different values: bt_close 2131361965, btn_close
     * 2131361991, img_close 2131362496 and iv_close 2131362555. Matching a value against a single
     * one of them does not cover the others.
     */
    public static  int bt_close = 2131361965;
    public static  int bt_expand = 2131361966;
    public static  int bt_explore = 2131361967;
    public static  int bt_follow = 2131361968;
    public static  int bt_got_it = 2131361969;
    public static  int bt_load_more = 2131361970;
    public static  int bt_login = 2131361971;
    public static  int bt_more = 2131361972;
    public static  int bt_ok = 2131361973;
    public static  int bt_pause = 2131361974;
    public static  int bt_play = 2131361975;
    public static  int bt_play_ad = 2131361976;
    public static  int bt_refresh = 2131361977;
    /**
     * bt_sign_in is 2131361978 and btn_sign_in is 2131362022, a gap of 44. The prefix difference
     * is part of the identity, and swapping the two names compiles silently because both are int.
     */
    public static  int bt_sign_in = 2131361978;
    public static  int bt_sign_in_apple = 2131361979;
    public static  int bt_sign_in_facebook = 2131361980;
    public static  int bt_sign_in_google = 2131361981;
    /**
     * bt_sign_up and bt_signup differ only by an underscore, and their values differ by exactly
     * one, 2131361982 against 2131361983. A typo between them therefore yields a valid, nearby,
     * but different value rather than a compile error.
     */
    public static  int bt_sign_up = 2131361982;
    public static  int bt_signup = 2131361983;
    public static  int bt_sort = 2131361984;
    public static  int bt_subscribe = 2131361985;
    public static  int bt_surprise_me = 2131361986;
    public static  int bt_toggle_expand = 2131361987;
    public static  int btn_account_created = 2131361988;
    public static  int btn_back = 2131361989;
    public static  int btn_cancel = 2131361990;
    public static  int btn_close = 2131361991;
    public static  int btn_create_now = 2131361992;
    public static  int btn_delete = 2131361993;
    public static  int btn_enter_fast = 2131361995;
    public static  int btn_expand = 2131361996;
    public static  int btn_fast = 2131361997;
    public static  int btn_female = 2131361998;
    public static  int btn_follow = 2131361999;
    public static  int btn_forgot_submit = 2131362000;
    public static  int btn_full_story = 2131362001;
    public static  int btn_go_to_home = 2131362002;
    public static  int btn_listen = 2131362003;
    public static  int btn_male = 2131362004;
    public static  int btn_manage_interests = 2131362005;
    public static  int btn_next = 2131362006;
    public static  int btn_not_to_say = 2131362007;
    public static  int btn_ok_send = 2131362008;
    /**
     * The five page index fields run consecutively from 2131362009 to 2131362013. Code that
     * computes btn_page_index1 + n depends on that spacing, which the literals happen to have but
     * nothing in the class enforces. For n = 5 the sum is 2131362014, which is btn_page_more_next,
     * not a sixth index field.
     */
    public static  int btn_page_index1 = 2131362009;
    public static  int btn_page_index2 = 2131362010;
    public static  int btn_page_index3 = 2131362011;
    public static  int btn_page_index4 = 2131362012;
    public static  int btn_page_index5 = 2131362013;
    public static  int btn_page_more_next = 2131362014;
    public static  int btn_page_more_prev = 2131362015;
    public static  int btn_page_next = 2131362016;
    public static  int btn_page_prev = 2131362017;
    public static  int btn_previous = 2131362018;
    public static  int btn_refresh = 2131362019;
    public static  int btn_save = 2131362020;
    public static  int btn_settings = 2131362021;
    public static  int btn_sign_in = 2131362022;
    public static  int btn_social_login_apple = 2131362023;
    public static  int btn_social_login_facebook = 2131362024;
    public static  int btn_social_login_google = 2131362025;
    public static  int btn_social_login_meconnect = 2131362026;
    public static  int btn_view_more = 2131362027;
    public static  int captions = 2131362038;
    public static  int cardView = 2131362041;
    public static  int card_edit_action = 2131362042;
    public static  int categories_container = 2131362044;
    public static  int cb_notification = 2131362045;
    public static  int cb_receive_news = 2131362046;
    public static  int cb_receive_promotion = 2131362047;
    public static  int cb_term_condition = 2131362048;
    public static  int ciaWidgetPlaceholderFragment = 2131362060;
    public static  int ckb_filter = 2131362062;
    public static  int cl1 = 2131362063;
    public static  int clBottomContainer = 2131362064;
    /**
     * clContent is 2131362065, while cl_content below is 2131362076, so the camel-case and
     * snake-case spellings are two distinct fields 11 apart. The same pattern recurs in several
     * pairs further down, so the exact spelling is what selects the value.
     */
    public static  int clContent = 2131362065;
    public static  int clContent_header = 2131362066;
    public static  int clProfile = 2131362067;
    public static  int clTopContainer = 2131362068;
    public static  int cl_account_created = 2131362069;
    public static  int cl_apple_login = 2131362070;
    public static  int cl_apple_signin = 2131362071;
    public static  int cl_banner = 2131362072;
    public static  int cl_bottom_bar = 2131362073;
    public static  int cl_btn_enter_fast = 2131362074;
    public static  int cl_button = 2131362075;
    public static  int cl_content = 2131362076;
    public static  int cl_content_container = 2131362077;
    public static  int cl_coordinator_child = 2131362078;
    public static  int cl_dob = 2131362079;
    public static  int cl_email_send_success = 2131362080;
    public static  int cl_empty = 2131362081;
    public static  int cl_facebook_login = 2131362082;
    public static  int cl_facebook_signin = 2131362083;
    public static  int cl_feature = 2131362084;
    public static  int cl_forgot_password = 2131362085;
    public static  int cl_gender_picker = 2131362086;
    public static  int cl_google_login = 2131362087;
    public static  int cl_google_signin = 2131362088;
    public static  int cl_gradient = 2131362089;
    public static  int cl_gradient2 = 2131362090;
    public static  int cl_header_container = 2131362091;
    public static  int cl_header_story = 2131362092;
    public static  int cl_inbox_no_data = 2131362093;
    public static  int cl_input = 2131362094;
    public static  int cl_item_breaking_news = 2131362095;
    public static  int cl_label = 2131362096;
    public static  int cl_live_indicator = 2131362097;
    public static  int cl_live_tv_details = 2131362098;
    public static  int cl_me_connect = 2131362099;
    public static  int cl_me_connect_signin = 2131362100;
    public static  int cl_meconnect_header = 2131362101;
    public static  int cl_media = 2131362102;
    public static  int cl_mini_player = 2131362103;
    public static  int cl_parent = 2131362104;
    public static  int cl_result_layout = 2131362105;
    public static  int cl_root = 2131362106;
    public static  int cl_search_result = 2131362107;
    public static  int cl_short_form_bottom_bar = 2131362108;
    public static  int cl_short_form_root = 2131362109;
    public static  int cl_space = 2131362110;
    public static  int cl_term_condition = 2131362111;
    public static  int cl_text = 2131362112;
    public static  int cl_title = 2131362113;
    public static  int cl_top = 2131362114;
    public static  int cl_watch_first = 2131362115;
    public static  int collapse = 2131362123;
    public static  int consentFragment = 2131362228;
    public static  int consent_layout = 2131362229;
    public static  int container = 2131362232;
    public static  int content = 2131362233;
    public static  int content_parent = 2131362235;
    public static  int context_snippet_webview = 2131362236;
    public static  int context_snippet_webview_container = 2131362237;
    public static  int controller_container = 2131362240;
    public static  int credentialsFragment = 2131362245;
    public static  int current_time = 2131362247;
    public static  int custom_view = 2131362250;
    public static  int data_holder = 2131362254;
    public static  int defaultSignInFragment = 2131362259;
    public static  int details_view_pager = 2131362268;
    public static  int discoverFragment = 2131362276;
    public static  int discover_big_picture = 2131362277;
    public static  int discover_loading_container = 2131362278;
    public static  int div = 2131362281;
    public static  int divider = 2131362282;
    /**
     * divider1 and divider2 are adjacent, at 2131362283 and 2131362284, while the plain divider
     * field sits one below at 2131362282. The numeric suffix in a name does not by itself give the
     * offset from the base field.
     */
    public static  int divider1 = 2131362283;
    public static  int divider2 = 2131362284;
    public static  int divider_bottom = 2131362285;
    public static  int end = 2131362305;
    public static  int end_time = 2131362308;
    public static  int error_container = 2131362312;
    /**
     * The three date part fields for day, month and year hold three consecutive values,
     * 2131362319, 2131362320 and 2131362321, in that order. Any loop that walks them by adding one
     * to et_dob_dd relies on that adjacency staying intact.
     */
    public static  int et_dob_dd = 2131362319;
    public static  int et_dob_mm = 2131362320;
    public static  int et_dob_yy = 2131362321;
    public static  int et_email = 2131362322;
    public static  int et_password = 2131362323;
    public static  int et_search = 2131362324;
    public static  int et_username = 2131362325;
    /**
     * The exo fields are not contiguous: exo_controller is 2131362336, exo_duration 2131362339,
     * exo_pause 2131362355 and exo_play 2131362356. Gaps like these mean that arithmetic between
     * neighbouring names in this class cannot be assumed to land on another declared field.
     */
    public static  int exo_controller = 2131362336;
    public static  int exo_duration = 2131362339;
    public static  int exo_pause = 2131362355;
    public static  int exo_play = 2131362356;
    public static  int exo_position = 2131362359;
    public static  int exo_progress = 2131362361;
    public static  int expand = 2131362377;
    public static  int fl_avatars = 2131362399;
    public static  int fl_buttons = 2131362400;
    public static  int fl_content = 2131362401;
    public static  int fl_max_height_item = 2131362402;
    public static  int fl_parent = 2131362403;
    public static  int fl_play_pause = 2131362404;
    public static  int fl_player_buttons = 2131362405;
    public static  int fl_thumbnails = 2131362406;
    public static  int fl_web_view = 2131362407;
    public static  int fm_container = 2131362412;
    public static  int font_resizer = 2131362413;
    public static  int forgotFragment = 2131362415;
    public static  int forward_slash = 2131362416;
    public static  int full_width_container = 2131362420;
    public static  int full_width_one = 2131362421;
    public static  int full_width_two = 2131362422;
    public static  int fullscreen_video_container = 2131362424;
    public static  int g_now_playing = 2131362425;
    public static  int genderFragment = 2131362426;
    public static  int glCenter = 2131362429;
    public static  int global = 2131362431;
    public static  int globalMeListenPlayerFragment = 2131362432;
    public static  int gradient = 2131362434;
    public static  int group_account = 2131362437;
    public static  int group_categories = 2131362438;
    public static  int group_key_point = 2131362440;
    public static  int group_live_event = 2131362441;
    public static  int group_related_topics = 2131362442;
    public static  int grp_timestamp = 2131362445;
    public static  int guideline = 2131362446;
    public static  int guidelineEnd = 2131362447;
    public static  int guidelineStart = 2131362448;
    /**
     * guideline_center, guideline_end, guideline_start and guideline_top occupy 2131362449 to
     * 2131362452. The camel-case guidelineEnd at 2131362447 and guidelineStart at 2131362448 are
     * different fields, so guidelineEnd and guideline_end never compare equal.
     */
    public static  int guideline_center = 2131362449;
    public static  int guideline_end = 2131362450;
    public static  int guideline_start = 2131362451;
    public static  int guideline_top = 2131362452;
    public static  int hide = 2131362455;
    /**
     * homeFragment holds 2131362461, but openHomeFragment holds 2131362867. Code that has one of
     * them cannot reach the other by name transformation or fixed offset and must refer to each
     * field directly.
     */
    public static  int homeFragment = 2131362461;
    public static  int homeTopStoriesFragment = 2131362462;
    public static  int home_loading_container = 2131362463;
    public static  int home_tab_layout = 2131362464;
    public static  int home_view_pager = 2131362465;
    public static  int horizontal_start_guideline = 2131362469;
    public static  int hour_rem = 2131362470;
    public static  int hsv = 2131362471;
    public static  int ic_apple_icon = 2131362472;
    public static  int ic_arrow = 2131362473;
    public static  int ic_countdown_clock = 2131362474;
    public static  int ic_end = 2131362475;
    public static  int ic_expand_collapse = 2131362476;
    public static  int ic_fb_icon = 2131362477;
    public static  int ic_listen = 2131362478;
    public static  int ic_me_connect_icon = 2131362479;
    public static  int ic_play = 2131362480;
    public static  int ic_soundwave = 2131362481;
    public static  int ic_start = 2131362482;
    public static  int icon = 2131362483;
    public static  int icon_error = 2131362484;
    public static  int imageView = 2131362492;
    public static  int image_parent = 2131362493;
    public static  int image_view_error = 2131362494;
    public static  int img_ad_fail = 2131362495;
    public static  int img_close = 2131362496;
    public static  int img_error_icon = 2131362497;
    public static  int img_news = 2131362498;
    public static  int inboxFragment = 2131362500;
    public static  int inbox_container = 2131362501;
    public static  int include_edit_action = 2131362502;
    public static  int include_empty = 2131362503;
    public static  int include_header = 2131362504;
    public static  int include_setting_layout = 2131362505;
    public static  int indicator = 2131362508;
    public static  int informationFragment = 2131362510;
    public static  int inner_content = 2131362512;
    public static  int inner_divider = 2131362513;
    public static  int inner_top_content = 2131362514;
    public static  int interactive_component_progress_bar = 2131362516;
    public static  int interactive_error_msg = 2131362517;
    public static  int interactive_web_view = 2131362518;
    public static  int item_ad_container = 2131362523;
    public static  int item_double_featured_story = 2131362524;
    public static  int item_featured_story = 2131362525;
    public static  int item_featured_top_story = 2131362526;
    public static  int item_four_story_four_pics = 2131362527;
    public static  int item_ge_banner_story = 2131362528;
    public static  int item_label = 2131362529;
    public static  int item_menu = 2131362530;
    public static  int item_more = 2131362531;
    public static  int item_story = 2131362532;
    public static  int item_thumbnail_story = 2131362533;
    public static  int item_thumbnail_story_content = 2131362534;
    public static  int item_thumbnail_story_primary = 2131362535;
    public static  int item_top_thumbnail_story_primary = 2131362536;
    public static  int item_watch_container = 2131362538;
    public static  int ivBgLines = 2131362539;
    public static  int ivContent = 2131362540;
    public static  int ivImage = 2131362541;
    public static  int iv_app_logo = 2131362542;
    public static  int iv_arrow_right = 2131362543;
    public static  int iv_avatar = 2131362544;
    public static  int iv_avatar_white = 2131362545;
    public static  int iv_back = 2131362546;
    public static  int iv_background = 2131362547;
    public static  int iv_backward = 2131362548;
    public static  int iv_berita_logo = 2131362549;
    public static  int iv_bookmark = 2131362550;
    public static  int iv_bookmark_empty = 2131362551;
    public static  int iv_btn_close = 2131362552;
    public static  int iv_categories = 2131362553;
    public static  int iv_clear = 2131362554;
    public static  int iv_close = 2131362555;
    public static  int iv_close_player = 2131362557;
    public static  int iv_container = 2131362558;
    public static  int iv_content = 2131362559;
    public static  int iv_correct = 2131362560;
    public static  int iv_dot = 2131362561;
    public static  int iv_error = 2131362562;
    public static  int iv_expand_collapse = 2131362563;
    public static  int iv_fast = 2131362564;
    public static  int iv_forward = 2131362565;
    public static  int iv_full_screen = 2131362566;
    public static  int iv_google_icon = 2131362567;
    public static  int iv_icon = 2131362568;
    public static  int iv_image = 2131362569;
    public static  int iv_image_container = 2131362570;
    public static  int iv_indicator = 2131362571;
    public static  int iv_label_indicator = 2131362572;
    public static  int iv_like = 2131362573;
    public static  int iv_live = 2131362574;
    public static  int iv_logo = 2131362575;
    public static  int iv_mepass = 2131362576;
    public static  int iv_next = 2131362577;
    public static  int iv_no_data = 2131362578;
    public static  int iv_on_air = 2131362579;
    /**
     * iv_one is 2131362580 and iv_two is 2131362607, 27 apart despite the numbered names.
     * Selecting between them by index needs an explicit lookup, such as an array of the two
     * fields, not iv_one + 1.
     */
    public static  int iv_one = 2131362580;
    public static  int iv_options = 2131362581;
    public static  int iv_play = 2131362582;
    public static  int iv_play_pause = 2131362583;
    public static  int iv_play_pause_player = 2131362584;
    public static  int iv_player_logo = 2131362585;
    public static  int iv_podcast_close = 2131362586;
    public static  int iv_prev = 2131362587;
    public static  int iv_quote_sign = 2131362588;
    public static  int iv_red_dot = 2131362589;
    public static  int iv_search = 2131362590;
    public static  int iv_search_programme = 2131362591;
    public static  int iv_setting = 2131362592;
    public static  int iv_share = 2131362593;
    public static  int iv_sort = 2131362595;
    public static  int iv_speaker = 2131362597;
    public static  int iv_sponsor = 2131362598;
    public static  int iv_spotlight = 2131362599;
    public static  int iv_stack = 2131362600;
    public static  int iv_swipe_up = 2131362601;
    public static  int iv_text_resize = 2131362603;
    public static  int iv_thumbnail = 2131362604;
    public static  int iv_thumbnail_169 = 2131362605;
    public static  int iv_tooltip_arrow = 2131362606;
    public static  int iv_two = 2131362607;
    public static  int iv_user = 2131362608;
    public static  int iv_video_playing = 2131362609;
    public static  int iv_view_selritia = 2131362610;
    public static  int iv_vol_down = 2131362611;
    public static  int iv_vol_up = 2131362612;
    public static  int iv_welcome_transition = 2131362613;
    public static  int label_banner = 2131362617;
    public static  int label_sort = 2131362618;
    public static  int label_title = 2131362619;
    public static  int latestNewsFragment = 2131362622;
    public static  int layPic = 2131362623;
    public static  int layProfile = 2131362624;
    public static  int lay_category = 2131362625;
    public static  int lay_shorts = 2131362626;
    public static  int layoutImageCaption = 2131362628;
    public static  int layoutNoCropImage = 2131362629;
    public static  int layout_Video_Detail = 2131362630;
    public static  int layout_countdown = 2131362631;
    public static  int layout_custom_alert_tv_button_1 = 2131362632;
    public static  int layout_custom_alert_tv_button_2 = 2131362633;
    public static  int layout_custom_alert_tv_button_3 = 2131362634;
    public static  int layout_custom_alert_tv_description = 2131362635;
    public static  int layout_custom_alert_tv_title = 2131362636;
    public static  int layout_inbox_item = 2131362637;
    public static  int layout_live_desc = 2131362638;
    public static  int layout_live_video = 2131362639;
    public static  int layout_tick = 2131362640;
    public static  int list_indicator = 2131362650;
    public static  int listenLandingFragment = 2131362652;
    public static  int listen_landing_parent = 2131362653;
    public static  int live = 2131362654;
    public static  int liveIndicator = 2131362655;
    public static  int live_content_parent = 2131362656;
    public static  int live_image = 2131362657;
    public static  int ll = 2131362658;
    public static  int llFl = 2131362659;
    public static  int llLeftContainer = 2131362660;
    public static  int llRightContainer = 2131362661;
    public static  int llScroll = 2131362662;
    public static  int ll_categories = 2131362663;
    public static  int ll_content = 2131362664;
    public static  int ll_expand_collapse = 2131362665;
    public static  int ll_header = 2131362666;
    public static  int ll_image = 2131362667;
    public static  int ll_key_points = 2131362669;
    public static  int ll_like = 2131362670;
    public static  int ll_manage_me_connect_account = 2131362671;
    public static  int ll_message = 2131362672;
    public static  int ll_one = 2131362673;
    public static  int ll_thumbnail = 2131362674;
    public static  int ll_two = 2131362675;
    public static  int loading = 2131362676;
    public static  int logInFragment = 2131362678;
    public static  int login_with_your_mail = 2131362679;
    public static  int main = 2131362683;
    public static  int mainFragment = 2131362684;
    public static  int main_video_container = 2131362685;
    public static  int manageInterestsFragment = 2131362686;
    public static  int meListenPlayerFragment = 2131362712;
    public static  int me_listen_parent = 2131362713;
    public static  int menuFragment = 2131362716;
    public static  int menu_loading_container = 2131362717;
    public static  int min_rem = 2131362721;
    public static  int mini_player_container = 2131362723;
    public static  int myFeedFragment = 2131362815;
    public static  int nestedScrollView = 2131362828;
    public static  int notification_warnings = 2131362843;
    public static  int onBoardingFragment = 2131362851;
    /**
     * From openAgeSignalPopUp at 2131362855 down to openWatchProgramLanding at 2131362904, these
     * 50 fields take 50 consecutive values, one per line. Their order follows the values rather
     * than strict alphabetical order of the names: openSoldaVia sits at 2131362860 and openObviVo
     * at 2131362885 among the other entries.
     */
    public static  int openAgeSignalPopUp = 2131362855;
    public static  int openArticleDetails = 2131362856;
    public static  int openArticleSwipe = 2131362857;
    public static  int openAudioDetails = 2131362858;
    public static  int openAuthentication = 2131362859;
    public static  int openSoldaVia = 2131362860;
    public static  int openBookmarksFragment = 2131362861;
    public static  int openCiaWidgetPlaceholder = 2131362862;
    public static  int openDiscoverLanding = 2131362863;
    public static  int openForgotFragment = 2131362864;
    public static  int openGenderFragment = 2131362865;
    public static  int openGlobalMeListenPlayer = 2131362866;
    /**
     * openHomeFragment at 2131362867 and openHomeFragmentAndClearStack at 2131362868 are
     * neighbours with different values. Code that treats both alike has to test for each one, and
     * the same applies to openMain at 2131362873 and openMainClearBackStack at 2131362874.
     */
    public static  int openHomeFragment = 2131362867;
    public static  int openHomeFragmentAndClearStack = 2131362868;
    public static  int openInAppWebView = 2131362869;
    public static  int openInbox = 2131362870;
    public static  int openInformationFragment = 2131362871;
    public static  int openListenLanding = 2131362872;
    public static  int openMain = 2131362873;
    public static  int openMainClearBackStack = 2131362874;
    public static  int openManageInterests = 2131362875;
    public static  int openMeListenPlayer = 2131362876;
    public static  int openMeRewardsFragment = 2131362877;
    public static  int openNotificationSettings = 2131362878;
    public static  int openOnboarding = 2131362879;
    public static  int openPageNotFound = 2131362880;
    public static  int openPersonalizeInterests = 2131362881;
    public static  int openPlayVideo = 2131362882;
    public static  int openPodCastListing = 2131362883;
    public static  int openProgramDetails = 2131362884;
    public static  int openObviVo = 2131362885;
    public static  int openRadioSchedule = 2131362886;
    public static  int openScheduleProgram = 2131362887;
    public static  int openSearch = 2131362888;
    public static  int openSearchResult = 2131362889;
    public static  int openSectionLanding = 2131362890;
    public static  int openSettings = 2131362891;
    public static  int openSettingsDisplay = 2131362892;
    public static  int openSettingsEdition = 2131362893;
    public static  int openSettingsNotifications = 2131362894;
    public static  int openShortFormFragment = 2131362895;
    public static  int openSignUp = 2131362896;
    public static  int openSortFilter = 2131362897;
    public static  int openSortFilterAlgolia = 2131362898;
    public static  int openTopicLanding = 2131362899;
    public static  int openVideoDetails = 2131362900;
    public static  int openVodAllVideo = 2131362901;
    public static  int openVodListing = 2131362902;
    public static  int openWatchLanding = 2131362903;
    public static  int openWatchProgramLanding = 2131362904;
    /**
     * option_most_recent is 2131362923 and option_oldest_to_newest is 2131362924. The
     * radio_most_recent and radio_oldest_to_newest fields below hold 2131362982 and 2131362983.
     * These are two separate pairs, so logic that checks one pair does not recognize the other.
     */
    public static  int option_most_recent = 2131362923;
    public static  int option_oldest_to_newest = 2131362924;
    public static  int outbrain_rec_container = 2131362925;
    public static  int pageNotFoundFragment = 2131362931;
    public static  int page_not_found_container = 2131362932;
    public static  int pager_indicator = 2131362933;
    public static  int parent_rl = 2131362939;
    public static  int pb_count_down = 2131362943;
    public static  int pb_loading = 2131362944;
    public static  int pb_player_loading = 2131362945;
    public static  int personalizeInterestsFragment = 2131362948;
    public static  int playVideoActivity = 2131362952;
    public static  int player_view = 2131362957;
    public static  int podcast_mini_player = 2131362958;
    public static  int profilPic = 2131362966;
    public static  int programDetailsFragment = 2131362967;
    public static  int obviVoFragment = 2131362968;
    /**
     * progress, progress_bar and progress_view hold 2131362969, 2131362970 and 2131362973. The
     * last is three above the first rather than two, because the literals skip values here.
     */
    public static  int progress = 2131362969;
    public static  int progress_bar = 2131362970;
    public static  int progress_view = 2131362973;
    public static  int published_time_view = 2131362975;
    public static  int rad_selected = 2131362977;
    public static  int radioGroup = 2131362979;
    public static  int radioScheduleFragment = 2131362980;
    public static  int radio_mini_player = 2131362981;
    public static  int radio_most_recent = 2131362982;
    public static  int radio_oldest_to_newest = 2131362983;
    /**
     * recyclerView is 2131362986 and recyclerViewCnt is 2131362987. The suffixed field is simply
     * the next value and is not derived from recyclerView at run time, so reassigning one does not
     * move the other.
     */
    public static  int recyclerView = 2131362986;
    public static  int recyclerViewCnt = 2131362987;
    public static  int reserveHeightLayout = 2131362990;
    public static  int rg_edition_options = 2131362994;
    public static  int rg_sort = 2131362995;
    public static  int rg_text_scale_options = 2131362996;
    public static  int rg_theme_options = 2131362997;
    public static  int rg_video_autoplay_options = 2131362998;
    public static  int root_parent = 2131363004;
    public static  int root_view = 2131363005;
    public static  int rv = 2131363011;
    public static  int rvContent = 2131363012;
    public static  int rvListing = 2131363013;
    /**
     * rvPresenter holds 2131363014, whereas rv_presenter further down holds 2131363045. The 31
     * apart gap makes these two distinct fields despite names that differ only in case style.
     */
    public static  int rvPresenter = 2131363014;
    public static  int rv_all_video = 2131363016;
    public static  int rv_author_landing = 2131363017;
    public static  int rv_bookmarked = 2131363018;
    public static  int rv_carousel = 2131363019;
    public static  int rv_carousel_secondary = 2131363020;
    public static  int rv_categories = 2131363021;
    public static  int rv_cia_widget = 2131363022;
    public static  int rv_component = 2131363023;
    public static  int rv_component_journalist = 2131363024;
    public static  int rv_components = 2131363025;
    public static  int rv_content = 2131363026;
    public static  int rv_dates = 2131363027;
    public static  int rv_details = 2131363028;
    public static  int rv_double_story = 2131363029;
    public static  int rv_following = 2131363031;
    public static  int rv_gallery = 2131363032;
    public static  int rv_inbox = 2131363034;
    public static  int rv_indicator = 2131363035;
    public static  int rv_listen_landing = 2131363036;
    public static  int rv_live_event = 2131363037;
    public static  int rv_me_rewards = 2131363038;
    public static  int rv_media = 2131363039;
    public static  int rv_out_brain = 2131363041;
    public static  int rv_pages = 2131363042;
    public static  int rv_pod_cast = 2131363043;
    public static  int rv_podcast_list = 2131363044;
    public static  int rv_presenter = 2131363045;
    public static  int rv_program_list = 2131363046;
    public static  int rv_programs = 2131363047;
    public static  int rv_programs_details = 2131363048;
    public static  int rv_related_story = 2131363049;
    public static  int rv_result = 2131363050;
    public static  int rv_schedule_program = 2131363051;
    public static  int rv_search = 2131363052;
    public static  int rv_sort_filters = 2131363053;
    public static  int rv_sponsor = 2131363054;
    public static  int rv_story = 2131363055;
    /**
     * rv_story_details, rv_story_details0 and rv_story_details2 are 2131363056, 2131363057 and
     * 2131363058. The suffix does not equal the offset: the field ending in 0 is one above the
     * base, and the field ending in 2 is two above it.
     */
    public static  int rv_story_details = 2131363056;
    public static  int rv_story_details0 = 2131363057;
    public static  int rv_story_details2 = 2131363058;
    public static  int rv_story_listing = 2131363059;
    public static  int rv_suggested = 2131363060;
    public static  int rv_taxonomy = 2131363061;
    public static  int rv_thumbnail_stories = 2131363062;
    public static  int rv_top_stories = 2131363063;
    public static  int rv_top_stories_container = 2131363064;
    public static  int rv_topic_landing = 2131363065;
    public static  int rv_trending_topics = 2131363066;
    public static  int rv_video_details = 2131363067;
    public static  int rv_vod_listing = 2131363068;
    public static  int rv_watch = 2131363069;
    public static  int scheduleProgramFragment = 2131363074;
    public static  int scroll_container = 2131363080;
    public static  int scroll_view_empty = 2131363081;
    public static  int searchFragment = 2131363083;
    public static  int searchResultFragment = 2131363084;
    public static  int search_top_bar = 2131363094;
    public static  int sec_rem = 2131363096;
    public static  int sectionLandingFragment = 2131363097;
    public static  int section_landing_sr_container = 2131363098;
    public static  int section_loading_container = 2131363099;
    public static  int seek_bar = 2131363100;
    public static  int separator = 2131363106;
    public static  int settingsDisplayFragment = 2131363107;
    public static  int settingsEditionFragment = 2131363108;
    public static  int settingsFragment = 2131363109;
    public static  int settingsNotificationsFragment = 2131363110;
    public static  int sf_parent = 2131363111;
    public static  int shortArticleToastLayout = 2131363115;
    public static  int shortFormFragment = 2131363116;
    public static  int shorts_loading_container = 2131363118;
    public static  int signUpFragment = 2131363125;
    public static  int skeleton_loading_view = 2131363127;
    public static  int slash1 = 2131363130;
    public static  int slash2 = 2131363131;
    public static  int sortFilterFragment = 2131363140;
    public static  int sort_filter_view = 2131363141;
    public static  int splashFragment = 2131363150;
    public static  int srv_content = 2131363160;
    public static  int start = 2131363162;
    public static  int sticker = 2131363170;
    public static  int story_parent = 2131363172;
    public static  int submenu_view = 2131363174;
    public static  int successFragment = 2131363177;
    public static  int surprise_me_motion = 2131363181;
    /**
     * swipe_refresh is 2131363182, swipe_refresh_layout 2131363183 and
     * swipe_refresh_layout_micro_site 2131363184. Three consecutive values share a name prefix, so
     * a prefix match on names would pick up all three even though each is a separate value.
     */
    public static  int swipe_refresh = 2131363182;
    public static  int swipe_refresh_layout = 2131363183;
    public static  int swipe_refresh_layout_micro_site = 2131363184;
    public static  int switchCompat = 2131363185;
    public static  int tab_divider = 2131363190;
    public static  int tab_layout = 2131363193;
    public static  int textView = 2131363220;
    public static  int text_input_editText = 2131363221;
    public static  int text_input_layout = 2131363224;
    public static  int text_view_error = 2131363226;
    public static  int text_view_title = 2131363227;
    public static  int tglShowMore = 2131363235;
    public static  int tick_view = 2131363236;
    public static  int til_confirm_password = 2131363237;
    public static  int til_dob = 2131363238;
    public static  int til_email = 2131363239;
    public static  int til_first_name = 2131363240;
    public static  int til_forgot_password = 2131363241;
    public static  int til_gender = 2131363242;
    public static  int til_last_name = 2131363243;
    public static  int til_password = 2131363244;
    public static  int time_info_view = 2131363246;
    public static  int time_view = 2131363248;
    public static  int tip_password = 2131363249;
    public static  int tip_username = 2131363250;
    public static  int toolbar = 2131363255;
    public static  int toolbar_container = 2131363256;
    public static  int toolbar_title = 2131363257;
    /**
     * topBar is 2131363259 and top_bar is 2131363262. The two spellings are different fields three
     * apart, and the same holds for toolbar at 2131363255 against toolbar_container and
     * toolbar_title just after it.
     */
    public static  int topBar = 2131363259;
    public static  int top_bar = 2131363262;
    public static  int top_divider = 2131363264;
    public static  int top_lay = 2131363265;
    public static  int top_stories_container = 2131363266;
    public static  int topicLandingFragment = 2131363267;
    public static  int tv = 2131363280;
    public static  int tvDefaultDetail = 2131363281;
    public static  int tvForgotPass = 2131363282;
    public static  int tvForgotPassMsg = 2131363283;
    public static  int tv_Login = 2131363284;
    public static  int tv_about = 2131363285;
    public static  int tv_about_show = 2131363286;
    public static  int tv_advertise_with_us = 2131363288;
    public static  int tv_app_version = 2131363289;
    public static  int tv_attachment = 2131363290;
    public static  int tv_audio_title = 2131363291;
    public static  int tv_author = 2131363292;
    public static  int tv_author_names = 2131363293;
    public static  int tv_back_to_home = 2131363294;
    public static  int tv_body = 2131363295;
    public static  int tv_bookmark = 2131363296;
    public static  int tv_bookmarked = 2131363297;
    public static  int tv_brief = 2131363298;
    public static  int tv_cancel = 2131363299;
    public static  int tv_cap = 2131363300;
    public static  int tv_caption = 2131363301;
    public static  int tv_categories = 2131363302;
    public static  int tv_category = 2131363303;
    public static  int tv_category_name = 2131363304;
    public static  int tv_channel = 2131363305;
    public static  int tv_channel_id = 2131363306;
    public static  int tv_clear = 2131363307;
    public static  int tv_click_to_expand = 2131363308;
    public static  int tv_content = 2131363309;
    public static  int tv_count = 2131363310;
    public static  int tv_count_down = 2131363311;
    public static  int tv_create_account = 2131363312;
    public static  int tv_create_me_connect_account = 2131363313;
    public static  int tv_date = 2131363314;
    public static  int tv_description = 2131363315;
    public static  int tv_display = 2131363316;
    public static  int tv_dob_error = 2131363317;
    public static  int tv_dob_error_icon = 2131363318;
    public static  int tv_dob_title = 2131363319;
    public static  int tv_duration = 2131363320;
    public static  int tv_edit = 2131363321;
    public static  int tv_edition = 2131363322;
    public static  int tv_elapsed_time = 2131363323;
    public static  int tv_email = 2131363324;
    public static  int tv_email_des = 2131363325;
    public static  int tv_email_message = 2131363326;
    public static  int tv_email_title = 2131363327;
    public static  int tv_episode = 2131363328;
    public static  int tv_error_term_condition = 2131363329;
    public static  int tv_expand_collapse = 2131363330;
    public static  int tv_fast_btn_desc = 2131363331;
    public static  int tv_filter = 2131363333;
    public static  int tv_find_out = 2131363334;
    public static  int tv_following = 2131363335;
    public static  int tv_following_label = 2131363336;
    public static  int tv_forget_password = 2131363337;
    /**
     * The weekday fields do not follow weekday order by value. tv_monday is 2131363368, tv_tuesday
     * 2131363445, tv_wednesday 2131363452, tv_thursday 2131363439, tv_friday 2131363338,
     * tv_saturday 2131363397 and tv_sunday 2131363430. Mapping a day index to a field therefore
     * needs an explicit table, since Monday plus one does not give Tuesday.
     */
    public static  int tv_friday = 2131363338;
    public static  int tv_full_program = 2131363339;
    public static  int tv_full_schedule = 2131363340;
    public static  int tv_full_story = 2131363341;
    public static  int tv_gallery = 2131363342;
    public static  int tv_header = 2131363343;
    public static  int tv_header_1 = 2131363344;
    public static  int tv_headline = 2131363345;
    public static  int tv_help_and_feedback = 2131363346;
    public static  int tv_indicator = 2131363347;
    public static  int tv_instruction = 2131363348;
    public static  int tv_label = 2131363350;
    public static  int tv_last_updated = 2131363351;
    public static  int tv_like_count = 2131363353;
    public static  int tv_live = 2131363354;
    public static  int tv_live_blog = 2131363355;
    public static  int tv_live_broadcast = 2131363356;
    public static  int tv_live_start = 2131363357;
    public static  int tv_loading = 2131363358;
    public static  int tv_longest_description = 2131363359;
    public static  int tv_longest_title = 2131363360;
    public static  int tv_main_info = 2131363361;
    public static  int tv_main_title = 2131363362;
    public static  int tv_manage_me_connect_account = 2131363363;
    public static  int tv_me_reward = 2131363364;
    public static  int tv_valnedor_digital_network = 2131363365;
    public static  int tv_menu_title = 2131363366;
    public static  int tv_message = 2131363367;
    public static  int tv_monday = 2131363368;
    public static  int tv_more = 2131363369;
    public static  int tv_name = 2131363370;
    public static  int tv_no_data_message = 2131363372;
    public static  int tv_no_data_title = 2131363373;
    public static  int tv_no_result = 2131363374;
    public static  int tv_not_sure = 2131363375;
    public static  int tv_notification_message = 2131363376;
    public static  int tv_notifications = 2131363377;
    public static  int tv_now_playing = 2131363378;
    public static  int tv_number = 2131363379;
    public static  int tv_page = 2131363380;
    public static  int tv_paging_info = 2131363381;
    public static  int tv_paragraph = 2131363382;
    public static  int tv_password_advisory = 2131363383;
    public static  int tv_player_time = 2131363384;
    public static  int tv_player_title = 2131363385;
    public static  int tv_podcast_title = 2131363386;
    public static  int tv_position = 2131363387;
    public static  int tv_privacy_policy = 2131363388;
    public static  int tv_program_name = 2131363389;
    public static  int tv_published_time = 2131363390;
    public static  int tv_quote = 2131363391;
    public static  int tv_read_more = 2131363392;
    public static  int tv_read_time = 2131363393;
    public static  int tv_release_date = 2131363394;
    public static  int tv_sample = 2131363396;
    public static  int tv_saturday = 2131363397;
    public static  int tv_schedule_watch = 2131363398;
    public static  int tv_season = 2131363400;
    public static  int tv_seasonInfo = 2131363401;
    public static  int tv_season_name = 2131363402;
    public static  int tv_section_name = 2131363403;
    public static  int tv_see_less = 2131363404;
    public static  int tv_see_more = 2131363405;
    public static  int tv_select_all = 2131363406;
    public static  int tv_settings = 2131363407;
    public static  int tv_share = 2131363408;
    public static  int tv_short_description = 2131363409;
    public static  int tv_short_form = 2131363410;
    public static  int tv_showing_counts = 2131363411;
    public static  int tv_signin = 2131363412;
    public static  int tv_skip = 2131363413;
    public static  int tv_sort = 2131363414;
    public static  int tv_sort_filter = 2131363415;
    public static  int tv_sort_option = 2131363416;
    public static  int tv_source = 2131363417;
    public static  int tv_source_name = 2131363418;
    public static  int tv_sponsor = 2131363419;
    public static  int tv_steps = 2131363421;
    public static  int tv_story = 2131363422;
    public static  int tv_sub_description = 2131363423;
    public static  int tv_sub_info = 2131363424;
    public static  int tv_submenu_title = 2131363425;
    public static  int tv_subscription_message = 2131363426;
    public static  int tv_success_msg = 2131363427;
    public static  int tv_suggestion = 2131363428;
    public static  int tv_suggestion_label = 2131363429;
    public static  int tv_sunday = 2131363430;
    public static  int tv_swipe_up = 2131363432;
    public static  int tv_tell_today = 2131363435;
    public static  int tv_term_of_use = 2131363436;
    public static  int tv_terms_of_service = 2131363437;
    public static  int tv_text = 2131363438;
    public static  int tv_thursday = 2131363439;
    /**
     * tv_time is 2131363440 and tv_time_fake is 2131363441, adjacent values. Code comparing
     * against tv_time does not match tv_time_fake, and both are plain mutable ints like the rest.
     */
    public static  int tv_time = 2131363440;
    public static  int tv_time_fake = 2131363441;
    /**
     * Several title fields exist with unrelated values: label_title 2131362619, text_view_title
     * 2131363227, toolbar_title 2131363257, tv_title 2131363442 and tv_title_webview 2131363443.
     * Selecting the right one depends entirely on the exact name used.
     */
    public static  int tv_title = 2131363442;
    public static  int tv_title_webview = 2131363443;
    public static  int tv_trending_topic = 2131363444;
    public static  int tv_tuesday = 2131363445;
    public static  int tv_twitter = 2131363446;
    public static  int tv_updated_time = 2131363447;
    public static  int tv_username = 2131363448;
    public static  int tv_video_title = 2131363450;
    public static  int tv_watch_duration = 2131363451;
    public static  int tv_wednesday = 2131363452;
    public static  int tv_welcome_message = 2131363453;
    public static  int tv_welcome_title = 2131363454;
    public static  int txt_btt = 2131363456;
    public static  int txt_countdown_timer = 2131363457;
    public static  int txt_live = 2131363458;
    public static  int txt_tv_title = 2131363459;
    public static  int txv_live_broadcast = 2131363460;
    public static  int update_time_view = 2131363466;
    public static  int v_16_9 = 2131363468;
    public static  int v_back = 2131363469;
    public static  int v_background = 2131363470;
    public static  int v_center_vertical_end = 2131363471;
    public static  int v_center_vertical_start = 2131363472;
    public static  int v_divider = 2131363473;
    public static  int v_feature_story = 2131363474;
    public static  int v_gradient = 2131363475;
    public static  int v_grey_background = 2131363476;
    public static  int v_holder = 2131363477;
    public static  int v_image_position = 2131363478;
    public static  int v_input_background = 2131363479;
    public static  int v_item_layout = 2131363480;
    public static  int v_live_start = 2131363481;
    public static  int v_purple_background = 2131363482;
    public static  int v_sort = 2131363483;
    public static  int vertical_end_guideline = 2131363485;
    public static  int vertical_start_guideline = 2131363487;
    public static  int videoDetailsFragment = 2131363488;
    public static  int video_container = 2131363491;
    public static  int video_details_loading_container = 2131363493;
    public static  int view = 2131363494;
    public static  int view2 = 2131363495;
    /**
     * view2_point1 to view2_point4 run consecutively from 2131363496 to 2131363499, and
     * view_point1 to view_point4 run from 2131363512 to 2131363515. Each pair of like-numbered
     * members is exactly 16 apart. That spacing comes from the literals alone and changes if
     * either run is edited.
     */
    public static  int view2_point1 = 2131363496;
    public static  int view2_point2 = 2131363497;
    public static  int view2_point3 = 2131363498;
    public static  int view2_point4 = 2131363499;
    public static  int view_author_list = 2131363500;
    public static  int view_button = 2131363501;
    public static  int view_category = 2131363502;
    public static  int view_full_view = 2131363503;
    public static  int view_grabber = 2131363504;
    /**
     * view_line1, view_line2 and view_line3 hold 2131363505 to 2131363507 in order, so view_line1
     * + k for k from 0 to 2 lands on the matching field. k = 3 gives 2131363508, which no field in
     * this block holds.
     */
    public static  int view_line1 = 2131363505;
    public static  int view_line2 = 2131363506;
    public static  int view_line3 = 2131363507;
    public static  int view_pager = 2131363509;
    public static  int view_pager_on_board = 2131363510;
    public static  int view_paging = 2131363511;
    public static  int view_point1 = 2131363512;
    public static  int view_point2 = 2131363513;
    public static  int view_point3 = 2131363514;
    public static  int view_point4 = 2131363515;
    public static  int view_publis_date = 2131363516;
    public static  int vodAllVideoFragment = 2131363525;
    public static  int vodListingFragment = 2131363526;
    public static  int vp_my_feed = 2131363528;
    public static  int vp_schedule_by_day = 2131363529;
    public static  int vp_short_forms = 2131363530;
    public static  int watchFragment = 2131363532;
    public static  int watchProgramLandingFragment = 2131363533;
    public static  int watch_error_container = 2131363534;
    public static  int watch_loading_container = 2131363535;
    public static  int watch_program_loading_container = 2131363536;
    /**
     * webView is 2131363537, webViewFragment 2131363538 and web_view 2131363539. The two
     * view-named spellings are two apart, with the fragment-named field between them, so none of
     * them stands in for another.
     */
    public static  int webView = 2131363537;
    public static  int webViewFragment = 2131363538;
    public static  int web_view = 2131363539;
    public static  int web_view_progress_bar = 2131363541;
    public static  int wv_content = 2131363557;
    public static  int wv_micro_site = 2131363558;
    /**
     * The fields are neither final nor volatile. A write made from one thread after class
     * initialization is guaranteed to be seen by another thread only through a happens-before link
     * such as shared synchronization, whereas the values set during class initialization are
     * visible to every thread that uses the class.
     */
    public static  int youtube_player_view_fullscreen = 2131363561;
}
