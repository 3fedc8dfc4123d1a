/*
 * Inflates or binds a ConstraintLayout row that must contain one TextView, exposed as brief;
 * inflate builds the layout, attaches it to parent if asked, and then delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBriefBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextView brief;

    public ItemBriefBinding(ConstraintLayout root, TextView brief) {
        this.root = root;
        this.brief = brief;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemBriefBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the inflater use parent to build layout
        // params, while attaching is left to the explicit addView below, which needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.item_brief, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBriefBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.tv_brief;
            TextView brief = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (brief != null) {
                return new ItemBriefBinding((ConstraintLayout) rootView, brief);
            }
            break missingId;
        }
        // Reached only when tv_brief is absent; getResourceName turns the numeric ID into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
