/*
 * Holds a flat table of named integer values as public static int fields on an abstract class,
 * read by name from elsewhere without creating an instance. Nothing here computes or links the
 * values; each field is a literal assigned when the class initializes. None of the fields is
 * final, so none is a compile-time constant: callers read them at run time, any code can assign a
 * new value that later readers then see, and they cannot be used as switch case labels. Values
 * mostly rise in declaration order, with the exceptions noted on the fields.
 */
package app.res;

/**
 * Declared abstract with no constructor written, so it cannot be created with new; the implicit
 * constructor serves only subclasses, and the fields are reached through the class name.
 */
public abstract class StringIds {

    /**
     * At 2131951645 this first field sits 29 above firstId (2131951616), which is declared at the
     * bottom, so the lowest value in the table is not the first one listed.
     */
    public static int about = 2131951645;
    public static int account = 2131951648;
    public static int account_created_thank_you = 2131951649;
    public static int account_will_not_create = 2131951650;
    public static int action_refresh = 2131951651;
    public static int advertise_with_us = 2131951653;
    public static int age_signal_message = 2131951654;
    public static int age_signal_title = 2131951655;
    public static int agree_term_condition = 2131951656;
    /**
     * Jumps from 2131951656 on the field above to 2131951705, a gap of 49, so no field in this
     * class uses the 48 values in between.
     */
    public static int alerts = 2131951705;
    public static int all_podcasts = 2131951706;
    public static int all_programmes = 2131951707;
    public static int all_programs_showing_of_format = 2131951708;
    public static int all_programs_showing_zero = 2131951709;
    public static int also_worth_reading = 2131951710;
    public static int always = 2131951711;
    /**
     * 2131951715 follows 2131951711 with a gap of 4, so adjacent fields in the listing are not
     * necessarily adjacent in value.
     */
    public static int app_name = 2131951715;

    public static int app_tag_line = 2131951716;

    public static int app_version = 2131951717;

    /**
     * 2131951719 skips 2131951718 after app_version at 2131951717; the blank lines around this
     * group do not change the values, which keep rising.
     */
    public static int apple_client_id = 2131951719;

    public static int apple_redirect_uri = 2131951720;

    public static int apply = 2131951721;
    public static int are_you_sure_you_want_to_cancel = 2131951722;
    public static int article_detail_toast_message = 2131951723;
    /**
     * 2131951727 comes 4 after the 2131951723 above; the name is used as it stands, and because
     * Java resolves these fields by name at compile time, renaming it means updating every
     * reference.
     */
    public static int astrick = 2131951727;
    public static int back = 2131951728;
    public static int back_to_home = 2131951730;
    public static int back_to_top = 2131951731;
    public static int base_url = 2131951732;
    public static int blank_space = 2131951733;
    public static int bookmark = 2131951734;
    public static int bookmark_added_message = 2131951735;
    public static int bookmark_already_message = 2131951736;
    public static int bookmark_removed_message = 2131951737;
    public static int bookmark_tips = 2131951738;
    public static int bookmarked = 2131951739;
    public static int bookmarks = 2131951740;
    /**
     * 2131951746 is 6 above bookmarks at 2131951740, followed directly by 2131951747.
     */
    public static int brand_spotlight = 2131951746;
    public static int breaking_news_indicator = 2131951747;
    /**
     * The value leaps 17 here, from 2131951747 to 2131951764, and within the next five fields
     * 2131951766, 2131951769 and 2131951770 are skipped, so this group is not contiguous.
     */
    public static int brightcove_controls_fast_backward = 2131951764;
    public static int brightcove_controls_fast_forward = 2131951765;
    public static int brightcove_controls_pause = 2131951767;
    public static int brightcove_controls_play = 2131951768;
    public static int brightcove_controls_rewind = 2131951771;
    public static int btn_enable_notification = 2131951778;
    public static int cancel = 2131951786;
    /**
     * 2131951802 lands 16 above cancel at 2131951786, another place where the numbering is sparse.
     */
    public static int categories = 2131951802;
    public static int category = 2131951803;
    public static int channel_id = 2131951804;
    public static int check_your_email_address = 2131951808;
    public static int clear_with_underline = 2131951810;
    public static int click_to_expand = 2131951811;
    public static int clip_data_label = 2131951812;
    public static int closed_captions = 2131951815;
    public static int collapse = 2131951816;
    public static int colon_separator = 2131951817;

