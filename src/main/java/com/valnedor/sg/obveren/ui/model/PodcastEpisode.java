/*
 * Episode data mapped from JSON by Gson through the @SerializedName keys. created and duration
 * stay as raw strings and are parsed to Long only when read, with bad values turned into 0.
 * podcastFeedUrl has no annotation, so Gson matches it by its field name, and setPodcastFeedUrl
 * can also set it. compareTo orders episodes newest first by created.
 */
package com.valnedor.sg.obveren.ui.model;

import com.google.gson.annotations.SerializedName;

/**
 *
 * this class contains info of single podcast episode.
 */

public final class PodcastEpisode implements Comparable<PodcastEpisode> {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("webUrl")
    private String web_url;
    @SerializedName("created")
    private String created;
    @SerializedName("duration")
    private String duration;
    @SerializedName("podcastId")
    private String podcastId;
    @SerializedName("podcastImageUrl")
    private String podcast_image;
    @SerializedName("pageUrl")
    private String page_url;
    @SerializedName("podcastTitle")
    private String podcastTitle;
    
    private String podcastFeedUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getWeb_url() {
        return web_url;
    }

    /**
     * Any parse failure returns 0L instead of throwing, whether created is null, non-numeric or
     * too large for a long. For example, "abc" gives 0.
     */
    public Long getCreated() {
    	try
    	{
    		return Long.valueOf(created);
    	}
    	catch (Exception e)
    	{
    		return 0L;
    	}
    }

    /**
     * This falls back to 0L the same way getCreated does, so an absent duration and a zero
     * duration look the same.
     */
    public Long getDuration() {
    	try
    	{
    		return Long.valueOf(duration);
    	}
    	catch (Exception e)
    	{
    		return 0L;
    	}
    }

    public String getPodcast_image() {
        return podcast_image;
    }

    public String getPage_url() {
        return page_url;
    } 

    public String getPodcastId() {
 		return podcastId;
 	}
    
    public String getPodcastTitle() {
		return podcastTitle;
	}

	@Override
    public int compareTo(PodcastEpisode another) {
        // The arguments are swapped so a larger created comes first. With this at 200 and another
        // at 100, Long.compare(100, 200) returns -1, so this episode sorts ahead. Unparsable dates
        // count as 0 and sort last.
        return Long.compare(another.getCreated(), getCreated());
    }

	public String getPodcastFeedUrl() {
		return podcastFeedUrl;
	}

	public void setPodcastFeedUrl(String podcastFeedUrl) {
		this.podcastFeedUrl = podcastFeedUrl;
	}
}
