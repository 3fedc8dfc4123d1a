/*
 * Holds a mutable static tag with the same value as ArgsTag.navTag, in a separate field.
 */
package app.registration;

public abstract class NavTagHolder {
    public static String navTag = "v7.x0";
}