    /**
     * Starts a run of four consecutive values, 2131951830 to 2131951833, which is 13 above
     * colon_separator at 2131951817.
     */
    public static int com_appboy_api_key = 2131951830;

    public static int com_appboy_custom_endpoint = 2131951831;

    public static int com_appboy_firebase_cloud_messaging_sender_id = 2131951832;

    public static int com_appboy_push_deep_link_back_stack_activity_class_name = 2131951833;

    /**
     * 2131951828 is lower than the four values just above it and, with the next field at
     * 2131951829, fills two of the values between 2131951817 and 2131951830; sorted by value these
     * two would come before the 2131951830 run, so declaration order is not value order here.
     */
    public static int com_google_firebase_crashlytics_mapping_file_id = 2131951828;

    public static int com_google_firebase_crashlytics_version_control_info = 2131951829;

    /**
     * Resumes rising order at 2131951887, 58 above the field just before it and 54 above
     * 2131951833, the highest value declared before it.
     */
    public static int confirm_password = 2131951887;
    public static int connection_error = 2131951888;
    public static int connection_error_message = 2131951889;
    public static int contact = 2131951890;
    public static int content_type = 2131951891;
    public static int continue_without_sign_in = 2131951892;
    public static int copied = 2131951893;
    public static int copy = 2131951894;
    public static int copy_malay = 2131951895;
    /**
     * 2131951897 skips 2131951896 after copy_malay at 2131951895.
     */
    public static int count_stories = 2131951897;
    public static int create_account = 2131951898;
    public static int create_now = 2131951899;
    public static int dark = 2131951900;

    /**
     * This field and the two spaced-out fields after it take 2131951901, 2131951904 and
     * 2131951907, each 3 apart, before delete_all continues at 2131951908.
     */
    public static int deep_link_host = 2131951901;

    public static int default_indicator = 2131951904;

    public static int default_web_client_id = 2131951907;

    public static int delete_all = 2131951908;
    public static int delete_count = 2131951909;
    public static int delete_title = 2131951910;
    /**
     * 2131951926 is 16 above delete_title at 2131951910.
     */
    public static int deselect_all = 2131951926;
    public static int display = 2131951928;
    public static int dob_dd = 2131951929;
    public static int dob_mm = 2131951930;
    public static int dob_yy = 2131951931;
    public static int dot = 2131951932;
    public static int edit = 2131951934;
    public static int edition = 2131951935;
    public static int edition_asia = 2131951936;
    public static int edition_singapore = 2131951937;
    public static int email_already_exist = 2131951938;
    public static int email_does_not_exist = 2131951939;
    public static int email_successfully_sent = 2131951940;
    public static int enable_notification = 2131951941;
    public static int episode_about_show = 2131951942;
    public static int error_char = 2131951944;
    public static int error_dob_invalid = 2131951945;
    public static int error_field_required = 2131951946;
    public static int error_invalid_email = 2131951948;
    public static int error_invalid_password = 2131951949;
    /**
     * 2131951968 is 19 above error_invalid_password at 2131951949, and the next two fields
     * continue at 2131951969 and 2131951970.
     */
    public static int error_password_is_not_match = 2131951968;
    public static int error_password_only_digits = 2131951969;
    public static int error_required = 2131951970;
    public static int example_24_08_1999 = 2131951971;
    public static int exclusive_indicator = 2131951972;
    /**
     * At 2131952028 this is 56 above the 2131951972 just before it, one of the larger gaps in the
     * table.
     */
    public static int expand = 2131952028;
    public static int expand_to_read_the_full_story = 2131952030;
    public static int expand_to_view = 2131952031;
    public static int explore_app = 2131952032;
    public static int explore_more = 2131952033;

