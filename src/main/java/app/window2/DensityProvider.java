/*
 * Reads a display density from a Context; the nested factory picks DensityApi34 on SDK 34 or later
 * and DefaultDensity below that.
 */
package app.window2;

import android.content.Context;
import android.os.Build;

public interface DensityProvider {
    public static final DensityFactory factory = DensityFactory.instance;

    static final class DensityFactory {

        public static final DensityFactory instance = new DensityFactory();

        public final DensityProvider create() {
            return Build.VERSION.SDK_INT >= 34 ? DensityApi34.instance : DefaultDensity.instance;
        }
    }

    float getDensity(Context context);
}
