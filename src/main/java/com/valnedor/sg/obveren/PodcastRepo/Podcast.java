/*
 * Gson data holder for one podcast show as it appears under items in the list reply. Each field is
 * filled from the JSON key in its annotation, so the Java name can differ from the key: the
 * thumbnail URL becomes teaserImage, and audioLink becomes podcastFeedUrl. Getters return the
 * stored value, which stays null when that key is absent from the JSON.
 */
package com.valnedor.sg.obveren.PodcastRepo;

import com.google.gson.annotations.SerializedName;

public class Podcast {
    @SerializedName("guid")
    String id;
    @SerializedName("title")
    String title;
    @SerializedName("teaserText")
    String teaserText;
    @SerializedName("thumbnailUrl")
    String teaserImage;
    @SerializedName("description")
    String description;
    @SerializedName("audioLink")
    String podcastFeedUrl;


    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTeaserText() {
        return teaserText;
    }

    public String getTeaserImage() {
        return teaserImage;
    }

    public String getDescription() {
        return description;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public String getPodcastFeedUrl() {
        return podcastFeedUrl;
    }

    @SerializedName("showUrl")
    String showUrl;
}
