// Stand-in for com.outbrain.OBSDK.FetchRecommendations.OBRecommendationImpl (Outbrain SDK, not served): the
// fields a stored recommendation's JSON is read into.
package com.outbrain.OBSDK.FetchRecommendations;

import com.outbrain.OBSDK.Entities.OBRecommendation;
import com.outbrain.OBSDK.Entities.OBThumbnail;

public class OBRecommendationImpl implements OBRecommendation {
    private String content;
    private String sourceName;
    private String url;
    private String author;
    private OBThumbnail thumbnail;

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String getSourceName() {
        return sourceName;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getAuthor() {
        return author;
    }

    @Override
    public OBThumbnail getThumbnail() {
        return thumbnail;
    }
}
