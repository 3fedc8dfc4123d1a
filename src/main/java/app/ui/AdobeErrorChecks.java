/*
 * Reads error flags from an analytics model's media-play and page-view maps. Each check returns
 * false when the model, its map or the entry is missing.
 */
package app.ui;

import com.obveren.content.model.analytics.Adobe;

import java.util.Map;

public abstract class AdobeErrorChecks {

    public static final boolean isMediaPlayError(final Adobe adobe) {
        String mediaPlayError = "mcs.sdk4.errorplay";

        if(adobe == null) {
            return false;
        }

        Map<String, String> mediaPlay = adobe.getMediaPlay();
        if(mediaPlay == null){
            return false;
        }

        String hasMediaPlayError = mediaPlay.get(mediaPlayError);
        // Boolean.parseBoolean ignores case, so "TRUE" counts as an error, while any other text,
        // such as "1", gives false.
        return hasMediaPlayError != null &&  Boolean.parseBoolean(hasMediaPlayError);
    }

    public static final boolean isPageViewError(final Adobe adobe) {
        String pageViewError = "mcs.sdk4.errorpageview";

        if(adobe == null){
            return false;
        }

        Map<String, String> pageView = adobe.getPageView();
        if(pageView==null){
            return false;
        }

        String hasPageViewError = pageView.get(pageViewError);
        return hasPageViewError != null && Boolean.parseBoolean(hasPageViewError);
    }
}
