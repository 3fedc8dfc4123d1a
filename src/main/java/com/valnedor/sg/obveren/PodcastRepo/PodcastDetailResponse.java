/*
 * Gson holder for a podcast detail reply; getPodcastList returns the episodes array, or null when
 * the key is missing.
 */
package com.valnedor.sg.obveren.PodcastRepo;

import com.google.gson.annotations.SerializedName;
import com.valnedor.sg.obveren.ui.model.PodcastEpisode;

import java.util.List;

public class PodcastDetailResponse {
    @SerializedName("episodes")
    List<PodcastEpisode> episodes;

    public List<PodcastEpisode> getPodcastList() {
        return episodes;
    }
}
