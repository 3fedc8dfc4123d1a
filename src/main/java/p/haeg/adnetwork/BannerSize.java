/*
 * Holds a banner's width and height. The format constructor takes the loader's portrait width and
 * height for the format, swaps them in landscape, and uses zero for both when there is no context.
 * The three-argument overloads then replace either side with a supplied positive value.
 */
package p.haeg.adnetwork;

import android.content.res.Configuration;

import com.mibefen.sdk.engine.MibeFen;
import com.mibefen.sdk.engine.adformat.AdFormat;

public class BannerSize {
    public int width;
    public int height;

    public BannerSize(AdFormat format) {
        if(MibeFen.getContext() == null){
            width = 0;
            height = 0;
        }
        else if (MibeFen.getContext().getResources().getConfiguration().orientation < Configuration.ORIENTATION_LANDSCAPE) {
            this.width = AdNetworkManager.getDefaultInstance().getLoader().getPortraitWidth(format);
            this.height = AdNetworkManager.getDefaultInstance().getLoader().getPortraitHeight(format);
        } else {
            // A portrait size 320 wide and 50 high gives width 50 and height 320 here.
            this.width = AdNetworkManager.getDefaultInstance().getLoader().getPortraitHeight(format);
            this.height = AdNetworkManager.getDefaultInstance().getLoader().getPortraitWidth(format);
        }
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public BannerSize(Integer width, Integer height) {
        this.width = (width != null) ? width : 0;
        this.height = (height != null) ? height : 0;
    }

    public BannerSize(AdFormat format, Object width, Object height) {
        this(format);
        // Other types, and values of zero or less, keep the format's size; (format, 300, 0) takes
        // width 300 and the loader's height.
        if (width instanceof Integer && height instanceof Integer) {
            try {
                int widthInt = (Integer) width;
                if (widthInt > 0) {
                    this.width = widthInt;
                }
                int heightInt = (Integer) height;
                if (heightInt > 0) {
                    this.height = heightInt;
                }
            } catch (ClassCastException e) {
                MibeFenLogger.logException(e);
            }
        }
    }

    public BannerSize(AdFormat format, Integer width, Integer height) {
        this(format);
        if (width != null && width > 0) {
            this.width = width;
        }
        if (height != null && height > 0) {
            this.height = height;
        }
    }
}
