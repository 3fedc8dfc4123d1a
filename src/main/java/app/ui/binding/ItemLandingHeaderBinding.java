/*
 * Inflates or binds a LinearLayout that holds one required TextView, exposed as header; bind
 * throws a NullPointerException naming tv_header when that child is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLandingHeaderBinding implements ViewBinding {
    public final LinearLayout root;

    public final TextView header;

    public ItemLandingHeaderBinding(LinearLayout root, TextView header) {
        this.root = root;
        this.header = header;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ItemLandingHeaderBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the view take layout params from parent
        // without being added; the addView below does the attaching and needs a non-null parent.
        View root = inflater.inflate(LayoutIds.item_landing_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLandingHeaderBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.tv_header;
            TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (header != null) {
                // The root cast happens only on success, so a missing header is reported before
                // any wrong root type could be.
                return new ItemLandingHeaderBinding((LinearLayout) rootView, header);
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
