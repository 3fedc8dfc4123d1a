/*
 * Builds an IntentNavTarget from an Intent by delegating to IntentNavTargetFactory.create.
 */
package nav;

import android.content.Intent;

public abstract class NavIntents {
    public static final IntentNavTarget navControllerFor(Intent intent) {
        return IntentNavTargetFactory.create(intent);
    }
}
