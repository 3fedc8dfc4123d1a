/*
 * Three named integers in public static, non-final fields.
 */
package app.res;

public abstract class AnimatorIds {
    public static int indicator_animator = 2130837517;
    public static int scale_in = 2130837551;
    public static int scale_out = 2130837552;
}
