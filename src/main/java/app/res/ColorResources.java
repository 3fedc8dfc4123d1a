/*
 * Maps color-related names to integer identifiers through public static int fields that callers
 * read directly. There are no methods, no initializer logic and no instances. Each field is
 * assigned once when the class initialises. Because the fields are not final, any code can
 * overwrite one, and every later read of that field sees the new value. Names are listed in
 * character-code order and their values rise strictly with them, so no two fields share a value.
 * All values fall between 2131099675 and 2131100910, which overlaps neither the boolean nor the
 * dimension tables.
 */
package app.res;

public abstract class ColorResources {
    /**
     * Values start here at 2131099675 and usually rise by one between neighbours, but not always.
     * ad_divider_color is 2131099676 while article_source_color is 2131099683. So code must not
     * derive one color identifier by adding an offset to another.
     */
    public static int active_label_selector = 2131099675;
    public static int ad_divider_color = 2131099676;
    public static int article_source_color = 2131099683;
    public static int article_time_color = 2131099684;
    public static int author_name_color = 2131099685;
    public static int back_to_top_icon = 2131099686;
    public static int back_to_top_shadow = 2131099687;
    public static int berita_green = 2131099693;
    public static int bg_button_stroke_color = 2131099694;
    public static int bg_hero_card = 2131099695;
    public static int bg_loading_article = 2131099696;
    public static int bg_place_holder_dark = 2131099697;
    public static int bg_sso_stroke_color = 2131099698;
    /**
     * black, black_one, black_three and black_two follow spelling, not numeric meaning, so they
     * get 2131099700, 2131099702, 2131099704 and 2131099705. black_background's 2131099701 falls
     * between the first two.
     */
    public static int black = 2131099700;
    public static int black_background = 2131099701;
    public static int black_one = 2131099702;
    public static int black_three = 2131099704;
    public static int black_two = 2131099705;
    public static int black_two_80 = 2131099706;
    public static int black_white = 2131099707;
    public static int black_white_color = 2131099708;
    public static int black_white_selector = 2131099709;
    public static int blue = 2131099710;
    public static int bmc_seekbar_played = 2131099719;
    public static int brownish_grey = 2131099731;
    public static int btt_background = 2131099736;
    public static int btt_pressed_background = 2131099737;
    public static int button_disabled_color = 2131099738;
    public static int category_color = 2131099747;
    public static int charcoal_grey = 2131099748;
    /**
     * The colorBlack entries are ordered by character code. So colorBlack50 (2131099753) comes
     * before colorBlack5_50 (2131099754), and colorBlack4 (2131099751) comes after colorBlack30
     * (2131099750). An entry placed out of this order would break the rising-value pattern the
     * rest of the table keeps.
     */
    public static int colorAccent = 2131099749;
    public static int colorBlack30 = 2131099750;
    public static int colorBlack4 = 2131099751;
    public static int colorBlack5 = 2131099752;
    public static int colorBlack50 = 2131099753;
    public static int colorBlack5_50 = 2131099754;
    public static int colorBlack6 = 2131099755;
    public static int colorBlack65 = 2131099756;
    public static int colorBlack7 = 2131099757;
    public static int colorBlack70 = 2131099758;
    public static int colorBlack8 = 2131099759;
    public static int colorBlackTransparent75 = 2131099760;
    public static int colorDarkRed10 = 2131099761;
    public static int colorGreen1 = 2131099762;
    public static int colorGreen2 = 2131099763;
    public static int colorGrey10 = 2131099764;
    public static int colorGrey11 = 2131099765;
    public static int colorGrey15 = 2131099766;
    public static int colorGrey16 = 2131099767;
    public static int colorGrey3 = 2131099768;
    public static int colorGrey4 = 2131099769;
    public static int colorGrey7 = 2131099770;
    public static int colorGrey8 = 2131099771;
    public static int colorGrey9 = 2131099772;
    public static int colorLifeStyleDividerLight = 2131099773;
    public static int colorLifeStyleTextDark = 2131099774;
    public static int colorLifeStyleTextLight = 2131099775;
    public static int colorPrimary = 2131099776;
    public static int colorPrimaryDark = 2131099777;
    public static int colorRed5 = 2131099778;
    public static int colorRedDark1 = 2131099779;
    public static int colorShadow = 2131099780;
    public static int colorSkeletonGray = 2131099781;
    public static int colorSkeletonGrayBackground = 2131099782;
    public static int colorSkeletonShimmer = 2131099783;
    public static int colorVodItemDivider = 2131099784;
    public static int colorVodSearch = 2131099785;
    public static int colorWhiteTransparent10 = 2131099786;
    public static int colorWhiteTransparent15 = 2131099787;
    public static int colorWhiteTransparent20 = 2131099788;
    public static int colorWhiteTransparent50 = 2131099789;
    /**
     * color_live_tv_divider sorts after every colorX name because the underscore's character code
     * is higher than any uppercase letter. It holds 2131099790, while live_tv_divider_color holds
     * 2131099969, so the two are separate identifiers even though their words match.
     */
    public static int color_live_tv_divider = 2131099790;
    public static int color_text_category = 2131099791;
    /**
     * Like every field here, this one is public and non-final and can be reassigned at runtime. A
     * caller that copied the old int into its own variable keeps the stale number, while later
     * reads of the field see the new one.
     */
    public static int com_appboy_default_notification_accent_color = 2131099792;
    public static int component_ad_grey_background = 2131099854;
    public static int component_black_background = 2131099855;
    public static int component_grey_background = 2131099856;
    public static int component_white_background = 2131099857;
    public static int custom_ripple_color = 2131099858;
    public static int dark_green = 2131099859;
    public static int dark_grey = 2131099860;
    public static int dark_slate_blue = 2131099861;
    public static int dark_theme_black_white_selector = 2131099862;
    public static int deep_green = 2131099864;
    public static int deep_green_20 = 2131099865;
    public static int default_sign_in_bg = 2131099866;
    public static int divider_color = 2131099909;
    public static int divider_landing_color = 2131099910;
    public static int fast_button_back = 2131099921;
    public static int flag_bg_color_yellow = 2131099922;
    public static int flag_color_exclusive = 2131099923;
    public static int font_resizer_bg = 2131099924;
    public static int font_resizer_divider = 2131099925;
    public static int font_resizer_shadow = 2131099926;
    public static int fullscreen_status_bar_color = 2131099930;
    public static int gradiantEndColor = 2131099931;
    public static int gradiantStartColor = 2131099932;
    public static int green_grey = 2131099935;
    public static int grey_light = 2131099936;
    public static int header_color_black = 2131099937;
    public static int header_color_grey = 2131099938;
    public static int icon_disabled_color = 2131099941;
    public static int image_caption_color = 2131099942;
    public static int image_loading = 2131099943;
    public static int inbox_delete_success_background = 2131099944;
    public static int inbox_delete_success_text_color = 2131099945;
    public static int inbox_item_selected_color = 2131099946;
    public static int inbox_no_data_text_color = 2131099947;
    public static int inbox_tooltip_background = 2131099948;
    public static int inbox_tooltip_button_background = 2131099949;
    public static int inbox_tooltip_button_text = 2131099950;
    public static int inbox_tooltip_text_color = 2131099951;
    public static int indicator_red = 2131099952;
    public static int item_background = 2131099953;
    public static int light_black = 2131099954;
    public static int light_brown = 2131099955;
    public static int light_dark = 2131099956;
    public static int light_white = 2131099958;
    public static int lightest_grey = 2131099960;
    public static int lightest_grey_10 = 2131099961;
    public static int link_color = 2131099962;
    public static int listen_button_color = 2131099963;
    public static int live_radio_center_color = 2131099964;
    public static int live_radio_end_color = 2131099965;
    public static int live_radio_start_color = 2131099966;
    public static int live_tv_banner_card = 2131099967;
    public static int live_tv_banner_gradient = 2131099968;
    public static int live_tv_divider_color = 2131099969;
    public static int live_tv_txt_color = 2131099970;
    public static int loading_background_color = 2131099971;
    public static int loading_text_color = 2131099972;
    /**
     * Values jump here from 2131099972 (loading_text_color) to 2131100749, a gap of 777, the
     * widest in this table. No field falls inside that gap, so lookups that scan a range must not
     * assume the sequence is dense.
     */
    public static int me_connect_color = 2131100749;
    public static int menu_greyline_color = 2131100750;
    public static int menu_item_active = 2131100751;
    public static int menu_item_inactive = 2131100752;
    public static int menu_item_text_color = 2131100753;
    public static int notification_alert_bg = 2131100827;
    public static int notification_disabled = 2131100828;
    public static int orange_yellow = 2131100831;
    public static int pop_up_box_color = 2131100832;
    public static int reading_time_color = 2131100842;
    /**
     * red and its four variants occupy 2131100843 through 2131100847 with no gaps, five
     * consecutive values for five fields.
     */
    public static int red = 2131100843;
    public static int red_alpha = 2131100844;
    public static int red_black_selector = 2131100845;
    public static int red_light = 2131100846;
    public static int red_white_selector = 2131100847;
    public static int seekbar_buffered = 2131100854;
    public static int seekbar_track = 2131100855;
    public static int seekbar_two = 2131100856;
    public static int sf_background = 2131100857;
    /**
     * The sf_ group runs as a contiguous block of sixteen values, from sf_background at 2131100857
     * to sf_tooltip_border_color at 2131100872, with exactly one value per field.
     */
    public static int sf_colorPrimary = 2131100858;
    public static int sf_enter_fast_shadow_1 = 2131100859;
    public static int sf_enter_fast_shadow_2 = 2131100860;
    public static int sf_enter_fast_shadow_3 = 2131100861;
    public static int sf_enter_fast_shadow_4 = 2131100862;
    public static int sf_enter_fast_shadow_5 = 2131100863;
    public static int sf_expand_collapse_gradiant_center_color = 2131100864;
    public static int sf_expand_collapse_gradiant_end_color = 2131100865;
    public static int sf_expand_collapse_gradiant_start_color = 2131100866;
    public static int sf_expanded_status_bar_color = 2131100867;
    public static int sf_gradient_end = 2131100868;
    public static int sf_gradient_start = 2131100869;
    public static int sf_root_background = 2131100870;
    public static int sf_tooltip_bg_color = 2131100871;
    public static int sf_tooltip_border_color = 2131100872;
    public static int stroke_color = 2131100879;
    public static int text_grey_light = 2131100886;
    public static int text_my_feed_selector = 2131100887;
    public static int text_scale_option_color = 2131100888;
    public static int text_scale_option_text_color = 2131100889;
    public static int tool_bar_divider = 2131100890;
    public static int transparent = 2131100894;
    public static int tts_track_color = 2131100895;
    public static int very_light_pink_three = 2131100898;
    public static int very_light_pink_two = 2131100899;
    public static int very_light_pink_two_50 = 2131100900;
    public static int watch_badge_bg_color = 2131100901;
    public static int watch_badge_txt_color = 2131100902;
    public static int watch_tab_badge_bg_color = 2131100903;
    public static int watch_tab_badge_text_color = 2131100904;
    public static int watch_title_color = 2131100905;
    /**
     * white (2131100906) and white_3 (2131100907) are followed by white_black at 2131100909,
     * skipping one value. white_red_selector at 2131100910 is the largest color identifier, so it
     * must stay the last entry for the table to remain sorted by value.
     */
    public static int white = 2131100906;
    public static int white_3 = 2131100907;
    public static int white_black = 2131100909;
    public static int white_red_selector = 2131100910;
}
