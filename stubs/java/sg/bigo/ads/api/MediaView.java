// Stand-in for sg.bigo.ads.api.MediaView (Bigo Ads SDK, not served): no video is played, so there is no controller.
package sg.bigo.ads.api;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public VideoController getVideoController() {
        return null;
    }
}