    /**
     * 2131952037 is 4 above 2131952033; with the field after it at 2131952038 the pair is
     * consecutive.
     */
    public static int facebook_app_id = 2131952037;

    public static int facebook_client_token = 2131952038;

    public static int fake_time = 2131952039;
    /**
     * 2131952044 follows 2131952039 with a gap of 5.
     */
    public static int fast = 2131952044;

    public static int fb_login_protocol_scheme = 2131952045;

    public static int female = 2131952047;
    public static int fetching_more_news = 2131952048;
    public static int fetching_more_videos = 2131952049;
    public static int filter = 2131952050;
    public static int filter_no_results_message = 2131952051;
    public static int find_out_more = 2131952052;

    /**
     * 2131952060 sits 8 above 2131952052 and directly below first_name at 2131952061.
     */
    public static int firebase_database_url = 2131952060;

    public static int first_name = 2131952061;
    public static int follow = 2131952062;
    public static int followed_topic_added_message = 2131952063;
    public static int followed_topic_removed_message = 2131952064;
    public static int followed_video_added_message = 2131952065;
    public static int followed_video_removed_message = 2131952066;
    public static int following = 2131952067;
    public static int force_update_button = 2131952068;
    public static int forgot_password = 2131952069;
    public static int forgot_your_password = 2131952070;
    public static int forgot_your_password_underline = 2131952071;
    public static int forgotten_your_password = 2131952072;
    public static int forward_slash = 2131952073;
    public static int friday = 2131952074;
    public static int full_schedule = 2131952075;
    public static int full_story = 2131952076;
    public static int fullscreen = 2131952077;
    public static int gallery = 2131952078;

    /**
     * 2131952079 continues straight on from gallery at 2131952078, so the blank lines around it
     * mark no break in the numbering.
     */
    public static int gcm_defaultSenderId = 2131952079;

    public static int gender = 2131952080;
    public static int general = 2131952081;
    public static int general_error_message = 2131952082;
    public static int get_latest_news = 2131952086;
    public static int go_to_home = 2131952087;

    /**
     * Begins six fields with consecutive values, 2131952088 through 2131952093, and got_it at
     * 2131952094 continues the run.
     */
    public static int google_ad_id = 2131952088;

    public static int google_api_key = 2131952089;

    public static int google_app_id = 2131952090;

    public static int google_crash_reporting_api_key = 2131952091;

    public static int google_server_client_id = 2131952092;

    public static int google_storage_bucket = 2131952093;

