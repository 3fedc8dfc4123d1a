// Stand-in for androidx.window.extensions.layout.DisplayFeature (the device vendor's window extensions API,
// compile-only and not served).
package androidx.window.extensions.layout;

import android.graphics.Rect;

public interface DisplayFeature {
    Rect getBounds();
}
