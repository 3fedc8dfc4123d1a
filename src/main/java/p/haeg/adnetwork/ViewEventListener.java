/*
 * Callback contract for a view's events: opening a Uri, closing, a text message and a SafeCallable
 * event.
 */
package p.haeg.adnetwork;

import android.net.Uri;

public interface ViewEventListener {

    void onOpenUri(Uri uri);

    void onClose();

    void onMessage(String message);

    void onEvent(SafeCallable safeCallable);
}
