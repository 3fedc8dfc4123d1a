/*
 * Gson holder for the show-list reply; the items array becomes a list of Podcast.
 */
package com.valnedor.sg.obveren.PodcastRepo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PodcastListResponse {
    @SerializedName("items")
    List<Podcast> podcastList;

    public List<Podcast> getPodcastList() {
        return podcastList;
    }
}
