/*
 * Contract receiving a MainGraphVideoDetailsFragment instance through its single bindFragment
 * method.
 */
package app.content;

import com.obveren.ui.main.video_details.MainGraphVideoDetailsFragment;

public interface MainGraphVideoDetailsBinder {
    void bindFragment(MainGraphVideoDetailsFragment fragment);
}
