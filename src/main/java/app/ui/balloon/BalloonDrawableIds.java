/*
 * Integer resource identifiers for the two balloon arrow drawables.
 */
package app.ui.balloon;

public abstract class BalloonDrawableIds {
    public static int balloon_arrow_border_drawable = 2131230853;
    public static int balloon_arrow_drawable = 2131230854;
    }
