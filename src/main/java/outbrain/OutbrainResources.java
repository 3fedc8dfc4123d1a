/*
 * Holds two resource identifiers as mutable static int fields.
 */
package outbrain;

public abstract class OutbrainResources {
    public static int isTablet = 2131034122;
    public static int obsdk_isTablet = 2131034126;
}
