/*
 * Holds typed references to the views of one screen layout: a FrameLayout root, a ConstraintLayout
 * content container and two AppCompatTextView children for a title and a message. inflate builds
 * the view tree from LayoutIds.fragment_age_signal and passes its root to bind. bind looks up each
 * child by id and either returns a filled binding or throws a NullPointerException naming the
 * first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AgeSignalBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final ConstraintLayout clContentContainer;

    public final AppCompatTextView tvMessage;

    public final AppCompatTextView tvTitle;

    public AgeSignalBinding(FrameLayout rootView, ConstraintLayout clContentContainer,
            AppCompatTextView tvMessage, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.clContentContainer = clContentContainer;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static AgeSignalBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent supply layout parameters without
        // adding the view yet; the add happens below only on request. A null parent therefore
        // works only when attachToParent is false.
        View root = inflater.inflate(LayoutIds.fragment_age_signal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AgeSignalBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The ids are tried in a fixed order and id is overwritten before each lookup, so it
        // always holds the id that failed. If both tv_message and tv_title are absent, the
        // exception names tv_message. A view found under an id but of another type fails its cast
        // with ClassCastException instead.
        missingId: {
            id = ViewIds.cl_content_container;
            ConstraintLayout clContentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clContentContainer == null) {
                break missingId;
            }

            id = ViewIds.tv_message;
            AppCompatTextView tvMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast runs only after all three children were found, and throws
            // ClassCastException if the layout's root is not a FrameLayout.
            return new AgeSignalBinding((FrameLayout) rootView, clContentContainer, tvMessage,
                    tvTitle);
        }
        // getResourceName turns the integer id into its full resource name for the message; an id
        // unknown to the resources would throw here instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
