/*
 * Holds a hard-coded resource id for a nav-controller view tag in a non-final static field.
 */
package nav;

public abstract class AdResultParser
{
    public static int nav_controller_view_tag = 2131362816;
}
