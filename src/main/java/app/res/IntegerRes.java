/*
 * Maps four names to consecutive ints, 2131427407 through 2131427410, held in non-final static
 * fields.
 */
package app.res;

public abstract class IntegerRes {
   public static int phone_no_length = 2131427407;
   public static int sf_transition_anim = 2131427408;
   public static int sf_welcome_slide_animation = 2131427409;
   public static int sf_welcome_transition = 2131427410;
}
