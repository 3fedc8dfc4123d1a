/*
 * Keeps one process-wide connected flag behind a shared instance. The flag is volatile, so other
 * threads see each update at once.
 */
package app.ui;

import timber.log.Timber;

public final class NetworkMonitor2 {

    public static volatile boolean connected;
    public static final NetworkMonitor2 instance = new NetworkMonitor2();

    public final boolean isConnected() {
        return getConnected();
    }

    public final boolean getConnected() {
        return connected;
    }

    public final boolean isDisconnected() {
        return !getConnected();
    }

    public final void setConnected(boolean value) {
        // Only real changes are logged and written, so repeated reports of the same state stay
        // silent.
        if (connected != value) {
            Timber.tag("NetworkMonitor").d("Network status: isNetworkConnected, old: " + connected + ", new: " + value);
            connected = value;
        }
    }
}
