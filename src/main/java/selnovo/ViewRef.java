/*
 * Weak reference to a View; get() returns null once the view has been garbage-collected.
 */
package selnovo;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewRef extends WeakReference {

    public ViewRef(View ref) {
        super(ref);
    }
}
