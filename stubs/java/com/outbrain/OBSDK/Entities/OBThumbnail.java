// Stand-in for com.outbrain.OBSDK.Entities.OBThumbnail (Outbrain SDK, not served).
package com.outbrain.OBSDK.Entities;

public class OBThumbnail {
    private String url;

    public OBThumbnail(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
