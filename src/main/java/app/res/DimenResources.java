/*
 * Maps names to integer identifiers through public static int fields in an abstract class that has
 * no methods, so the fields are its only content. The fields are set once when the class loads,
 * but they are not final, so any code can reassign them for the rest of the run. A caller that
 * needs to see such a change must read the field again rather than keep a copy. Names are kept in
 * character-code order and values rise strictly with them, which makes every value unique. The
 * span 2131165267 to 2131166654 lies above both the color and boolean spans, so no identifier here
 * collides with theirs.
 */
package app.res;

public abstract class DimenResources {
    /**
     * The table starts at 2131165267 and is dense at first. ads_divider_bottom_margin through
     * bright_cove_text_size cover 2131165267 to 2131165279, skipping only 2131165269 after
     * ads_message_height.
     */
    public static int ads_divider_bottom_margin = 2131165267;
    public static int ads_message_height = 2131165268;
    public static int article_option_popup_height = 2131165270;
    public static int article_option_popup_width = 2131165271;
    public static int article_top_bar_icon_size = 2131165272;
    public static int body_letter_space = 2131165273;
    public static int bottom_bar_size = 2131165274;
    public static int bottom_left = 2131165275;
    public static int bottom_right = 2131165276;
    public static int bottom_tab_layout_icon_size = 2131165277;
    public static int bottom_tab_layout_red_dot_size = 2131165278;
    public static int bright_cove_text_size = 2131165279;
    /**
     * Two values are skipped after bright_cove_text_size (2131165279), so button_apply_height is
     * 2131165282, not 2131165280.
     */
    public static int button_apply_height = 2131165282;
    public static int button_apply_width = 2131165283;
    public static int button_onboarding_height = 2131165284;
    public static int button_size_paging = 2131165285;
    public static int carousel_image_height = 2131165291;
    public static int carousel_image_width = 2131165292;
    public static int carousel_item_scale_factor = 2131165293;
    public static int clear_icon_size = 2131165294;
    /**
     * common_radius jumps to 2131165347 from clear_icon_size at 2131165294, a gap of 53.
     * Neighbouring entries therefore cannot be assumed to be one apart.
     */
    public static int common_radius = 2131165347;
    public static int common_radius_x6 = 2131165348;
    public static int connection_error_refresh_button_height = 2131165356;
    public static int connection_error_refresh_button_width = 2131165357;
    public static int connection_error_vertical_padding = 2131165358;
    public static int context_snippet_collapsed_height = 2131165359;
    public static int default_sign_in_width = 2131165363;
    public static int design_snackbar_max_width = 2131165401;
    public static int details_author_avatar_size = 2131165412;
    public static int details_author_stroke_width = 2131165413;
    public static int details_bullet_span_gap_width = 2131165414;
    public static int details_bullet_span_size = 2131165415;
    public static int details_line_spacing_extra = 2131165416;
    public static int details_sponsor_logo_height = 2131165417;
    public static int details_sponsor_logo_width = 2131165418;
    public static int details_text_scale_divider_padding = 2131165419;
    public static int details_text_scale_options_height = 2131165420;
    public static int details_text_scale_options_width = 2131165421;
    public static int discover_option_popup_height = 2131165424;
    public static int discover_option_popup_width = 2131165425;
    public static int divider_size = 2131165426;
    public static int dot_divider_height = 2131165427;
    public static int dot_radius = 2131165428;
    public static int dot_spacing = 2131165429;
    /**
     * The dp entries form one unbroken block of sixty consecutive values, from dp120 at 2131165430
     * to dp_90 at 2131165489, in name order. Because the order is by character code, dp120, dp6,
     * dp7 and dp97 come before dp_0, and dp_100 (2131165437) comes before dp_12 (2131165439). For
     * the same reason, dp_16_minus (2131165448) falls between dp_160 and dp_17.
     */
    public static int dp120 = 2131165430;
    public static int dp6 = 2131165431;
    public static int dp7 = 2131165432;
    public static int dp97 = 2131165433;
    public static int dp_0 = 2131165434;
    public static int dp_1 = 2131165435;
    public static int dp_10 = 2131165436;
    public static int dp_100 = 2131165437;
    public static int dp_114dp = 2131165438;
    public static int dp_12 = 2131165439;
    public static int dp_125 = 2131165440;
    public static int dp_130 = 2131165441;
    public static int dp_14 = 2131165442;
    public static int dp_140 = 2131165443;
    public static int dp_15 = 2131165444;
    public static int dp_150 = 2131165445;
    public static int dp_16 = 2131165446;
    public static int dp_160 = 2131165447;
    public static int dp_16_minus = 2131165448;
    public static int dp_17 = 2131165449;
    public static int dp_175 = 2131165450;
    public static int dp_18 = 2131165451;
    public static int dp_180 = 2131165452;
    public static int dp_2 = 2131165453;
    public static int dp_20 = 2131165454;
    public static int dp_200 = 2131165455;
    public static int dp_22 = 2131165456;
    public static int dp_23 = 2131165457;
    public static int dp_24 = 2131165458;
    public static int dp_25 = 2131165459;
    public static int dp_250 = 2131165460;
    public static int dp_28 = 2131165461;
    public static int dp_3 = 2131165462;
    public static int dp_30 = 2131165463;
    public static int dp_300 = 2131165464;
    public static int dp_31 = 2131165465;
    public static int dp_32 = 2131165466;
    public static int dp_34 = 2131165467;
    public static int dp_35 = 2131165468;
    public static int dp_350 = 2131165469;
    public static int dp_36 = 2131165470;
    public static int dp_4 = 2131165471;
    public static int dp_40 = 2131165472;
    public static int dp_400 = 2131165473;
    public static int dp_44 = 2131165474;
    public static int dp_45 = 2131165475;
    public static int dp_48 = 2131165476;
    public static int dp_5 = 2131165477;
    public static int dp_50 = 2131165478;
    public static int dp_55 = 2131165479;
    public static int dp_56 = 2131165480;
    public static int dp_6 = 2131165481;
    public static int dp_60 = 2131165482;
    public static int dp_600 = 2131165483;
    public static int dp_70 = 2131165484;
    public static int dp_8 = 2131165485;
    public static int dp_80 = 2131165486;
    public static int dp_85 = 2131165487;
    public static int dp_9 = 2131165488;
    public static int dp_90 = 2131165489;
    /**
     * expand_space resumes at 2131165525 after dp_90's 2131165489, a gap of 36, so code cannot
     * find the next entry after the dp block by adding one.
     */
    public static int expand_space = 2131165525;
    public static int external_content_height = 2131165526;
    public static int external_content_width = 2131165527;
    public static int follow_btn_height = 2131165532;
    public static int horizontal_carousel_height = 2131165541;
    public static int horizontal_carousel_trending_width_big = 2131165542;
    public static int horizontal_carousel_width_big = 2131165543;
    public static int inbox_delete_success_horizontal_space = 2131165544;
    public static int inbox_delete_success_margin = 2131165545;
    public static int inbox_delete_success_vertical_space = 2131165546;
    public static int inbox_tooltip_text_size = 2131165547;
    public static int indicator_size = 2131165548;
    public static int item_recommendation_carousel_height = 2131165549;
    public static int item_recommendation_carousel_width = 2131165550;
    public static int landing_item_large_space = 2131165554;
    public static int landing_item_space = 2131165555;
    public static int landing_label_icon_height = 2131165556;
    public static int landing_label_icon_width = 2131165557;
    public static int landing_label_margin_bot = 2131165558;
    public static int landing_label_margin_top = 2131165559;
    public static int landing_list_bottom_padding = 2131165560;
    public static int landing_thumbnail_width = 2131165561;
    /**
     * line_height through line_width cover 2131165562 to 2131165572 with no gaps. The h suffixes
     * skip h2, h4 and h5, but the values leave no holes for them, so a suffix is not an offset
     * into the values.
     */
    public static int line_height = 2131165562;
    public static int line_height_author = 2131165563;
    public static int line_height_body = 2131165564;
    public static int line_height_body_2 = 2131165565;
    public static int line_height_h1 = 2131165566;
    public static int line_height_h3 = 2131165567;
    public static int line_height_h6 = 2131165568;
    public static int line_height_h7 = 2131165569;
    public static int line_height_timestamp = 2131165570;
    public static int line_space_extra_7 = 2131165571;
    public static int line_width = 2131165572;
    public static int live_radio_icon_size = 2131165573;
    public static int live_radio_mini_player_icon_size = 2131165574;
    public static int live_radio_vol_icon_size = 2131165575;
    public static int loading_more_height = 2131165576;
    public static int logo_size_splash = 2131165577;
    public static int logout_text_size = 2131165578;
    /**
     * media_controller_live_circle_size is 2131166231, while logout_text_size just before it is
     * 2131165578. That gap of 653 is the widest in this table.
     */
    public static int media_controller_live_circle_size = 2131166231;
    public static int media_controller_thumb_size = 2131166232;
    public static int media_hit_height = 2131166233;
    public static int media_hit_width = 2131166234;
    public static int medium_radius = 2131166239;
    public static int menu_icon_search_size = 2131166240;
    public static int menu_icon_size = 2131166241;
    public static int mini_player_big_icon = 2131166242;
    /**
     * my_feed_btn_width is 2131166456, 214 above mini_player_big_icon at 2131166242, the second
     * large gap in this table.
     */
    public static int my_feed_btn_width = 2131166456;
    public static int note_letter_space = 2131166457;
    public static int option_popup_padding = 2131166473;
    public static int pager_indicator_size = 2131166474;
    public static int play_icon_size = 2131166475;
    public static int popup_horizontal_padding = 2131166495;
    public static int program_details_presenter_avatar_size = 2131166501;
    public static int program_playlist_margin = 2131166502;
    public static int radio_mini_player_height = 2131166503;
    public static int related_article_img_width = 2131166504;
    public static int related_article_img_width_m = 2131166505;
    public static int related_article_label_end_margin = 2131166506;
    public static int related_article_label_line_spacing_extra = 2131166507;
    public static int related_article_label_top_margin = 2131166508;
    public static int save_button_width = 2131166509;
    public static int screen_margin = 2131166510;
    public static int screen_margin_sso = 2131166511;
    public static int search_icon_size = 2131166512;
    public static int setting_bottom_margin = 2131166513;
    public static int setting_child_item_height = 2131166514;
    public static int setting_item_height = 2131166515;
    public static int setting_line_height_xsmall = 2131166516;
    public static int setting_text_size_xlarge = 2131166517;
    public static int setting_text_size_xsmall = 2131166518;
    /**
     * The short_form entries occupy 2131166519 to 2131166543 without gaps, twenty-five fields for
     * twenty-five values. Their text-size and line-height pairs follow name order, so the xlarge
     * pair comes between the small and xsmall pairs.
     */
    public static int short_form_back_back_width = 2131166519;
    public static int short_form_back_horizontal_space = 2131166520;
    public static int short_form_back_image_size = 2131166521;
    public static int short_form_back_text_size = 2131166522;
    public static int short_form_back_vertical_space = 2131166523;
    public static int short_form_btn_enter_fast_bottom_spacing = 2131166524;
    public static int short_form_bullet_span_size = 2131166525;
    public static int short_form_button_radius = 2131166526;
    public static int short_form_error_screen_margin = 2131166527;
    public static int short_form_expand_collapse_gradient_height = 2131166528;
    public static int short_form_home_horizontal_space = 2131166529;
    public static int short_form_home_image_size = 2131166530;
    public static int short_form_home_text_size = 2131166531;
    public static int short_form_home_vertical_space = 2131166532;
    public static int short_form_large_line_height = 2131166533;
    public static int short_form_large_text_size = 2131166534;
    public static int short_form_medium_line_height = 2131166535;
    public static int short_form_medium_text_size = 2131166536;
    public static int short_form_play_icon_size = 2131166537;
    public static int short_form_small_line_height = 2131166538;
    public static int short_form_small_text_size = 2131166539;
    public static int short_form_xlarge_line_height = 2131166540;
    public static int short_form_xlarge_text_size = 2131166541;
    public static int short_form_xsmall_line_height = 2131166542;
    public static int short_form_xsmall_text_size = 2131166543;
    /**
     * Names are compared character by character, so skeleton_loading_dp_100 comes before
     * skeleton_loading_dp_14, at 2131166555 and 2131166556.
     */
    public static int skeleton_loading_dp_100 = 2131166555;
    public static int skeleton_loading_dp_14 = 2131166556;
    public static int skeleton_loading_dp_18 = 2131166557;
    public static int skeleton_loading_dp_24 = 2131166558;
    public static int skeleton_loading_dp_98 = 2131166559;
    public static int small_radius = 2131166561;
    public static int snack_bar_height = 2131166562;
    public static int sort_popup_height = 2131166563;
    public static int sort_popup_width = 2131166564;
    /**
     * The sp entries run unbroken from 2131166565 to 2131166583. sp_4 comes last because its '4'
     * sorts after the '3' in sp_37 and every earlier sp name.
     */
    public static int sp_10 = 2131166565;
    public static int sp_11 = 2131166566;
    public static int sp_12 = 2131166567;
    public static int sp_13 = 2131166568;
    public static int sp_14 = 2131166569;
    public static int sp_15 = 2131166570;
    public static int sp_16 = 2131166571;
    public static int sp_17 = 2131166572;
    public static int sp_18 = 2131166573;
    public static int sp_20 = 2131166574;
    public static int sp_21 = 2131166575;
    public static int sp_22 = 2131166576;
    public static int sp_23 = 2131166577;
    public static int sp_24 = 2131166578;
    public static int sp_28 = 2131166579;
    public static int sp_30 = 2131166580;
    public static int sp_33 = 2131166581;
    public static int sp_37 = 2131166582;
    public static int sp_4 = 2131166583;
    /**
     * The space_ entries fill 2131166584 to 2131166598 in character order. So space_xlarge
     * (2131166592) sits between space_tiny and space_xnormal, and space_xxxxlarge takes the last
     * value, 2131166598.
     */
    public static int space_design_unit = 2131166584;
    public static int space_drawable_padding = 2131166585;
    public static int space_large = 2131166586;
    public static int space_normal = 2131166587;
    public static int space_setting_title = 2131166588;
    public static int space_small = 2131166589;
    public static int space_small_plus = 2131166590;
    public static int space_tiny = 2131166591;
    public static int space_xlarge = 2131166592;
    public static int space_xnormal = 2131166593;
    public static int space_xsmall = 2131166594;
    public static int space_xxlarge = 2131166595;
    public static int space_xxsmall = 2131166596;
    public static int space_xxxlarge = 2131166597;
    public static int space_xxxxlarge = 2131166598;
    public static int sso_button_height = 2131166599;
    public static int sso_line_spacing_extra = 2131166600;
    public static int sso_toolbar_logo_height = 2131166601;
    public static int sso_toolbar_logo_width = 2131166602;
    public static int stack_image_stroke_width = 2131166603;
    public static int surprise_me_banner_width = 2131166604;
    public static int surprise_me_sticker_size = 2131166605;
    /**
     * text_size_author through text_size_xsmall take 2131166606 to 2131166630 in a single run.
     * text_size_body_2_no_scale and text_size_caption_no_scale are separate identifiers, each one
     * value above text_size_body_2 and text_size_caption.
     */
    public static int text_size_author = 2131166606;
    public static int text_size_body = 2131166607;
    public static int text_size_body_2 = 2131166608;
    public static int text_size_body_2_no_scale = 2131166609;
    public static int text_size_bottom_tab = 2131166610;
    public static int text_size_caption = 2131166611;
    public static int text_size_caption_no_scale = 2131166612;
    public static int text_size_count_down = 2131166613;
    public static int text_size_h1 = 2131166614;
    public static int text_size_h2 = 2131166615;
    public static int text_size_h3 = 2131166616;
    public static int text_size_h4 = 2131166617;
    public static int text_size_h5 = 2131166618;
    public static int text_size_h6 = 2131166619;
    public static int text_size_h7 = 2131166620;
    public static int text_size_h8 = 2131166621;
    public static int text_size_header = 2131166622;
    public static int text_size_large = 2131166623;
    public static int text_size_menu_item = 2131166624;
    public static int text_size_normal = 2131166625;
    public static int text_size_numbered_carousel = 2131166626;
    public static int text_size_small = 2131166627;
    public static int text_size_story_time = 2131166628;
    public static int text_size_timestamp = 2131166629;
    public static int text_size_xsmall = 2131166630;
    /**
     * toast_layout_width is 2131166631 and tooltip_layout_width is 2131166634, skipping two
     * values. top_bar_height then jumps again to 2131166641.
     */
    public static int toast_layout_width = 2131166631;
    public static int tooltip_layout_width = 2131166634;
    public static int top_bar_height = 2131166641;
    public static int top_bar_height_small = 2131166642;
    public static int top_left = 2131166643;
    public static int top_right = 2131166644;
    public static int topics_author_avatar_size = 2131166645;
    public static int video_close_icon_position = 2131166646;
    public static int video_player_height = 2131166647;
    public static int view_more_button_horizontal_padding = 2131166648;
    public static int view_more_button_vertical_padding = 2131166649;
    public static int vod_list_top_margin = 2131166650;
    public static int vod_listing_divider_top_margin = 2131166651;
    public static int watch_hero_video_height = 2131166652;
    public static int youtube_video_height = 2131166653;
    /**
     * zero_dp holds the largest value in the table, 2131166654. Its stored int is not zero despite
     * the name, so it cannot stand in for a literal 0 in arithmetic.
     */
    public static int zero_dp = 2131166654;
}
