/*
 * Binds a layout whose root view is itself a ProgressBar, so root and progressBar always refer to
 * the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

public final class ProgressBarBinding implements ViewBinding {
    // the root view itself is the ProgressBar
    public final ProgressBar root;
    public final ProgressBar progressBar;

    public ProgressBarBinding(ProgressBar root, ProgressBar progressBar) {
        this.root = root;
        this.progressBar = progressBar;
    }

    @Override
    public ProgressBar getRoot() { return root; }

    public static ProgressBarBinding bind(View rootView) {
        // In Java a cast of null succeeds, so without this check a null argument would yield a
        // binding with both fields null. A non-ProgressBar root fails at the cast below.
        if (rootView == null) throw new NullPointerException("rootView");
        ProgressBar root = (ProgressBar) rootView;
        return new ProgressBarBinding(root, root);
    }
}
