/*
 * Provides a flat table of named int values, one public static field per name, which other code
 * reads directly through the class name. The fields are assigned when the class is initialized,
 * which happens on the first read of any of them. Because none is final, each field afterwards
 * holds whatever the last write stored. Names appear in alphabetical order and the initial values
 * rise with them, so every starting value here is distinct. The abstract modifier only stops
 * direct construction; the class has no instance state.
 */
package app.res;

public abstract class LayoutIds {
    /**
     * Every field below is a non-final int, so it is not a constant expression: Java reads it at
     * run time, and it cannot serve as a switch case label or annotation value. activity_ima plus
     * one gives activity_main, but activity_main plus one does not give activity_play_video, since
     * 2131558431 + 1 = 2131558432 and that field holds 2131558433.
     */
    public static int activity_fullscreen_video = 2131558429;
    public static int activity_ima = 2131558430;
    public static int activity_main = 2131558431;
    public static int activity_play_video = 2131558433;
    public static int activity_youtube_full_screen_video = 2131558434;
    /**
     * The two audio_ fields hold adjacent values, 2131558439 and 2131558440, yet the step up from
     * activity_youtube_full_screen_video is 2131558439 − 2131558434 = 5, so no fixed stride links
     * one group to the next.
     */
    public static int audio_control_view = 2131558439;
    public static int audio_player_view = 2131558440;
    /**
     * Any code may assign to these public fields. A single write changes the value seen by every
     * later reader in the same class loader, including code that reaches the field through a
     * subclass name, because a static field is shared rather than held per class or instance.
     */
    public static int brightcove_player = 2131558455;
    public static int custom_media_controller = 2131558492;
    /**
     * Ordering is by full name, so dark_details_top_bar (2131558493) sits before details_top_bar
     * (2131558510).
     */
    public static int dark_details_top_bar = 2131558493;
    public static int details_top_bar = 2131558510;
    /**
     * The five dialog_ fields run from 2131558511 to 2131558515 in steps of exactly one, and
     * error_fragment continues the run at 2131558516.
     */
    public static int dialog_author_details = 2131558511;
    public static int dialog_gallery = 2131558512;
    public static int dialog_inbox_delete_success = 2131558513;
    public static int dialog_network_error = 2131558514;
    public static int dialog_webview_auth = 2131558515;
    public static int error_fragment = 2131558516;
    /**
     * From fragment_age_signal through fragment_short_form_menu, each value is one above the
     * previous, so forty-five names cover 2131558533 to 2131558577 (2131558577 − 2131558533 + 1 =
     * 45).
     */
    public static int fragment_age_signal = 2131558533;
    public static int fragment_article_details = 2131558534;
    public static int fragment_article_swipe = 2131558535;
    public static int fragment_audio_details = 2131558536;
    public static int fragment_author_landing = 2131558537;
    public static int fragment_bookmarked = 2131558538;
    public static int fragment_cia_widget_placeholder = 2131558539;
    public static int fragment_consents = 2131558540;
    public static int fragment_credentials = 2131558541;
    public static int fragment_default_sign_in = 2131558542;
    public static int fragment_discover = 2131558543;
    public static int fragment_following = 2131558544;
    public static int fragment_forgot = 2131558545;
    public static int fragment_gender_selection = 2131558546;
    /**
     * Comparing two initial values with < or > reproduces their name order, e.g. fragment_home at
     * 2131558547 is below fragment_inbox at 2131558550. This holds only until a field is
     * reassigned.
     */
    public static int fragment_home = 2131558547;
    public static int fragment_home_top_stories = 2131558548;
    public static int fragment_in_app_web_view = 2131558549;
    public static int fragment_inbox = 2131558550;
    public static int fragment_information = 2131558551;
    public static int fragment_listen_landing = 2131558552;
    public static int fragment_login = 2131558553;
    public static int fragment_main = 2131558554;
    public static int fragment_manage_interests = 2131558555;
    public static int fragment_me_listen_player = 2131558556;
    public static int fragment_me_rewards = 2131558557;
    public static int fragment_menu = 2131558558;
    public static int fragment_my_feed = 2131558559;
    public static int fragment_on_boarding = 2131558560;
    public static int fragment_page_not_found = 2131558561;
    public static int fragment_personalize_interests = 2131558562;
    public static int fragment_podcast_listing = 2131558563;
    public static int fragment_program_details = 2131558564;
    public static int fragment_program_listing = 2131558565;
    public static int fragment_radio_schedule = 2131558566;
    public static int fragment_schedule_by_day = 2131558567;
    public static int fragment_schedule_program = 2131558568;
    public static int fragment_search = 2131558569;
    public static int fragment_search_result = 2131558570;
    public static int fragment_section_landing = 2131558571;
    public static int fragment_settings = 2131558572;
    public static int fragment_settings_display = 2131558573;
    public static int fragment_settings_edition = 2131558574;
    public static int fragment_settings_notifications = 2131558575;
    public static int fragment_short_form = 2131558576;
    public static int fragment_short_form_menu = 2131558577;
    /**
     * fragment_sign_in breaks the run by two: fragment_short_form_menu holds 2131558577 and this
     * field 2131558579. The run then resumes one by one up to fragment_watch_program_landing at
     * 2131558589.
     */
    public static int fragment_sign_in = 2131558579;
    public static int fragment_sign_up = 2131558580;
    public static int fragment_sort_filter = 2131558581;
    public static int fragment_splash = 2131558582;
    public static int fragment_success = 2131558583;
    public static int fragment_topic_landing = 2131558584;
    public static int fragment_video_details = 2131558585;
    public static int fragment_vod_all_video = 2131558586;
    public static int fragment_vod_listing = 2131558587;
    public static int fragment_watch = 2131558588;
    public static int fragment_watch_program_landing = 2131558589;
    /**
     * fullscreen_video, at 2131558590, follows fragment_watch_program_landing by one even though
     * it lacks the fragment_ prefix, because order is by whole name. include_bottom_edit then
     * jumps to 2131558595.
     */
    public static int fullscreen_video = 2131558590;
    public static int include_bottom_edit = 2131558595;
    public static int interactive_full_dialog = 2131558596;
    /**
     * The item_ group is one unbroken run: item_ads holds 2131558597 and
     * item_watch_taxonomy_direction_carousel_story_container holds 2131558840. Since 2131558840 −
     * 2131558597 + 1 = 244 equals the number of item_ fields, each one is the previous plus one,
     * for as long as no field has been reassigned.
     */
    public static int item_ads = 2131558597;
    public static int item_author_avatar = 2131558598;
    public static int item_author_landing_view = 2131558599;
    public static int item_bottom_menu = 2131558600;
    public static int item_breaking_news_new = 2131558601;
    public static int item_brief = 2131558602;
    public static int item_carousel = 2131558603;
    public static int item_category = 2131558604;
    public static int item_category_menu = 2131558605;
    public static int item_checkbox = 2131558606;
    public static int item_date_schedule = 2131558607;
    /**
     * To add a field inside this run in name order and keep each value one above its predecessor,
     * every later item_ value would have to rise by one, with 2131558840 becoming 2131558841.
     */
    public static int item_details_article_source = 2131558608;
    public static int item_details_attachment = 2131558609;
    public static int item_details_author_and_sponsor_list = 2131558610;
    public static int item_details_cia_widget = 2131558611;
    public static int item_details_cia_widgets = 2131558612;
    public static int item_details_context_snippet = 2131558613;
    public static int item_details_embed = 2131558614;
    public static int item_details_galery_list = 2131558615;
    public static int item_details_image_with_description = 2131558616;
    public static int item_details_image_with_description_no_crop = 2131558617;
    public static int item_details_live_blog = 2131558618;
    public static int item_details_live_blog_feed = 2131558619;
    public static int item_details_newsletter_subscription = 2131558620;
    public static int item_details_out_brain = 2131558621;
    public static int item_details_out_brain_list = 2131558622;
    public static int item_details_outbrain_grid = 2131558623;
    public static int item_details_paragraph = 2131558624;
    public static int item_details_podcast = 2131558625;
    public static int item_details_preview = 2131558626;
    public static int item_details_quote = 2131558627;
    public static int item_details_related_story = 2131558628;
    public static int item_details_related_story_list = 2131558629;
    public static int item_details_related_topic = 2131558630;
    public static int item_details_related_topics = 2131558631;
    public static int item_details_spotlight = 2131558632;
    public static int item_details_top_content = 2131558633;
    public static int item_details_video = 2131558634;
    public static int item_details_webview_paragraph = 2131558635;
    /**
     * The item_discover_ fields occupy eleven consecutive values, 2131558636 to 2131558646. The
     * longest name, item_discover_recommendation_grid_list_with_big_image_load_more, sorts last
     * because it extends the name before it.
     */
    public static int item_discover_big_picture_full_width = 2131558636;
    public static int item_discover_big_picture_full_width_two_items = 2131558637;
    public static int item_discover_label = 2131558638;
    public static int item_discover_numbered_carousel = 2131558639;
    public static int item_discover_numbered_story = 2131558640;
    public static int item_discover_recommendation_carousel_item = 2131558641;
    public static int item_discover_recommendation_carousel_list = 2131558642;
    public static int item_discover_recommendation_grid_item = 2131558643;
    public static int item_discover_recommendation_grid_list = 2131558644;
    public static int item_discover_recommendation_grid_list_with_big_image = 2131558645;
    public static int item_discover_recommendation_grid_list_with_big_image_load_more = 2131558646;
    /**
     * Reading any one of these fields, such as item_display_option, initializes LayoutIds if that
     * has not yet happened, which assigns every field in the class at once.
     */
    public static int item_display_option = 2131558647;
    public static int item_divider = 2131558648;
    public static int item_divider_schedule_program = 2131558649;
    public static int item_double_featured_story = 2131558650;
    public static int item_edition_option = 2131558651;
    public static int item_editor_pick_carousel = 2131558652;
    public static int item_editors_pick = 2131558653;
    /**
     * item_empty holds 2131558654 like any other entry; this class treats no value as a special
     * marker. A caller that needs an "absent" value must pick one outside the range 2131558429 to
     * 2131559041 used here.
     */
    public static int item_empty = 2131558654;
    public static int item_episode_details_about = 2131558655;
    public static int item_episode_details_title = 2131558656;
    public static int item_episode_program_playlist = 2131558657;
    public static int item_external_content = 2131558658;
    public static int item_external_content_carousel = 2131558659;
    public static int item_fast_button = 2131558660;
    public static int item_feature_listing_cia_widget = 2131558661;
    public static int item_feature_listing_cia_widget_carousel = 2131558662;
    public static int item_featured_latest_news = 2131558663;
    public static int item_featured_story = 2131558664;
    public static int item_featured_top_story_section = 2131558665;
    public static int item_featured_top_story_section_thumbnails = 2131558666;
    public static int item_filter_header = 2131558667;
    public static int item_filter_sub_header = 2131558668;
    public static int item_first_schedule_program = 2131558669;
    /**
     * item_four_story_four_pics (2131558670) sorts after item_first_schedule_program because 'o'
     * follows 'i' in the second word; order goes by character, not by the meaning of the words.
     */
    public static int item_four_story_four_pics = 2131558670;
    public static int item_gallery_page = 2131558671;
    public static int item_header_section = 2131558672;
    public static int item_hero_banner_ge = 2131558673;
    public static int item_hit_following = 2131558674;
    public static int item_home_featured_story = 2131558675;
    public static int item_home_label = 2131558676;
    public static int item_inbox = 2131558677;
    public static int item_inbox_header = 2131558678;
    public static int item_indicator = 2131558679;
    public static int item_interactive = 2131558680;
    public static int item_journalist = 2131558681;
    public static int item_journalist_carousel = 2131558682;
    public static int item_journalist_listing = 2131558683;
    public static int item_label_content = 2131558684;
    public static int item_landing_direction_carousel = 2131558685;
    public static int item_landing_direction_carousel_story_container = 2131558686;
    public static int item_landing_embed = 2131558687;
    public static int item_landing_header = 2131558688;
    public static int item_landing_spotlight = 2131558689;
    public static int item_layout_journal_listing = 2131558690;
    public static int item_leader_ad = 2131558691;
    /**
     * The item_listen_ names take twenty consecutive values, 2131558692 to 2131558711, ending with
     * item_listen_taxonomy_featured_story_tablet.
     */
    public static int item_listen_carousel = 2131558692;
    public static int item_listen_carousel_listing = 2131558693;
    public static int item_listen_content_listing_2_column = 2131558694;
    public static int item_listen_direction = 2131558695;
    public static int item_listen_direction_carousel = 2131558696;
    public static int item_listen_direction_carousel_story_container = 2131558697;
    public static int item_listen_featured_story = 2131558698;
    public static int item_listen_featured_story_infinity = 2131558699;
    public static int item_listen_featured_story_tablet = 2131558700;
    public static int item_listen_hero_radio_current = 2131558701;
    public static int item_listen_hero_radio_schedule = 2131558702;
    public static int item_listen_hero_radio_upcoming = 2131558703;
    public static int item_listen_numbered = 2131558704;
    public static int item_listen_pod_cast = 2131558705;
    public static int item_listen_popular_podcasts_carousel_story_container = 2131558706;
    public static int item_listen_program = 2131558707;
    public static int item_listen_taxonomy = 2131558708;
    public static int item_listen_taxonomy_carousel = 2131558709;
    public static int item_listen_taxonomy_featured_story = 2131558710;
    public static int item_listen_taxonomy_featured_story_tablet = 2131558711;
    /**
     * item_live_stream_banner (2131558712) comes before item_livestream (2131558713) because the
     * underscore, character code 95, sorts before the letter s, code 115.
     */
    public static int item_live_stream_banner = 2131558712;
    public static int item_livestream = 2131558713;
    public static int item_load_more = 2131558714;
    public static int item_loading = 2131558715;
    public static int item_loadmore_footer = 2131558716;
    public static int item_loadmore_footer_watch = 2131558717;
    public static int item_media_hit = 2131558718;
    public static int item_menu = 2131558719;
    public static int item_menu_label = 2131558720;
    public static int item_menu_red = 2131558721;
    public static int item_menu_small = 2131558722;
    public static int item_more = 2131558723;
    public static int item_no_search_results = 2131558724;
    public static int item_normal_schedule_program = 2131558725;
    public static int item_notification = 2131558726;
    public static int item_numbered = 2131558727;
    public static int item_numbered_carousel = 2131558728;
    public static int item_on_boarding = 2131558729;
    public static int item_pagination = 2131558730;
    public static int item_paragraph = 2131558731;
    public static int item_paragraph_content = 2131558732;
    /**
     * The item_podcast_ fields span 2131558733 to 2131558736 and the item_program_details_ fields
     * 2131558737 to 2131558745, so the two groups abut without sharing a value.
     */
    public static int item_podcast_episode = 2131558733;
    public static int item_podcast_episode_list = 2131558734;
    public static int item_podcast_episode_listing_header = 2131558735;
    public static int item_podcast_load_more_episode_button = 2131558736;
    public static int item_program_details_apple_podcast_button = 2131558737;
    public static int item_program_details_audio_info = 2131558738;
    public static int item_program_details_brief = 2131558739;
    public static int item_program_details_content_tablet = 2131558740;
    public static int item_program_details_follow_button = 2131558741;
    public static int item_program_details_listen_button = 2131558742;
    public static int item_program_details_presenter = 2131558743;
    public static int item_program_details_presenter_listing = 2131558744;
    public static int item_program_details_top_content = 2131558745;
    public static int item_radio_program = 2131558746;
    public static int item_recommend_for_you_big_picture = 2131558747;
    public static int item_recommend_for_you_load_more_big_picture = 2131558748;
    public static int item_recommend_for_you_spotlight = 2131558749;
    public static int item_related_article = 2131558750;
    public static int item_related_article_list = 2131558751;
    /**
     * The item_short_form_ fields cover 2131558752 to 2131558761, ten values for ten names, and
     * item_single_title continues the run at 2131558762.
     */
    public static int item_short_form_ads = 2131558752;
    public static int item_short_form_bottom_bar = 2131558753;
    public static int item_short_form_component = 2131558754;
    public static int item_short_form_component_list = 2131558755;
    public static int item_short_form_error = 2131558756;
    public static int item_short_form_grid_component = 2131558757;
    public static int item_short_form_live_event_card = 2131558758;
    public static int item_short_form_loading = 2131558759;
    public static int item_short_form_news_card = 2131558760;
    public static int item_short_form_welcome = 2131558761;
    public static int item_single_title = 2131558762;
    public static int item_sort_filter = 2131558763;
    public static int item_sort_group = 2131558764;
    public static int item_space = 2131558765;
    public static int item_sponsor = 2131558766;
    public static int item_spotlight = 2131558767;
    public static int item_story = 2131558768;
    public static int item_story_latest_news = 2131558769;
    public static int item_story_secondary = 2131558770;
    public static int item_story_secondary_list = 2131558771;
    public static int item_subscription_audio = 2131558772;
    public static int item_subscription_header = 2131558773;
    public static int item_subscription_normal = 2131558774;
    public static int item_subscription_spotlight = 2131558775;
    public static int item_suggestion = 2131558776;
    public static int item_taxonomy = 2131558777;
    public static int item_taxonomy_listing = 2131558778;
    public static int item_text_scale = 2131558779;
    public static int item_text_scale_option = 2131558780;
    /**
     * Names that differ only by suffix are still separate fields: item_thumbnail_story is
     * 2131558782 and item_thumbnail_story_bookmark is 2131558783. Code must name the exact field
     * rather than derive one value from another.
     */
    public static int item_thumb_image = 2131558781;
    public static int item_thumbnail_story = 2131558782;
    public static int item_thumbnail_story_bookmark = 2131558783;
    public static int item_thumbnail_story_common = 2131558784;
    public static int item_thumbnail_story_content = 2131558785;
    public static int item_thumbnail_story_content_bookmark = 2131558786;
    public static int item_thumbnail_story_primary = 2131558787;
    public static int item_title = 2131558788;
    public static int item_top_thumbnail_story_content = 2131558789;
    public static int item_top_thumbnail_story_primary = 2131558790;
    public static int item_topic_landing_header = 2131558791;
    public static int item_topic_landing_trending_topics = 2131558792;
    public static int item_topic_selection = 2131558793;
    public static int item_trending_topic = 2131558794;
    public static int item_trending_topics = 2131558795;
    public static int item_trending_topics_with_title = 2131558796;
    /**
     * item_video_details_ spans 2131558797 to 2131558806. item_video_details_numbered_carousel
     * (2131558802) and item_video_details_numbered_carousels (2131558803) are distinct fields, so
     * dropping the trailing s selects a different value.
     */
    public static int item_video_details_cia_widgets = 2131558797;
    public static int item_video_details_description = 2131558798;
    public static int item_video_details_embed = 2131558799;
    public static int item_video_details_feature_story = 2131558800;
    public static int item_video_details_label = 2131558801;
    public static int item_video_details_numbered_carousel = 2131558802;
    public static int item_video_details_numbered_carousels = 2131558803;
    public static int item_video_details_player = 2131558804;
    public static int item_video_details_primary_top_story = 2131558805;
    public static int item_video_details_title = 2131558806;
    public static int item_video_direction_carousel_with_fs_container = 2131558807;
    public static int item_video_player = 2131558808;
    /**
     * The five item_vod_ fields hold 2131558809 to 2131558813 in steps of one.
     */
    public static int item_vod_all_video = 2131558809;
    public static int item_vod_all_video_container = 2131558810;
    public static int item_vod_listing = 2131558811;
    public static int item_vod_listing_container = 2131558812;
    public static int item_vod_paging_container = 2131558813;
    /**
     * The item_watch_ group closes the item_ run, covering 2131558814 to 2131558840 with
     * twenty-seven names, and its last field holds the run's top value.
     */
    public static int item_watch_carousel = 2131558814;
    public static int item_watch_carousel_listing = 2131558815;
    public static int item_watch_direction_carousel = 2131558816;
    public static int item_watch_direction_carousel_cia_widget_container = 2131558817;
    public static int item_watch_direction_carousel_story_container = 2131558818;
    public static int item_watch_direction_carousel_with_fs_container = 2131558819;
    public static int item_watch_feature_direction_carousel = 2131558820;
    public static int item_watch_feature_thumbnail_story_content = 2131558821;
    public static int item_watch_featured_direction_story = 2131558822;
    public static int item_watch_featured_story = 2131558823;
    public static int item_watch_featured_top_cia_widget = 2131558824;
    public static int item_watch_featured_top_story = 2131558825;
    public static int item_watch_first_schedule_program = 2131558826;
    public static int item_watch_hero_video = 2131558827;
    public static int item_watch_hero_video_desc = 2131558828;
    public static int item_watch_numbered = 2131558829;
    public static int item_watch_numbered_carousel = 2131558830;
    public static int item_watch_program_carousel_listing = 2131558831;
    public static int item_watch_program_landing_about = 2131558832;
    public static int item_watch_program_landing_title = 2131558833;
    public static int item_watch_program_playlist = 2131558834;
    public static int item_watch_program_playlist_more_button = 2131558835;
    public static int item_watch_related_article = 2131558836;
    public static int item_watch_related_article_list = 2131558837;
    public static int item_watch_second_schedule_program = 2131558838;
    public static int item_watch_secondary_featured_story = 2131558839;
    public static int item_watch_taxonomy_direction_carousel_story_container = 2131558840;
    /**
     * After the item_ run, the step is no longer always one: layout_font_resizer holds 2131558843,
     * which is 2131558840 + 3.
     */
    public static int layout_font_resizer = 2131558843;
    public static int layout_inbox_tooltip = 2131558844;
    public static int layout_podcast_list = 2131558845;
    public static int layout_primary_section = 2131558846;
    public static int layout_progress = 2131558847;
    /**
     * layout_shortform_tooltip is 2131558849, two above layout_progress at 2131558847, so adding
     * one to a neighbour here gives a value that no field in this class holds.
     */
    public static int layout_shortform_tooltip = 2131558849;
    public static int layout_text_scale = 2131558850;
    public static int listen_direction_carousel_item_view = 2131558851;
    /**
     * The eleven loading_skeleton_ fields hold 2131558852 through 2131558862 consecutively. Where
     * a _dark variant exists, it directly follows its plain name one value higher, e.g.
     * loading_skeleton_item at 2131558859 and loading_skeleton_item_dark at 2131558860.
     */
    public static int loading_skeleton_default_view = 2131558852;
    public static int loading_skeleton_default_view_dark = 2131558853;
    public static int loading_skeleton_details_view = 2131558854;
    public static int loading_skeleton_grid_item = 2131558855;
    public static int loading_skeleton_grid_item_dark = 2131558856;
    public static int loading_skeleton_grid_view = 2131558857;
    public static int loading_skeleton_grid_view_dark = 2131558858;
    public static int loading_skeleton_item = 2131558859;
    public static int loading_skeleton_item_dark = 2131558860;
    public static int loading_skeleton_item_vertical = 2131558861;
    public static int loading_skeleton_item_vertical_dark = 2131558862;
    /**
     * main_dark_top_bar and main_top_bar are 2131558876 and 2131558877, fourteen above the last
     * loading_skeleton_ value, 2131558862.
     */
    public static int main_dark_top_bar = 2131558876;
    public static int main_top_bar = 2131558877;
    /**
     * The two media_controller_ fields, 2131558900 and 2131558901, sit 23 above main_top_bar.
     */
    public static int media_controller_detail = 2131558900;
    public static int media_controller_live = 2131558901;
    /**
     * notification_warning_layout holds 2131558970, 69 above media_controller_live, which is the
     * largest step between neighbouring fields in this class.
     */
    public static int notification_warning_layout = 2131558970;
    /**
     * The four popup_ fields take consecutive values, 2131558974 to 2131558977.
     */
    public static int popup_article_options = 2131558974;
    public static int popup_discover_article_option = 2131558975;
    public static int popup_sort = 2131558976;
    public static int popup_text_scale = 2131558977;
    /**
     * search_top_bar (2131558996) precedes the two section_landing_ fields (2131558998 and
     * 2131558999) because "ea" sorts before "ec".
     */
    public static int search_top_bar = 2131558996;
    public static int section_landing_dark_top_bar = 2131558998;
    public static int section_landing_top_bar = 2131558999;
    /**
     * short_form_skeleton_loading, simple_back_top_bar and snack_bar_message hold 2131559004,
     * 2131559005 and 2131559006.
     */
    public static int short_form_skeleton_loading = 2131559004;
    public static int simple_back_top_bar = 2131559005;
    public static int snack_bar_message = 2131559006;
    /**
     * The seven sso_ fields run one by one from 2131559007 to 2131559013. All four _button names
     * come first by name order, and sso_top_bar comes last.
     */
    public static int sso_apple_button = 2131559007;
    public static int sso_facebook_button = 2131559008;
    public static int sso_google_button = 2131559009;
    public static int sso_meconnect_button = 2131559010;
    public static int sso_meconnect_container = 2131559011;
    public static int sso_meconnect_header = 2131559012;
    public static int sso_top_bar = 2131559013;
    /**
     * The two top_bar_ fields hold 2131559016 and 2131559017, and unselected_brand_item_view
     * follows at 2131559022.
     */
    public static int top_bar_back_share = 2131559016;
    public static int top_bar_inbox = 2131559017;
    public static int unselected_brand_item_view = 2131559022;
    /**
     * The view_ group closes the class: nineteen fields from 2131559023 to 2131559041, each one
     * above the last. view_time_info therefore holds the highest value here, 2131559041, which is
     * 15924606 below Integer.MAX_VALUE (2147483647).
     */
    public static int view_article_toast_layout = 2131559023;
    public static int view_author_and_sponsor = 2131559024;
    public static int view_berita_ads = 2131559025;
    public static int view_consent_layout = 2131559026;
    public static int view_custom_dialog = 2131559027;
    public static int view_inbox_empty = 2131559028;
    public static int view_infinite_carousel = 2131559029;
    public static int view_key_point = 2131559030;
    public static int view_layout_result = 2131559031;
    public static int view_me_reward = 2131559032;
    public static int view_mini_player_podcast = 2131559033;
    public static int view_mini_player_radio = 2131559034;
    public static int view_pagination = 2131559035;
    public static int view_short_article_toast_layout = 2131559036;
    public static int view_sort_filter = 2131559037;
    /**
     * view_sso_dob_input_layout (2131559038) and view_sso_text_input_layout (2131559039) are
     * separate fields, and d sorts before t.
     */
    public static int view_sso_dob_input_layout = 2131559038;
    public static int view_sso_text_input_layout = 2131559039;
    public static int view_stack_image = 2131559040;
    public static int view_time_info = 2131559041;
}