    public static int got_it = 2131952094;
    public static int help_and_feedback = 2131952096;
    public static int hint_email = 2131952098;
    public static int home = 2131952099;
    public static int http_exception_message = 2131952100;
    /**
     * 2131952103 is 3 above 2131952100.
     */
    public static int iklan_indicator = 2131952103;
    /**
     * This field and the thirteen fields after it hold fourteen consecutive values, 2131952107
     * through 2131952120, leaving no spare value inside that block.
     */
    public static int inbox = 2131952107;
    public static int inbox_all_delete_confirm_message = 2131952108;
    public static int inbox_delete = 2131952109;
    public static int inbox_no = 2131952110;
    public static int inbox_no_data_body = 2131952111;
    public static int inbox_no_data_title = 2131952112;
    public static int inbox_notification_count = 2131952113;
    public static int inbox_notification_message = 2131952114;
    public static int inbox_select_delete_confirm_message = 2131952115;
    public static int inbox_swipe_delete_confirm_message = 2131952116;
    public static int inbox_tooltip_body = 2131952117;
    public static int inbox_tooltip_body_single_line = 2131952118;
    public static int inbox_tooltip_title = 2131952119;
    public static int inbox_yes = 2131952120;
    public static int internet_connection_error = 2131952122;
    public static int invalid_email_or_password = 2131952123;
    public static int invalid_message_url = 2131952124;
    /**
     * 2131952126 skips 2131952125 after 2131952124.
     */
    public static int jelajah = 2131952126;
    public static int label_text_scale_option = 2131952127;
    public static int last_name = 2131952128;
    public static int latest = 2131952129;
    public static int latest_episode = 2131952130;
    public static int lebih_banyak_berita = 2131952131;
    public static int light = 2131952132;
    public static int listen = 2131952133;
    public static int listen_apple_podcast = 2131952134;
    public static int listen_now = 2131952135;
    public static int live = 2131952136;
    public static int live_indicator = 2131952137;
    public static int load_more = 2131952138;
    public static int load_more_episodes = 2131952139;
    public static int loading = 2131952140;
    public static int loading_more_news = 2131952141;
    public static int loading_video = 2131952142;
    public static int log_in = 2131952143;
    public static int log_out = 2131952144;
    public static int login = 2131952145;
    /**
     * 2131952163 is 18 above login at 2131952145.
     */
    public static int male = 2131952163;
    public static int manage_interests = 2131952164;
    public static int manage_me_connect_account = 2131952165;
    public static int manage_me_connect_info = 2131952166;
    public static int manage_your_interests = 2131952169;
    /**
     * 2131952192 is 23 above 2131952169.
     */
    public static int me_connect_update_personal_detail = 2131952192;
    public static int me_rewards = 2131952193;
    public static int me_rewards_cash_back = 2131952194;
    public static int me_rewards_coupons = 2131952195;
    public static int me_rewards_surveys = 2131952196;
    /**
     * This name breaks the alphabetical run of the names around it, yet its value 2131952203 still
     * falls between 2131952196 and 2131952204, so the values follow listing position here rather
     * than the names.
     */
    public static int valnedor_digital_network = 2131952203;
    public static int menu = 2131952204;
    public static int message_registered_email_address = 2131952205;
    public static int monday = 2131952207;
    public static int more_live_updates = 2131952208;
    public static int most_recent = 2131952209;
    /**
     * 2131952248 is 39 above 2131952209, and the next field at 2131952315 adds another 67.
     */
    public static int msg_advertisement = 2131952248;
    public static int my_feed = 2131952315;
    public static int my_feed_following_desc = 2131952316;
    public static int my_feed_following_empty_message = 2131952317;
    /**
     * 2131952326 is 9 above 2131952317.
     */
    public static int negative_confirm = 2131952326;
    public static int network_error = 2131952327;
    public static int never = 2131952328;
    public static int new_letter_text_sub = 2131952329;
    public static int news_letter_text_info = 2131952330;
    public static int next = 2131952331;
    public static int no = 2131952332;
    public static int no_bookmarks_message = 2131952333;
    public static int no_bookmarks_title = 2131952334;
    public static int no_content_message = 2131952335;
    public static int no_continue = 2131952336;
    public static int no_email_message = 2131952337;
    public static int no_internet = 2131952338;
    public static int not_sure_how_to_bookmark = 2131952342;
    public static int not_sure_what_to_read = 2131952343;
    public static int noti_permission_message = 2131952344;
    public static int notification_alert_message = 2131952345;
    public static int notification_channel = 2131952346;
    public static int notification_disabled_message = 2131952347;
    public static int notification_disabled_title = 2131952348;
    public static int notification_enabled = 2131952349;
    public static int notification_permission = 2131952350;
    public static int notification_setting = 2131952351;
    public static int notification_settings = 2131952352;
    public static int notifications = 2131952353;
    public static int notifications_alert = 2131952354;
    public static int notifications_deleted = 2131952355;
    /**
     * 2131952359 is 4 above 2131952355, and ok on the next line adds 10 more to reach 2131952369.
     */
    public static int now_playing = 2131952359;
    public static int ok = 2131952369;
    public static int oldest_to_newest = 2131952370;
    public static int on_air = 2131952372;
    public static int on_board_skip_button = 2131952373;
    public static int on_boarding_first_main_info = 2131952374;
    public static int on_boarding_first_sub_info = 2131952375;
    public static int on_boarding_second_main_info = 2131952376;
    public static int on_boarding_second_sub_info = 2131952377;
    public static int on_boarding_third_main_info = 2131952378;
    public static int on_boarding_third_sub_info = 2131952379;
    public static int or = 2131952380;
    public static int page_not_found = 2131952381;
    public static int page_not_found_message = 2131952382;
    public static int password = 2131952383;
    public static int password_advisory = 2131952384;
    /**
     * 2131952390 is 6 above 2131952384; this field and pause_two below hold consecutive values, as
     * do play and play_two at 2131952394 and 2131952395.
     */
    public static int pause = 2131952390;
    public static int pause_two = 2131952391;
    public static int perkembangan_terkini_indicator = 2131952392;
    public static int personalize_interests_title = 2131952393;
    public static int play = 2131952394;
    public static int play_two = 2131952395;
    public static int please_try_again_later = 2131952396;
    public static int positive_confirm = 2131952397;
    public static int prefer_not_to_say = 2131952398;
    public static int presenters = 2131952400;
    public static int privacy_policy = 2131952401;

