/*
 * Named integer values held in public static, non-final fields, so they are not compile-time
 * constants, can't be switch case labels, and an assignment anywhere changes them for every
 * reader.
 */
package app.res;

public abstract class AnimationIds {
    public static int bounce = 2130771999;
    public static int slide_down = 2130772037;
    public static int slide_in_bottom = 2130772038;
    public static int slide_in_left = 2130772039;
    public static int slide_in_right = 2130772040;
    public static int slide_in_top = 2130772041;
    public static int slide_out_bottom = 2130772042;
    public static int slide_out_left = 2130772043;
    public static int slide_out_right = 2130772044;
    public static int slide_out_top = 2130772045;
    public static int slide_up = 2130772046;
    public static int slide_up_anim = 2130772047;
    public static int zoom_out = 2130772048;
}
