/*
 * Contract receiving a VideoDetailsFragment instance through its single bindFragment method.
 */
package app.content;

import com.obveren.ui.main.video_details.VideoDetailsFragment;

public interface VideoDetailsFragmentBinder {
    void bindFragment(VideoDetailsFragment fragment);
}
