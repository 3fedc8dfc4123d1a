/*
 * Integer style resource identifiers for balloon animations, one per animation style, numbered
 * consecutively from Balloon_Elastic_Anim.
 */
package app.ui.balloon;

public abstract class BalloonStyleIds {
    public static int Balloon_Elastic_Anim = 2132017177;
    public static int Balloon_Fade_Anim = 2132017178;
    public static int Balloon_None_Anim = 2132017179;
    public static int Balloon_Normal_Anim = 2132017180;
    public static int Balloon_Normal_Dispose_Anim = 2132017181;
    public static int Balloon_Overshoot_Anim = 2132017182;
    }
