/*
 * Six named integer identifiers are held as mutable public static int fields. Their values rise
 * with the alphabetical order of the names and are never zero.
 */
package app.res;

public abstract class BoolResources {
    public static int com_appboy_firebase_cloud_messaging_registration_enabled = 2131034114;
    public static int com_appboy_handle_push_deep_links_automatically = 2131034115;
    public static int com_appboy_push_deep_link_back_stack_activity_enabled = 2131034116;
    public static int isLandscape = 2131034121;
    public static int isTablet = 2131034122;
    public static int mc_sso_production = 2131034124;
}