    /**
     * 2131952402 continues directly from 2131952401, with promoted_stories at 2131952403 after it.
     */
    public static int project_id = 2131952402;

    public static int promoted_stories = 2131952403;
    public static int prompt_dob = 2131952404;
    public static int prompt_email = 2131952405;
    public static int prompt_password = 2131952406;
    public static int published = 2131952407;
    public static int published_of_format = 2131952408;
    /**
     * 2131952411 is 3 above published_of_format at 2131952408.
     */
    public static int read_a_summary_of_this_article_on_fast = 2131952411;
    public static int read_more = 2131952412;
    public static int read_more_placeholder = 2131952413;
    public static int read_time = 2131952414;

    /**
     * This field and the one two lines below take 2131952415 and 2131952416; their names differ
     * only by a final letter, so a caller has to pick the intended one by its exact name.
     */
    public static int reading_time_minute = 2131952415;

    public static int reading_time_minutes = 2131952416;

    public static int receive_new_update = 2131952417;

    public static int receive_promotions = 2131952418;

    public static int refresh = 2131952419;

    public static int refresh_token_failed = 2131952420;

    public static int register_login = 2131952421;

    public static int related_topics = 2131952422;
    public static int reset_link_sent_to = 2131952423;
    public static int reset_password = 2131952424;
    /**
     * 2131952425 directly follows 2131952424; the name is referenced exactly as written.
     */
    public static int ria_897 = 2131952425;
    public static int root_detected_message = 2131952426;
    public static int root_detected_title = 2131952427;
    /**
     * 2131952435 is 8 above 2131952427.
     */
    public static int sample_text = 2131952435;
    public static int sample_text_content = 2131952436;
    public static int saturday = 2131952437;
    public static int save = 2131952438;
    public static int schedule_program_full_text = 2131952439;
    public static int schedule_program_title = 2131952440;
    public static int schedule_watch = 2131952441;
    public static int search_berita = 2131952442;
    /**
     * 2131952444 skips 2131952443 after 2131952442.
     */
    public static int search_no_results_message = 2131952444;
    public static int search_podcasts_and_episodes = 2131952445;
    public static int search_programme_no_results_message = 2131952446;
    public static int search_programs = 2131952447;

    /**
     * 2131952451 is 4 above 2131952447; from here the spaced-out fields mostly step by one, with
     * 2131952457 skipped between select_default_text_size and service_unavailable.
     */
    public static int see_fewer = 2131952451;

    public static int see_fewer_message = 2131952452;

    public static int see_more = 2131952453;

    public static int see_more_message = 2131952454;

    public static int select_all = 2131952455;

    public static int select_default_text_size = 2131952456;

    public static int service_unavailable = 2131952458;

    public static int settings = 2131952459;

    public static int settings_notification_desc = 2131952460;

    public static int share = 2131952461;

    /**
     * Starts twenty-one fields holding consecutive values, 2131952462 through 2131952482, each
     * separated by a blank line that has no effect on the numbering.
     */
    public static int short_article_back_button_message = 2131952462;

