/*
 * Shares two static objects: a one-element array holding Bundle.class and an ArrayMap that starts
 * empty. The getters return these same instances, so any change made through them is seen by every
 * caller.
 */
package nav;

import android.os.Bundle;

import androidx.collection.ArrayMap;

public abstract class BundleArgs
{
    public static final Class[] bundleClasses = {Bundle.class};
    public static final ArrayMap stateConfig = new ArrayMap();

    public static final ArrayMap getStateConfig()
    {
        return stateConfig;
    }

    public static final Class[] getBundleClasses()
    {
        return bundleClasses;
    }
}
