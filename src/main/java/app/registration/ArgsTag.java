/*
 * Holds one public, mutable static tag string that any code can read or reassign.
 */
package app.registration;

public abstract class ArgsTag {
    public static String navTag = "v7.x0";
}
