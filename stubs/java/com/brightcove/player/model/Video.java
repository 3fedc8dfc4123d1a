// Stand-in for com.brightcove.player.model.Video (Brightcove player SDK, not served): a video's id, URL and
// delivery type.
package com.brightcove.player.model;

import java.util.HashMap;
import java.util.Map;

public class Video {
    private final String id;
    private final String url;
    private final DeliveryType deliveryType;
    private final Map<String, Object> properties = new HashMap<>();

    public Video(String id, String url, DeliveryType deliveryType) {
        this.id = id;
        this.url = url;
        this.deliveryType = deliveryType;
    }

    public static Video createVideo(String url, DeliveryType deliveryType) {
        return new Video(url, url, deliveryType);
    }

    public static Video createVideo(String url) {
        return createVideo(url, DeliveryType.UNKNOWN);
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public DeliveryType getDeliveryType() {
        return deliveryType;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }
}
