/*
 * Stand-in for the myTarget ads SDK (com.my.target:mytarget-sdk, not served by the Maven registry).
 * Only the members the ad-quality SDK calls; no ad is ever loaded.
 */
package com.my.target.common.models;

/** Stand-in: an image of an ad, by URL. */
public class ImageData {
    private final String url;

    public ImageData(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
