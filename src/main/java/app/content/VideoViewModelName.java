/*
 * Holds a fully qualified view-model class name in a non-final static field.
 */
package app.content;

public abstract class VideoViewModelName {
    public static String className = "com.obveren.ui.main.video_details.VideoViewModel";
}