    public static int short_article_expand_message = 2131952463;

    public static int short_article_full_story_button_message = 2131952464;

    public static int short_article_menu_message = 2131952465;

    public static int short_article_toast_message = 2131952466;

    public static int short_connection_error_message = 2131952467;

    public static int short_connection_error_title = 2131952468;

    public static int short_content_error_message = 2131952469;

    public static int short_content_error_title = 2131952470;

    public static int short_default_ads_indicator = 2131952471;

    public static int short_disable_error_message = 2131952472;

    public static int short_disable_error_title = 2131952473;

    public static int short_empty_error_message = 2131952474;

    public static int short_empty_error_title = 2131952475;

    public static int short_enter_fast_button_article_message = 2131952476;

    public static int short_enter_fast_button_message = 2131952477;

    public static int short_no_network_error_message = 2131952478;

    public static int short_no_network_error_title = 2131952479;

    public static int short_time_out_error_message = 2131952480;

    public static int short_time_out_error_title = 2131952481;

    public static int short_welcome_message = 2131952482;

    public static int show_less = 2131952483;

    public static int show_more = 2131952484;
    /**
     * 2131952485 continues from show_more at 2131952484.
     */
    public static int siaran_lang = 2131952485;
    public static int siaran_langsung_terkini_indicator = 2131952486;
    /**
     * 2131952489 is 3 above 2131952486.
     */
    public static int sign_in_now = 2131952489;
    public static int sign_up = 2131952490;
    public static int signin = 2131952491;
    public static int skip_for_now = 2131952492;
    public static int slash_backword = 2131952493;
    public static int snack_connection_error_message = 2131952494;
    public static int sorry_error = 2131952495;
    public static int sort = 2131952496;
    public static int sort_and_filter = 2131952497;
    public static int speaker = 2131952498;

    /**
     * 2131952499 sits between 2131952498 and 2131952500; like the other fields here it is a plain
     * int.
     */
    public static int splash_image_ratio = 2131952499;

