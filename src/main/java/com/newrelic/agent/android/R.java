package com.newrelic.agent.android;

public final class R {
    private R() {}

    public static final class attr {
        public static int action = 2130968578;
        public static int alpha = 2130968638;
        public static int argType = 2130968652;
        public static int data = 2130969168;
        public static int dataPattern = 2130969169;
        public static int destination = 2130969186;
        public static int enterAnim = 2130969264;
        public static int exitAnim = 2130969278;
        public static int font = 2130969378;
        public static int fontProviderAuthority = 2130969380;
        public static int fontProviderCerts = 2130969381;
        public static int fontProviderFetchStrategy = 2130969383;
        public static int fontProviderFetchTimeout = 2130969384;
        public static int fontProviderPackage = 2130969385;
        public static int fontProviderQuery = 2130969386;
        public static int fontProviderSystemFontFamily = 2130969387;
        public static int fontStyle = 2130969388;
        public static int fontVariationSettings = 2130969389;
        public static int fontWeight = 2130969390;
        public static int graph = 2130969401;
        public static int lStar = 2130969540;
        public static int launchSingleTop = 2130969550;
        public static int mimeType = 2130969757;
        public static int navGraph = 2130969824;
        public static int nestedScrollViewStyle = 2130969833;
        public static int nullable = 2130969838;
        public static int popEnterAnim = 2130969900;
        public static int popExitAnim = 2130969901;
        public static int popUpTo = 2130969902;
        public static int popUpToInclusive = 2130969903;
        public static int popUpToSaveState = 2130969904;
        public static int queryPatterns = 2130969933;
        public static int restoreState = 2130969956;
        public static int route = 2130969964;
        public static int shortcutMatchRequired = 2130970055;
        public static int startDestination = 2130970123;
        public static int targetPackage = 2130970212;
        public static int ttcIndex = 2130970394;
        public static int uri = 2130970405;

        private attr() {}
    }

    public static final class color {
        public static int androidx_core_ripple_material_light = 2131099681;
        public static int androidx_core_secondary_text_default_material_light = 2131099682;
        public static int notification_action_color_filter = 2131100826;
        public static int notification_icon_bg_color = 2131100829;
        public static int ripple_material_light = 2131100849;
        public static int secondary_text_default_material_light = 2131100851;

        private color() {}
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165349;
        public static int compat_button_inset_vertical_material = 2131165350;
        public static int compat_button_padding_horizontal_material = 2131165351;
        public static int compat_button_padding_vertical_material = 2131165352;
        public static int compat_control_corner_material = 2131165353;
        public static int compat_notification_large_icon_max_height = 2131165354;
        public static int compat_notification_large_icon_max_width = 2131165355;
        public static int notification_action_icon_size = 2131166458;
        public static int notification_action_text_size = 2131166459;
        public static int notification_big_circle_margin = 2131166460;
        public static int notification_content_margin_start = 2131166461;
        public static int notification_large_icon_height = 2131166462;
        public static int notification_large_icon_width = 2131166463;
        public static int notification_main_column_padding_top = 2131166464;
        public static int notification_media_narrow_margin = 2131166465;
        public static int notification_right_icon_size = 2131166466;
        public static int notification_right_side_padding_top = 2131166467;
        public static int notification_small_icon_background_padding = 2131166468;
        public static int notification_small_icon_size_as_large = 2131166469;
        public static int notification_subtext_size = 2131166470;
        public static int notification_top_pad = 2131166471;
        public static int notification_top_pad_large_text = 2131166472;

        private dimen() {}
    }

    public static final class drawable {
        public static int notification_action_background = 2131231767;
        public static int notification_bg = 2131231768;
        public static int notification_bg_low = 2131231769;
        public static int notification_bg_low_normal = 2131231770;
        public static int notification_bg_low_pressed = 2131231771;
        public static int notification_bg_normal = 2131231772;
        public static int notification_bg_normal_pressed = 2131231773;
        public static int notification_icon_background = 2131231774;
        public static int notification_template_icon_bg = 2131231776;
        public static int notification_template_icon_low_bg = 2131231777;
        public static int notification_tile_bg = 2131231778;
        public static int notify_panel_notification_icon_bg = 2131231779;

        private drawable() {}
    }

