/*
 * Callback that receives the podcast whose list item was clicked.
 */
package com.valnedor.sg.obveren.ui.listener;

import com.valnedor.sg.obveren.PodcastRepo.Podcast;

public interface PodcastItemClickListener {
    void onPodcastClicked(Podcast podcast);
}
