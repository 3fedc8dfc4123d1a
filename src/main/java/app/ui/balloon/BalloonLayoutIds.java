/*
 * Integer resource identifiers for the balloon body and overlay layouts.
 */
package app.ui.balloon;

public abstract class BalloonLayoutIds {
    public static int balloon_layout_body = 2131558441;
    public static int balloon_layout_overlay = 2131558442;
}
