/*
 * Static playback toggle; isEnabled returns true on every call, unconditionally.
 */
package app.content;

public abstract class PlaybackToggles {
    public static boolean isEnabled(){
        return true;
    }
}
