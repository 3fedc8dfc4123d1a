/*
 * Maps each drawable name to an int held in a public static field, which other code reads through
 * the class name, as in DrawableRes.ic_close. The only state is these fields, which get their
 * listed values when the class is initialised; there are no methods and no call order to keep.
 * Fields are listed in order of the character codes of their names, and the values rise strictly
 * in that same order. So every value is distinct, and the list is sorted whether read by name or
 * by number.
 */
package app.res;

/**
 * Declared abstract so that new DrawableRes() does not compile. It has no abstract methods and no
 * instance members, so the modifier only blocks direct instantiation; a subclass could still be
 * declared.
 */
public abstract class DrawableRes {
   /**
    * None of these fields is final, so any code can reassign one, and every later reader sees the
    * new value. For the same reason they are not compile-time constants: they cannot be used as
    * case labels in a switch, and a compiled caller reads the field at run time instead of copying
    * the number into its own code.
    */
   public static int active_button_selector = 2131230840;
   /**
    * Neighbouring names often get neighbouring values: berita_placeholder is 2131230855 and
    * berita_sso_logo is 2131230856, one apart. active_button_selector above is 15 lower. A new
    * field needs a value not used by any other, because a duplicated value would make two names
    * indistinguishable wherever values are compared.
    */
   public static int berita_placeholder = 2131230855;
   public static int berita_sso_logo = 2131230856;
   /**
    * The bg_ fields run from here to bg_white_with_corner and fill the range 2131230857 to
    * 2131230937 with no gap. That is 2131230937 minus 2131230857, plus one, giving 81 values, one
    * per bg_ field.
    */
   public static int bg_article_options_popup = 2131230857;
   public static int bg_article_options_popup_bottom = 2131230858;
   public static int bg_as_card_view_corner_shape = 2131230859;
   public static int bg_black_30_round_rect = 2131230860;
   public static int bg_black_4_round_top_left_right_x6 = 2131230861;
   /**
    * This name comes after bg_black_30_round_rect because names are ordered character by
    * character: '3' sorts before '4', even though 4 is the smaller number. Digits inside names
    * never give numeric order here.
    */
   public static int bg_black_gradient = 2131230862;
   public static int bg_black_round_filled = 2131230863;
   public static int bg_black_two_with_corner = 2131230864;
   public static int bg_bottom_round = 2131230865;
   public static int bg_bottom_round_dark = 2131230866;
   public static int bg_brownish_grey_with_corner = 2131230867;
   public static int bg_button_outline_black = 2131230868;
   public static int bg_card_font_resizer = 2131230869;
   public static int bg_card_top_scroll = 2131230870;
   public static int bg_circle_black_transparent = 2131230871;
   public static int bg_context_snippet = 2131230872;
   public static int bg_context_snippet_gradient = 2131230873;
   public static int bg_corner = 2131230874;
   public static int bg_count_down = 2131230875;
   public static int bg_dark_gray_skeleton_loading_rounded = 2131230876;
   public static int bg_deep_red_corner_ripple = 2131230877;
   public static int bg_deep_red_with_corner = 2131230878;
   public static int bg_dialog_popup = 2131230879;
   public static int bg_dialog_popup_inset = 2131230880;
   public static int bg_embossed_button = 2131230881;
   public static int bg_embossed_red_button_ripple = 2131230882;
   public static int bg_embossed_red_stroke_button_ripple = 2131230883;
   public static int bg_expand = 2131230884;
   public static int bg_expand_collapse_border_line = 2131230885;
   public static int bg_featured_top_story = 2131230886;
   public static int bg_flag_indicator_dark_blue = 2131230887;
   public static int bg_flag_indicator_light_black = 2131230888;
   public static int bg_flag_indicator_light_white = 2131230889;
   public static int bg_flag_indicator_red = 2131230890;
   public static int bg_flag_indicator_yellow = 2131230891;
   public static int bg_gray_skeleton_loading_rounded = 2131230892;
   public static int bg_grey_light_stroke_corner_ripple = 2131230893;
   public static int bg_grey_underline_edit_text = 2131230894;
   public static int bg_inbox_delete_success = 2131230895;
   public static int bg_inbox_item = 2131230896;
   public static int bg_inbox_tooltip_body = 2131230897;
   public static int bg_input_field = 2131230898;
   public static int bg_input_field_black = 2131230899;
   public static int bg_live_radio_gradient = 2131230900;
   public static int bg_meconnect_dash_outline = 2131230901;
   public static int bg_menu_item_expend = 2131230902;
   public static int bg_mini_player_black = 2131230903;
   public static int bg_red = 2131230904;
   public static int bg_red_stroke_corner_ripple = 2131230905;
   public static int bg_round_fast_button_primary_color = 2131230906;
   public static int bg_round_fast_button_shadow = 2131230907;
   public static int bg_round_rect_white_with_corner = 2131230908;
   public static int bg_round_white_15_radius = 2131230909;
   public static int bg_seek_bar_track = 2131230910;
   public static int bg_selectable_inbox_item = 2131230911;
   public static int bg_selected_inbox_item = 2131230912;
   public static int bg_sf_category_gradient = 2131230913;
   public static int bg_sf_expand_collapse_gradient = 2131230914;
   public static int bg_shadow = 2131230915;
   public static int bg_short_form_action_buttons = 2131230916;
   public static int bg_sort_popup = 2131230917;
   public static int bg_sso_edit_text = 2131230918;
   public static int bg_tab = 2131230919;
   public static int bg_text_scale_outlined = 2131230920;
   public static int bg_text_scale_popup = 2131230921;
   public static int bg_tl_white_round_border_black = 2131230922;
   public static int bg_tl_white_round_border_grey = 2131230923;
   public static int bg_tl_white_round_border_red = 2131230924;
   public static int bg_tooltip_border_corner = 2131230925;
   /**
    * The name is used exactly as spelled. It sorts before bg_topic_selection_selected because
    * "selc" compares below "sele" at the fourth letter, so its value, 2131230926, is one lower.
    */
   public static int bg_topic_selction = 2131230926;
   public static int bg_topic_selection_selected = 2131230927;
   public static int bg_topic_selection_unselected = 2131230928;
   public static int bg_transparent = 2131230929;
   public static int bg_transparent_black = 2131230930;
   public static int bg_twitter_circle = 2131230931;
   public static int bg_white_gradient = 2131230932;
   public static int bg_white_ripple = 2131230933;
   public static int bg_white_round_border_black = 2131230934;
   public static int bg_white_round_border_red = 2131230935;
   public static int bg_white_round_filled = 2131230936;
   public static int bg_white_with_corner = 2131230937;
   /**
    * After the bg_ block the values jump: bg_white_with_corner is 2131230937 and
    * btn_page_index_selector is 2131230942, a step of five. The values are ordered but not
    * consecutive across the whole table.
    */
   public static int btn_page_index_selector = 2131230942;
   public static int btt_background_selector = 2131230947;
   public static int checkbox_checked = 2131230949;
   public static int checkbox_selector = 2131230950;
   public static int checkbox_unchecked = 2131230951;
   public static int com_appboy_push_large_notification_icon = 2131230952;
   public static int com_appboy_push_small_notification_icon = 2131230953;
   /**
    * The step from the previous field is 62 (2131230953 to 2131231015). Steps vary this much, so
    * no field can be derived from a neighbour by adding a fixed offset; each must be read by name.
    */
   public static int controller_background = 2131231015;
   public static int custom_ripple = 2131231016;
   public static int customize_scrubber = 2131231017;
   public static int dashed_underline = 2131231020;
   public static int divider = 2131231032;
   public static int divider_text_scale = 2131231033;
   public static int dotted_divider = 2131231034;
   public static int error_internet = 2131231037;
   public static int error_no_content = 2131231039;
   public static int error_timeout = 2131231040;
   public static int fast_button_ripple = 2131231136;
   public static int gradient_bg_live_text = 2131231141;
   public static int hardcode_spotlight = 2131231142;
   /**
    * The ic_ fields run from here to ic_watch_selector, with values climbing from 2131231143 to
    * 2131231570. The block has several jumps, such as 2131231242 to 2131231275 between
    * ic_grey_square and ic_home_active, so it is sorted but not contiguous.
    */
   public static int ic_account = 2131231143;
   public static int ic_add_white = 2131231145;
   public static int ic_apple_podcast = 2131231146;
   public static int ic_apple_signin = 2131231147;
   public static int ic_arrow_back_white = 2131231149;
   public static int ic_arrow_down = 2131231150;
   public static int ic_arrow_down_black = 2131231152;
   public static int ic_arrow_down_up_selector = 2131231153;
   public static int ic_arrow_forward = 2131231154;
   public static int ic_arrow_gray_down = 2131231155;
   public static int ic_arrow_gray_up = 2131231156;
   public static int ic_arrow_left_black = 2131231157;
   public static int ic_arrow_left_grey = 2131231158;
   public static int ic_arrow_left_selector = 2131231159;
   public static int ic_arrow_left_white = 2131231160;
   public static int ic_arrow_right = 2131231161;
   public static int ic_arrow_right_black = 2131231162;
   public static int ic_arrow_right_grey = 2131231163;
   public static int ic_arrow_right_red_small = 2131231164;
   public static int ic_arrow_right_selector = 2131231165;
   public static int ic_arrow_right_simple = 2131231166;
   public static int ic_arrow_right_simple_red = 2131231167;
   public static int ic_arrow_right_white = 2131231168;
   public static int ic_arrow_sort_popup_selector = 2131231169;
   public static int ic_arrow_up = 2131231170;
   public static int ic_arrow_up_black = 2131231171;
   public static int ic_arrow_up_down_selector = 2131231172;
   public static int ic_back = 2131231175;
   public static int ic_berita_fast_back_button = 2131231176;
   public static int ic_berita_fast_button = 2131231177;
   public static int ic_berita_logo = 2131231178;
   public static int ic_berita_notification = 2131231179;
   public static int ic_berita_placeholder = 2131231180;
   public static int ic_berita_splashscreen_logo = 2131231181;
   public static int ic_bg_placeholder_dark = 2131231182;
   public static int ic_bg_placeholder_light = 2131231183;
   public static int ic_bookmark = 2131231184;
   public static int ic_bookmark_circle_white = 2131231185;
   public static int ic_bookmark_disabled = 2131231186;
   /**
    * Names come in families such as ic_bookmark, ic_bookmark_disabled and ic_bookmark_selector,
    * with values 2131231184, 2131231186 and 2131231187. The table links members of a family only
    * by name, so code that picks one member has to name it explicitly.
    */
   public static int ic_bookmark_selector = 2131231187;
   public static int ic_caption = 2131231194;
   public static int ic_caption_disabled = 2131231195;
   public static int ic_circle_red_fill = 2131231197;
   public static int ic_clear_vod = 2131231199;
   public static int ic_close = 2131231201;
   public static int ic_close_1 = 2131231202;
   public static int ic_close_black = 2131231203;
   public static int ic_close_filled_gray = 2131231204;
   public static int ic_close_mini_player = 2131231205;
   public static int ic_close_rnd_bg = 2131231206;
   public static int ic_close_white = 2131231207;
   public static int ic_close_white_24 = 2131231208;
   public static int ic_collapse_video = 2131231209;
   public static int ic_countdown_clock = 2131231210;
   public static int ic_delete = 2131231211;
   public static int ic_dengar_active = 2131231212;
   public static int ic_dengar_inactive = 2131231213;
   public static int ic_dengar_selector = 2131231214;
   public static int ic_done = 2131231217;
   public static int ic_error_circle = 2131231218;
   public static int ic_expand = 2131231219;
   public static int ic_expand_white = 2131231222;
   public static int ic_facebook = 2131231223;
   public static int ic_fail_load_dark = 2131231224;
   public static int ic_fail_load_light = 2131231225;
   public static int ic_fast_live = 2131231226;
   public static int ic_filter = 2131231228;
   public static int ic_filter_applied = 2131231229;
   public static int ic_filter_selector = 2131231230;
   public static int ic_follow_selector = 2131231231;
   public static int ic_forward = 2131231232;
   public static int ic_forward_10 = 2131231233;
   public static int ic_fullscreen = 2131231234;
   public static int ic_fullscreen_enter = 2131231235;
   public static int ic_fullscreen_exit = 2131231236;
   public static int ic_gallery = 2131231237;
   public static int ic_google = 2131231238;
   public static int ic_green_rectangle = 2131231239;
   public static int ic_green_tick = 2131231240;
   public static int ic_grey_rectangle = 2131231241;
   public static int ic_grey_square = 2131231242;
   /**
    * The four ic_home_ fields hold consecutive values, 2131231275 to 2131231278, in the order
    * active, selected, selector, unselected.
    */
   public static int ic_home_active = 2131231275;
   public static int ic_home_selected = 2131231276;
   public static int ic_home_selector = 2131231277;
   public static int ic_home_unselected = 2131231278;
   public static int ic_icons_close_filled = 2131231279;
   public static int ic_icons_jelajah_unselected = 2131231280;
   public static int ic_icons_kebab = 2131231281;
   public static int ic_inbox_active = 2131231282;
   public static int ic_inbox_inactive = 2131231283;
   public static int ic_inbox_no_data_icon = 2131231284;
   public static int ic_inbox_selector = 2131231285;
   public static int ic_inbox_tooltip_arrow = 2131231286;
   public static int ic_inbox_tooltip_indicator = 2131231287;
   public static int ic_jelajah_selected = 2131231288;
   public static int ic_jelajah_selector = 2131231289;
   public static int ic_kebab_grey = 2131231290;
   public static int ic_kebab_white = 2131231291;
   public static int ic_label_indicator = 2131231293;
   public static int ic_latest_news_left_dark = 2131231294;
   public static int ic_latest_news_left_light = 2131231295;
   public static int ic_latest_news_right_dark = 2131231296;
   public static int ic_latest_news_right_light = 2131231297;
   public static int ic_launcher_background = 2131231298;
   public static int ic_launcher_foreground = 2131231299;
   public static int ic_listen = 2131231300;
   public static int ic_listen_now = 2131231301;
   public static int ic_live_badge_flicker = 2131231302;
   public static int ic_live_flag = 2131231303;
   public static int ic_live_video = 2131231304;
   public static int ic_logo = 2131231305;
   public static int ic_meconnect = 2131231309;
   public static int ic_meconnect_logo = 2131231310;
   public static int ic_melisten_pause = 2131231317;
   public static int ic_melisten_play = 2131231318;
   public static int ic_melisten_play_pause_selector = 2131231319;
   public static int ic_menu_selected = 2131231320;
   public static int ic_menu_selector = 2131231321;
   public static int ic_menu_unselected = 2131231322;
   /**
    * ic_next at 2131231459 follows ic_menu_unselected at 2131231322. At 137 this is the widest
    * step inside the ic_ block.
    */
   public static int ic_next = 2131231459;
   public static int ic_next_10 = 2131231460;
   public static int ic_no_bookmarks_page = 2131231461;
   public static int ic_north = 2131231462;
   public static int ic_notification_disabled_active = 2131231463;
   public static int ic_notification_disabled_inactive = 2131231464;
   public static int ic_notification_error = 2131231465;
   public static int ic_option_bookmark = 2131231466;
   public static int ic_option_bookmark_selector = 2131231467;
   public static int ic_option_share = 2131231468;
   public static int ic_option_unbookmark = 2131231469;
   public static int ic_oval_red = 2131231471;
   public static int ic_oval_white = 2131231472;
   public static int ic_pause = 2131231475;
   public static int ic_pause_circle_outline = 2131231477;
   public static int ic_pause_notification = 2131231478;
   public static int ic_pause_red = 2131231479;
   public static int ic_pause_up = 2131231480;
   public static int ic_pdf_file = 2131231481;
   public static int ic_play = 2131231482;
   public static int ic_play_arrow = 2131231483;
   public static int ic_play_black = 2131231485;
   public static int ic_play_dark = 2131231486;
   public static int ic_play_media = 2131231487;
   public static int ic_play_notification = 2131231488;
   public static int ic_play_pause_outline_selector = 2131231489;
   public static int ic_play_red = 2131231490;
   public static int ic_previous = 2131231491;
   public static int ic_rectangle = 2131231492;
   public static int ic_red_dot = 2131231493;
   public static int ic_replay_10 = 2131231494;
   public static int ic_rewind = 2131231495;
   public static int ic_search = 2131231496;
   public static int ic_settings = 2131231498;
   public static int ic_sf_back = 2131231499;
   public static int ic_sf_categories = 2131231500;
   public static int ic_sf_down = 2131231501;
   public static int ic_sf_right_chevron = 2131231502;
   public static int ic_sf_share = 2131231503;
   public static int ic_sf_thumbs_up = 2131231504;
   public static int ic_share = 2131231505;
   public static int ic_share_disabled = 2131231506;
   public static int ic_share_selector = 2131231507;
   public static int ic_share_white = 2131231508;
   public static int ic_short_form_button = 2131231509;
   public static int ic_short_form_connection_error = 2131231510;
   public static int ic_short_form_content_error = 2131231511;
   public static int ic_short_form_no_network_error = 2131231512;
   public static int ic_short_form_time_out_error = 2131231513;
   public static int ic_short_selritia_dot = 2131231514;
   public static int ic_short_view_live_blog = 2131231515;
   public static int ic_sort = 2131231517;
   public static int ic_soundwave = 2131231518;
   public static int ic_south = 2131231519;
   public static int ic_speaker_off = 2131231520;
   public static int ic_stop_circle = 2131231521;
   public static int ic_streaming = 2131231522;
   public static int ic_subscriptions_audio_black = 2131231523;
   public static int ic_subscriptions_audio_grey = 2131231524;
   public static int ic_subscriptions_audio_red = 2131231525;
   public static int ic_subscriptions_audio_selector = 2131231526;
   public static int ic_subscriptions_author_black = 2131231527;
   public static int ic_subscriptions_author_grey = 2131231528;
   public static int ic_subscriptions_author_red = 2131231529;
   public static int ic_subscriptions_author_selector = 2131231530;
   public static int ic_subscriptions_video_black = 2131231531;
   public static int ic_subscriptions_video_grey = 2131231532;
   public static int ic_subscriptions_video_red = 2131231533;
   public static int ic_subscriptions_video_selector = 2131231534;
   public static int ic_swipeup = 2131231535;
   public static int ic_text_resize_disabled = 2131231536;
   public static int ic_text_resize_selector = 2131231537;
   public static int ic_text_resizer = 2131231538;
   public static int ic_thumb_down_selected = 2131231539;
   public static int ic_thumb_down_selector = 2131231540;
   public static int ic_thumb_down_unselected = 2131231541;
   public static int ic_thumb_down_white = 2131231542;
   public static int ic_thumb_up_selected = 2131231543;
   public static int ic_thumb_up_selector = 2131231544;
   public static int ic_thumb_up_unselected = 2131231545;
   public static int ic_thumb_up_white = 2131231546;
   public static int ic_tick = 2131231547;
   public static int ic_tick_selector = 2131231548;
   public static int ic_twitter_circle = 2131231549;
   public static int ic_twitter_circle_hover = 2131231550;
   public static int ic_unbookmarked = 2131231551;
   public static int ic_untick = 2131231553;
   /**
    * '_' (code 95) sorts below 'u' (code 117), so ic_vol_0 (2131231554) and ic_vol_100
    * (2131231555) come before ic_volume_off (2131231564). Between ic_vol_0 and ic_vol_100,
    * ordering by characters and by numbers happen to agree.
    */
   public static int ic_vol_0 = 2131231554;
   public static int ic_vol_100 = 2131231555;
   public static int ic_volume_off = 2131231564;
   public static int ic_volume_on = 2131231565;
   public static int ic_volume_up = 2131231566;
   public static int ic_watch = 2131231567;
   public static int ic_watch_active = 2131231568;
   public static int ic_watch_inactive = 2131231569;
   public static int ic_watch_selector = 2131231570;
   /**
    * icon_captions_button follows ic_watch_selector because "ic_" compares below "ico": '_' is 95
    * and 'o' is 111. So icon_ names sit after every ic_ name rather than among them.
    */
   public static int icon_captions_button = 2131231571;
   public static int icon_circle_8x8 = 2131231572;
   public static int icon_connection_error = 2131231573;
   public static int img_following_spotlight = 2131231575;
   public static int img_no_bookmark_tips = 2131231576;
   public static int indicator_onboarding_selected = 2131231577;
   public static int indicator_onboarding_unselected = 2131231578;
   public static int indicator_red_selected = 2131231579;
   public static int indicator_selected = 2131231580;
   public static int indicator_unselected = 2131231581;
   public static int iv_on_air = 2131231582;
   public static int iv_search_green = 2131231583;
   public static int line_green_texture = 2131231584;
   public static int loading_anim = 2131231585;
   public static int logo_all_white = 2131231586;
   public static int logo_out_brain = 2131231587;
   /**
    * The step from logo_out_brain (2131231587) to this field (2131231687) is exactly 100. The next
    * field rises by a further 79.
    */
   public static int media_customize_scrubber = 2131231687;
   public static int no_author_image = 2131231766;
   public static int on_board_splash_bg_1 = 2131231782;
   public static int on_board_splash_bg_2 = 2131231783;
   public static int onboarding_bg_img_1_1 = 2131231784;
   public static int onboarding_bg_img_1_2 = 2131231785;
   public static int onboarding_bg_img_2_1 = 2131231786;
   public static int onboarding_bg_img_2_2 = 2131231787;
   public static int onboarding_img_2 = 2131231788;
   public static int onboarding_img_3 = 2131231789;
   public static int onboarding_one = 2131231790;
   public static int quote_sign = 2131231812;
   public static int radio = 2131231813;
   public static int radio_selected = 2131231814;
   public static int radio_selector = 2131231815;
   public static int radio_unselected = 2131231816;
   public static int rectangle_white = 2131231818;
   public static int red_circle = 2131231819;
   /**
    * seek_bar_thumb (2131231823) sorts before seekbar_progress (2131231824) because '_' is below
    * 'b'. Two spellings that look alike end up as separate fields with neighbouring values.
    */
   public static int seek_bar_thumb = 2131231823;
   public static int seekbar_progress = 2131231824;
   public static int seekbar_progress_mini_player = 2131231825;
   public static int seekbar_thumb = 2131231826;
   public static int seekbar_thumb_normal = 2131231827;
   public static int selector_gray_black = 2131231828;
   public static int stripes_gray_black_lines = 2131231829;
   public static int text_scale_option_bg = 2131231833;
   public static int transparent_divider_vertical = 2131231838;
   public static int transparent_divider_vertical_small = 2131231839;
   public static int transparent_divider_vertical_tinny = 2131231840;
   public static int transparent_gesture_swipe_black = 2131231841;
   public static int transparent_gesture_swipe_left = 2131231842;
   public static int transparent_gesture_swipe_white = 2131231843;
   public static int up_arrow_black = 2131231869;
   public static int up_white_arrow = 2131231870;
   public static int user_image_placeholder = 2131231871;
   public static int view_line_dotted = 2131231872;
   public static int view_line_dotted_green = 2131231873;
   public static int white_oval = 2131231875;
   public static int white_oval_journalist = 2131231876;
   /**
    * The last field holds the largest value, 2131231878, and active_button_selector the smallest,
    * 2131230840. So the 375 fields span 1038 steps between their lowest and highest values.
    */
   public static int yellow_shadow_texture = 2131231878;
}
