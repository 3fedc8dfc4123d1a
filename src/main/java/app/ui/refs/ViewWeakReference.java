/*
 * Weak reference to a View, so holding it does not keep the view from garbage collection.
 */
package app.ui.refs;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewWeakReference extends WeakReference<View> {

    public ViewWeakReference(View view) {
        super(view);
    }
}
