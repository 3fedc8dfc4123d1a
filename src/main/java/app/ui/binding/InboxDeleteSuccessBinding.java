/*
 * Binds the inbox delete-success dialog layout, whose only required child is the message text
 * view. inflate builds the view detached, attaches it when asked, and passes it to bind, which
 * checks the message view and then casts the root.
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

/**
 * View binding wrapper for {@code dialog_inbox_delete_success}.
 */
public final class InboxDeleteSuccessBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final TextView message;

    public InboxDeleteSuccessBinding(ConstraintLayout rootLayout, TextView message) {
        this.rootLayout = rootLayout;
        this.message = message;
    }

    public static InboxDeleteSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.dialog_inbox_delete_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InboxDeleteSuccessBinding bind(View rootView) {
        int id = ViewIds.tv_message;
        TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
        // A missing tv_message throws a NullPointerException whose message ends with that id's
        // resource name, before the root is cast.
        if (message == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws ClassCastException if the dialog root is not a ConstraintLayout.
        return new InboxDeleteSuccessBinding((ConstraintLayout) rootView, message);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
