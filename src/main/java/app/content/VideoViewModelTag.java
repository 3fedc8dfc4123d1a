/*
 * Same class name as VideoViewModelName, in a separate, reassignable static field.
 */
package app.content;

public abstract class VideoViewModelTag {
    public static String className = "com.obveren.ui.main.video_details.VideoViewModel";
}
