/*
 * One named integer in a public static, non-final field.
 */
package app.res;

public abstract class TransitionIds {
    public static int welcome_transition = 2132148224;
}
