/*
 * Integer view identifiers for the parts of a balloon: root, overlay, arrow, card, content, text
 * and wrapper.
 */
package app.ui.balloon;

public abstract class BalloonViewIds {
    public static int balloon = 2131361925;
    public static int balloonOverlayView = 2131361926;
    public static int balloon_arrow = 2131361927;
    public static int balloon_card = 2131361928;
    public static int balloon_content = 2131361929;
    public static int balloon_text = 2131361930;
    public static int balloon_wrapper = 2131361931;
    }
