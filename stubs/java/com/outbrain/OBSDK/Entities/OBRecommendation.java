// Stand-in for com.outbrain.OBSDK.Entities.OBRecommendation (Outbrain SDK, not served).
package com.outbrain.OBSDK.Entities;

public interface OBRecommendation {
    String getContent();

    String getSourceName();

    String getUrl();

    String getAuthor();

    OBThumbnail getThumbnail();
}
