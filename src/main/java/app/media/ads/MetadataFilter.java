/*
 * Single-method test over a media state and a map, returning whether the pair is accepted.
 */
package app.media.ads;

import java.util.Map;

import com.adobe.mobile.MediaState;

public interface MetadataFilter {
    boolean accept(MediaState mediaState, Map map);
}