    /**
     * Begins sixteen fields with consecutive values, 2131952500 through 2131952515.
     */
    public static int sso_create_me_connect = 2131952500;
    public static int sso_create_me_connect_in_berita = 2131952501;
    public static int sso_default_signin_meconnect_msg = 2131952502;
    public static int sso_experience_server_error = 2131952503;
    public static int sso_forgot_password = 2131952504;
    public static int sso_forgot_password_unknown_error = 2131952505;
    public static int sso_header_you_are = 2131952506;
    public static int sso_log_in_sign_in_berita = 2131952507;
    public static int sso_login_advise = 2131952508;
    public static int sso_login_error_try_again_reset = 2131952509;
    public static int sso_login_with_apple = 2131952510;
    public static int sso_login_with_facebook = 2131952511;
    public static int sso_login_with_google = 2131952512;
    public static int sso_login_with_meconnect = 2131952513;
    public static int sso_please_try_again_later = 2131952514;
    public static int sso_signin_unsuccessful = 2131952515;
    /**
     * 2131952517 skips 2131952516; step_2 and step_3 follow at 2131952518 and 2131952519.
     */
    public static int step_1 = 2131952517;
    public static int step_2 = 2131952518;
    public static int step_3 = 2131952519;
    public static int submit = 2131952520;
    public static int subscribe = 2131952521;
    public static int subscribe_newsletter_duplicate = 2131952522;
    public static int subscribe_newsletter_duplicate_article = 2131952523;
    public static int subscribe_newsletter_error = 2131952524;
    public static int subscribe_newsletter_success = 2131952525;
    public static int subscription_podcast_header = 2131952526;
    public static int subscription_spotlight_text = 2131952527;
    public static int subscription_successful = 2131952528;
    public static int subscription_video_header = 2131952529;
    public static int suggested_for_you = 2131952530;
    public static int sumber_label = 2131952531;
    public static int sunday = 2131952533;
    public static int support = 2131952534;
    public static int sure_logout = 2131952535;
    public static int surprise_me = 2131952536;
    public static int swipe_for_more_article = 2131952537;
    public static int swipe_up_to_begin = 2131952538;
    /**
     * Values advance by 2 several times from here: 2131952538 to 2131952540, then 2131952542, then
     * 2131952544, and again later from 2131952546 to 2131952548.
     */
    public static int system_default = 2131952540;
    public static int tajaan_indicator = 2131952542;
    public static int terms_conditions = 2131952544;
    public static int terms_of_service = 2131952545;
    public static int terms_of_use = 2131952546;
    public static int text_size = 2131952548;
    public static int theme = 2131952549;
    public static int three_dots = 2131952550;
    public static int thursday = 2131952551;
    public static int time_placeholder = 2131952552;
    public static int time_separator = 2131952553;
    public static int timeout_message = 2131952554;
    public static int tip_off = 2131952555;
    public static int title_out_brain = 2131952556;
    public static int title_registered_email_address = 2131952557;
    /**
     * 2131952560 is 3 above 2131952557.
     */
    public static int topic_landing_showing_of_format = 2131952560;
    public static int topic_landing_showing_zero = 2131952561;
    public static int trending_topics = 2131952562;
    public static int try_again = 2131952563;
    public static int tuesday = 2131952564;
    /**
     * 2131952566 is 2 above 2131952564.
     */
    public static int txt_authentication = 2131952566;
    public static int txt_confirm = 2131952567;
    public static int txt_jam = 2131952568;
    public static int txt_minit = 2131952569;
    public static int txt_password = 2131952570;
    public static int txt_saat = 2131952571;
    public static int txt_sign_in_label = 2131952572;
    public static int txt_username = 2131952573;
    /**
     * 2131952666 is 93 above txt_username at 2131952573, the widest rise between neighbouring
     * fields in the listing.
     */
    public static int upcoming_radio_programme_time = 2131952666;
    /**
     * 2131952668 skips 2131952667.
     */
    public static int update_download_success_button = 2131952668;
    public static int update_download_success_message = 2131952669;
    public static int updated = 2131952670;
    /**
     * These url fields hold six consecutive values, 2131952671 through 2131952676, and the blank
     * lines between them leave the numbering unbroken.
     */
    public static int url_advertise_with_us = 2131952671;
    public static int url_help_and_feedback = 2131952672;
    public static int url_valnedor_digital_network = 2131952673;

    public static int url_privacy_policy = 2131952674;

    public static int url_tell_today = 2131952675;

    public static int url_terms_of_service = 2131952676;

    public static int user_already_subscribed = 2131952677;
    public static int username = 2131952678;
    /**
     * 2131952681 is 3 above username at 2131952678.
     */
    public static int via = 2131952681;
    public static int video_autoplay = 2131952682;
    public static int view_full_schedule = 2131952684;
    public static int view_live_blog = 2131952685;
    public static int vod_all_video_title = 2131952686;
    public static int vod_listing_title = 2131952687;
    public static int vod_search_hint = 2131952688;
    /**
     * 2131952689 directly follows 2131952688; its name is used as written.
     */
    public static int warna_942 = 2131952689;
    public static int watch = 2131952690;
    /**
     * 2131952693 is 3 above watch at 2131952690.
     */
    public static int wednesday = 2131952693;
    public static int welcome_to_fast = 2131952694;
    public static int wifi_only = 2131952695;
    public static int yes = 2131952696;
    public static int yes_cancel = 2131952697;
    public static int you_are_following = 2131952698;
    public static int you_are_welcomed = 2131952699;
    /**
     * At 2131952700 this is the highest value in the table, 1084 above firstId at 2131951616.
     */
    public static int you_searched_for = 2131952700;

    /**
     * Declared near the end but holding the lowest value, 2131951616, which is 29 below about at
     * 2131951645, so the table is not ordered by value from top to bottom.
     */
    public static int firstId = 2131951616;

    /**
     * 2131951617 is one above firstId, making the two bottom fields the only values below
     * 2131951645.
     */
    public static int secondId = 2131951617;

}
