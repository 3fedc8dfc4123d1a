/*
 * Callbacks for the play and share actions on one episode item.
 */
package com.valnedor.sg.obveren.ui.listener;

import com.valnedor.sg.obveren.ui.model.PodcastEpisode;

public interface PodcastEpisodeItemClickListener {
    void onPlayClicked(PodcastEpisode podcastEpisode);

    void onShareClicked(PodcastEpisode podcastEpisode);
}