    public static final class id {
        public static int accessibility_action_clickable_span = 2131361812;
        public static int accessibility_custom_action_0 = 2131361813;
        public static int accessibility_custom_action_1 = 2131361814;
        public static int accessibility_custom_action_10 = 2131361815;
        public static int accessibility_custom_action_11 = 2131361816;
        public static int accessibility_custom_action_12 = 2131361817;
        public static int accessibility_custom_action_13 = 2131361818;
        public static int accessibility_custom_action_14 = 2131361819;
        public static int accessibility_custom_action_15 = 2131361820;
        public static int accessibility_custom_action_16 = 2131361821;
        public static int accessibility_custom_action_17 = 2131361822;
        public static int accessibility_custom_action_18 = 2131361823;
        public static int accessibility_custom_action_19 = 2131361824;
        public static int accessibility_custom_action_2 = 2131361825;
        public static int accessibility_custom_action_20 = 2131361826;
        public static int accessibility_custom_action_21 = 2131361827;
        public static int accessibility_custom_action_22 = 2131361828;
        public static int accessibility_custom_action_23 = 2131361829;
        public static int accessibility_custom_action_24 = 2131361830;
        public static int accessibility_custom_action_25 = 2131361831;
        public static int accessibility_custom_action_26 = 2131361832;
        public static int accessibility_custom_action_27 = 2131361833;
        public static int accessibility_custom_action_28 = 2131361834;
        public static int accessibility_custom_action_29 = 2131361835;
        public static int accessibility_custom_action_3 = 2131361836;
        public static int accessibility_custom_action_30 = 2131361837;
        public static int accessibility_custom_action_31 = 2131361838;
        public static int accessibility_custom_action_4 = 2131361839;
        public static int accessibility_custom_action_5 = 2131361840;
        public static int accessibility_custom_action_6 = 2131361841;
        public static int accessibility_custom_action_7 = 2131361842;
        public static int accessibility_custom_action_8 = 2131361843;
        public static int accessibility_custom_action_9 = 2131361844;
        public static int action_container = 2131361857;
        public static int action_divider = 2131361859;
        public static int action_image = 2131361860;
        public static int action_text = 2131361866;
        public static int actions = 2131361867;
        public static int androidx_compose_ui_view_composition_context = 2131361890;
        public static int async = 2131361904;
        public static int blocking = 2131361941;
        public static int chronometer = 2131362059;
        public static int compose_view_saveable_id_tag = 2131362224;
        public static int dialog_button = 2131362269;
        public static int forever = 2131362414;
        public static int hide_in_inspector_tag = 2131362457;
        public static int icon = 2131362483;
        public static int icon_group = 2131362486;
        public static int info = 2131362509;
        public static int inspection_slot_table_set = 2131362515;
        public static int italic = 2131362522;
        public static int line1 = 2131362646;
        public static int line3 = 2131362647;
        public static int nav_controller_view_tag = 2131362816;
        public static int newrelic_privacy = 2131362834;
        public static int normal = 2131362838;
        public static int notification_background = 2131362840;
        public static int notification_main_column = 2131362841;
        public static int notification_main_column_container = 2131362842;
        public static int right_icon = 2131363001;
        public static int right_side = 2131363002;
        public static int tag_accessibility_actions = 2131363198;
        public static int tag_accessibility_clickable_spans = 2131363199;
        public static int tag_accessibility_heading = 2131363200;
        public static int tag_accessibility_pane_title = 2131363201;
        public static int tag_on_apply_window_listener = 2131363203;
        public static int tag_on_receive_content_listener = 2131363204;
        public static int tag_on_receive_content_mime_types = 2131363205;
        public static int tag_screen_reader_focusable = 2131363206;
        public static int tag_state_description = 2131363207;
        public static int tag_transition_group = 2131363209;
        public static int tag_unhandled_key_event_manager = 2131363210;
        public static int tag_unhandled_key_listeners = 2131363211;
        public static int tag_window_insets_animation_callback = 2131363212;
        public static int text = 2131363213;
        public static int text2 = 2131363214;
        public static int time = 2131363245;
        public static int title = 2131363251;
        public static int view_tree_lifecycle_owner = 2131363519;
        public static int view_tree_on_back_pressed_dispatcher_owner = 2131363520;
        public static int view_tree_saved_state_registry_owner = 2131363521;
        public static int view_tree_view_model_store_owner = 2131363522;
        public static int wrapped_composition_tag = 2131363555;

