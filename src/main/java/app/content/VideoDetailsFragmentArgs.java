/*
 * Holds the video details screen's navigation arguments in the arguments map, which fromBundle
 * fills from a Bundle. videoId is required and non-null, and isAutoPlay falls back to false. The
 * getters read values back from the map with casts, and equals, hashCode and toString are built on
 * those getters.
 */
package app.content;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class VideoDetailsFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static VideoDetailsFragmentArgs fromBundle(Bundle bundle) {
        VideoDetailsFragmentArgs __result = new VideoDetailsFragmentArgs();
        bundle.setClassLoader(VideoDetailsFragmentArgs.class.getClassLoader());
        String videoId;
        // A missing key and a key mapped to null both throw IllegalArgumentException, so
        // fromBundle only returns instances with a non-null videoId.
        if (bundle.containsKey("videoId")) {
            videoId = bundle.getString("videoId");
            if (videoId == null) {
                throw new IllegalArgumentException("Argument \"videoId\" is marked as non-null but was passed a null value.");
            }

            __result.arguments.put("videoId", videoId);
        } else {
            throw new IllegalArgumentException("Required argument \"videoId\" is missing and does not have an android:defaultValue");
        }

        if (bundle.containsKey("isAutoPlay")) {
            boolean isAutoPlay = bundle.getBoolean("isAutoPlay");
            __result.arguments.put("isAutoPlay", isAutoPlay);
        } else {
            // With this default, both keys are present in every instance fromBundle returns.
            __result.arguments.put("isAutoPlay", false);
        }

        return __result;
    }

    public boolean isAutoPlay() {
        // Unboxes the stored Boolean; on an instance not filled by fromBundle the key is absent,
        // so this throws NullPointerException, as do hashCode and toString through it.
        return (Boolean)this.arguments.get("isAutoPlay");
    }

    public String getVideoId() {
        return (String)this.arguments.get("videoId");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            VideoDetailsFragmentArgs that = (VideoDetailsFragmentArgs)object;
            // Both objects must agree on whether each key is present and then on its value, with
            // videoId compared null-safely.
            if (this.arguments.containsKey("videoId") != that.arguments.containsKey("videoId")) {
                return false;
            } else {
                if (this.getVideoId() != null) {
                    if (!this.getVideoId().equals(that.getVideoId())) {
                        return false;
                    }
                } else if (that.getVideoId() != null) {
                    return false;
                }

                return this.arguments.containsKey("isAutoPlay") == that.arguments.containsKey("isAutoPlay") ? this.isAutoPlay() == that.isAutoPlay() : false;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: videoId "a" (hash 97) with isAutoPlay true gives 31*1+97=128, then
        // 31*128+1=3969.
        result = 31 * result + (this.getVideoId() != null ? this.getVideoId().hashCode() : 0);
        result = 31 * result + (this.isAutoPlay() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VideoDetailsFragmentArgs{videoId=" + this.getVideoId() + ", isAutoPlay=" + this.isAutoPlay() + "}";
    }

}
