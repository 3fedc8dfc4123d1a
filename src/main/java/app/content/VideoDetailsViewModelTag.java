/*
 * Same class name as VideoDetailsViewModelName, in a separate, reassignable static field.
 */
package app.content;

public abstract class VideoDetailsViewModelTag {
    public static String className = "com.obveren.ui.main.video_details.VideoDetailsViewModel";
}