        private id() {}
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131427412;

        private integer() {}
    }

    public static final class layout {
        public static int custom_dialog = 2131558491;
        public static int notification_action = 2131558955;
        public static int notification_action_tombstone = 2131558956;
        public static int notification_template_custom_big = 2131558963;
        public static int notification_template_icon_group = 2131558964;
        public static int notification_template_part_chronometer = 2131558968;
        public static int notification_template_part_time = 2131558969;

        private layout() {}
    }

    public static final class string {
        public static int close_drawer = 2131951813;
        public static int close_sheet = 2131951814;
        public static int default_error_message = 2131951902;
        public static int in_progress = 2131952106;
        public static int indeterminate = 2131952121;
        public static int navigation_menu = 2131952325;
        public static int not_selected = 2131952340;
        public static int off = 2131952360;
        public static int on = 2131952371;
        public static int selected = 2131952457;
        public static int status_bar_notification_info_overflow = 2131952516;
        public static int tab = 2131952541;
        public static int template_percent = 2131952543;

        private string() {}
    }

    public static final class style {
        public static int DialogWindowTheme = 2132017717;
        public static int TextAppearance_Compat_Notification = 2132018068;
        public static int TextAppearance_Compat_Notification_Info = 2132018069;
        public static int TextAppearance_Compat_Notification_Line2 = 2132018071;
        public static int TextAppearance_Compat_Notification_Time = 2132018074;
        public static int TextAppearance_Compat_Notification_Title = 2132018076;
        public static int Widget_Compat_NotificationActionContainer = 2132018504;
        public static int Widget_Compat_NotificationActionText = 2132018505;

        private style() {}
    }

    public static final class styleable {
        public static int ActivityNavigator_action = 1;
        public static int ActivityNavigator_android_name = 0;
        public static int ActivityNavigator_data = 2;
        public static int ActivityNavigator_dataPattern = 3;
        public static int ActivityNavigator_targetPackage = 4;
        public static int Capability_queryPatterns = 0;
        public static int Capability_shortcutMatchRequired = 1;
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int NavAction_android_id = 0;
        public static int NavAction_destination = 1;
        public static int NavAction_enterAnim = 2;
        public static int NavAction_exitAnim = 3;
        public static int NavAction_launchSingleTop = 4;
        public static int NavAction_popEnterAnim = 5;
        public static int NavAction_popExitAnim = 6;
        public static int NavAction_popUpTo = 7;
        public static int NavAction_popUpToInclusive = 8;
        public static int NavAction_popUpToSaveState = 9;
        public static int NavAction_restoreState = 10;
        public static int NavArgument_android_defaultValue = 1;
        public static int NavArgument_android_name = 0;
        public static int NavArgument_argType = 2;
        public static int NavArgument_nullable = 3;
        public static int NavDeepLink_action = 1;
        public static int NavDeepLink_android_autoVerify = 0;
        public static int NavDeepLink_mimeType = 2;
        public static int NavDeepLink_uri = 3;
        public static int NavGraphNavigator_startDestination = 0;
        public static int NavHost_navGraph = 0;
        public static int NavInclude_graph = 0;
        public static int Navigator_android_id = 1;
        public static int Navigator_android_label = 0;
        public static int Navigator_route = 2;
        public static int[] ActivityNavigator = {16842755, 2130968578, 2130969168, 2130969169, 2130970212};
        public static int[] Capability = {2130969933, 2130970055};
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968638, 2130969540};
        public static int[] FontFamily = {2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385,
                2130969386, 2130969387};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969378, 2130969388,
                2130969389, 2130969390, 2130970394};
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};
        public static int[] NavAction = {16842960, 2130969186, 2130969264, 2130969278, 2130969550, 2130969900,
                2130969901, 2130969902, 2130969903, 2130969904, 2130969956};
        public static int[] NavArgument = {16842755, 16843245, 2130968652, 2130969838};
        public static int[] NavDeepLink = {16844014, 2130968578, 2130969757, 2130970405};
        public static int[] NavGraphNavigator = {2130970123};
        public static int[] NavHost = {2130969824};
        public static int[] NavInclude = {2130969401};
        public static int[] Navigator = {16842753, 16842960, 2130969964};

        private styleable() {}
    }
}
